/*
 * Changes the signed-in user's password. The old, new and confirmation fields are checked in order
 * for being non-empty, and the first empty one shows its prompt. The new and confirmation values
 * must then match before anything is sent. All three values are posted with the user id, and the
 * screen closes via goPop only when retCode is "200".
 */
package com.pritatec.mlmanager.module.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码界面
 */
public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener
{
    private EditText edPwdOld,edPwd,edPwdSure;
    private Button btnSure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        initView();
    }

    void initView(){
        initTitleLayout("修改密码");
        edPwdOld = (EditText) findViewById(R.id.ed_pwd_old);
        edPwd = (EditText) findViewById(R.id.ed_pwd);
        edPwdSure = (EditText) findViewById(R.id.ed_pwd_sure);
        btnSure = (Button) findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btn_sure){
            requestForgotPwd();
        }
    }

    //修改密码
    private void requestForgotPwd(){
        String pwdOld = edPwdOld.getText().toString();
        // Checks run in order and stop at the first failure, so only one prompt is shown per tap.
        if((pwdOld == null || pwdOld.equals(""))){
            showMsg("请输入旧密码");
            return;
        }
        String pwd = edPwd.getText().toString();
        if((pwd == null || pwd.equals(""))){
            showMsg("请输入密码");
            return;
        }
        String pwdSure = edPwdSure.getText().toString();
        if((pwdSure == null || pwdSure.equals(""))){
            // The confirmation field reuses the new-password prompt text.
            showMsg("请输入密码");
            return;
        }

        // The comparison is exact and case-sensitive; e.g. "abc1" against "abc2" is rejected
        // before any request is made.
        if(!pwdSure.equals(pwd)){
            showMsg("密码不一致");
            return;
        }

        Map<String,String> params = new HashMap<>();
        params.put("oldPassword",pwdOld);
        params.put("newPassword",pwd);
        // The confirmation is sent too, even though it already matched locally.
        params.put("confirmPassword",pwdSure);
        params.put("puserId",MyApplication.getUserId_2());
        NetTools.shared().post(this, "user.editUserPassword", params, null,true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, com.alibaba.fastjson.JSONObject response) {
                // On any other retCode or on a network failure, the screen stays open with the
                // fields as typed.
                if(response.getString("retCode").equals("200")){
                    goPop();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {

            }
        });

    }

}

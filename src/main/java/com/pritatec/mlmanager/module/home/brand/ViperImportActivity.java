/*
 * Lets the user scan a QR code shown on a desktop client and sends the code's "value" to the
 * server's place.scanLogin call. Tapping tv_next checks the camera permission on Android 6.0 and
 * later, explains it in a dialog and requests it if missing, then opens the ZXing CaptureActivity
 * for a result. onActivityResult parses the scanned text as JSON and posts its "value" with a
 * "source" of "report" or "import", chosen by the isReportExport extra. REQUEST_CODE_SCAN serves
 * both the scanner result and the permission request, so both callbacks filter on it.
 */
package com.pritatec.mlmanager.module.home.brand;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.dialog.PermissionsExplainDialog;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.Map;

public class ViperImportActivity extends BaseActivity {
    /**
     * One request code for both the scanner activity result and the camera permission request;
     * onActivityResult and onRequestPermissionsResult each match on it.
     */
    public static final  int                                      REQUEST_CODE_SCAN = 1;
    private TextView tvNet;
    /**
     * Read once from the launching intent in initView and defaults to false; it only picks the
     * "source" parameter that requestQrCodeLogin sends.
     */
    boolean isReportExport=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viper_import);
        initView();
    }

    void initView(){
        tvNet=findViewById(R.id.tv_net);
        isReportExport=getIntent().getBooleanExtra("isReportExport",false);

        initTitleLayout("在电脑端使用此功能");

        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCarmer();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that is not JSON throws into the catch and shows an alert, while JSON without a
        // "value" key is ignored without feedback. Example: scanning {"value":"abc"} posts code
        // "abc".
        if (requestCode == REQUEST_CODE_SCAN) {
            // data is null when the user leaves the scanner without a result, so there is nothing
            // to parse.
            if (data == null) {
                return;
            }
            try {
                String result = CameraScan.parseScanResult(data);
                if (StringUtil.isEmpty(result)){
                    return;
                }
                JSONObject jsonObject=JSONObject.parseObject(result);
                if (jsonObject.containsKey("value")){
                    requestQrCodeLogin(jsonObject.getString("value"));
                }
            } catch (Exception e) {
                showAlert("ji 解析异常,请扫码正确二维码");
            }
        }
    }

    private void startScan(){
        Intent intent = new Intent(this, CaptureActivity.class);
        intent.putExtra("key_title", "将二维码放入框内，自动扫描");
        pushNextWithResult(intent, REQUEST_CODE_SCAN);
    }

    private void openCarmer(){
        // Runtime permission checks only exist from API 23; on older devices the camera permission
        // is granted at install, so the scanner opens directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                PermissionsExplainDialog permissionsExplainDialog = new PermissionsExplainDialog();
                permissionsExplainDialog.addExplain("相机权限", "使用批量导入功能，需要获取此设备的相机权限，使用相机扫描电脑端二维码批量导入");
                // The system permission prompt is only requested after the explanation dialog is
                // dismissed, so the user reads the reason first.
                permissionsExplainDialog.setDismissListener(view ->
                        requestPermissions(new String[]{android.Manifest.permission.CAMERA}, REQUEST_CODE_SCAN));
                permissionsExplainDialog.showDialog(this);
            } else {
                startScan();
            }
        } else {
            startScan();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_SCAN) {
            // An empty grantResults array means the request was interrupted, and it is treated
            // like a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScan();
            } else {
                //权限请求失败
                showMsg("请手动打开相机权限");
            }
        }
    }

    private void requestQrCodeLogin(String code){
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        if (isReportExport){
            params.put("source", "report");
        }else {
            params.put("source", "import");
        }
        // Both callbacks call endRefresh, so the loading state is cleared whether the request
        // succeeds or fails.
        NetTools.shared().post(this,"place.scanLogin",params, null, true, new FastResponseHandler(){
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();
                response.getString("retCode").equals("200");
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                endRefresh();
            }
        });
    }
}

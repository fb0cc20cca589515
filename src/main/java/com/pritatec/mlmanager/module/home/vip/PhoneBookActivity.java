/*
 * Reads the phone's contacts (number and display name) once READ_CONTACTS is available, groups
 * them under sorted initial headers, filters them by search text, and posts a tapped contact to
 * "placeUser.addPlaceUser". The startup path is onCreate, then initView, then checkPermission;
 * that either reads contacts directly or goes through the explanation dialog and
 * onRequestPermissionsResult before getContract calls handleData. Each search edit runs doSearch,
 * which rebuilds the list through handleData. A global layout listener detects the soft keyboard
 * and switches into search mode, and the cancel button reverses it. A successful add sets
 * RESULT_OK for the caller.
 */
package com.pritatec.mlmanager.module.home.vip;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.bean.PhoneBean;
import com.pritatec.mlmanager.customview.Animator;
import com.pritatec.mlmanager.customview.ViewUtil;
import com.pritatec.mlmanager.dialog.PermissionsExplainDialog;
import com.pritatec.mlmanager.module.home.courseManager.adapter.PhoneListAdapter;
import com.pritatec.mlmanager.utils.PinYinCodeUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhoneBookActivity extends BaseActivity  {

    /**
     * Column names used both in the query projection and in the column index lookups.
     */
    public static final String NUM = "data1";
    public static final String NAME = "display_name";
    private Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

    private EditText searchEdit;

    /**
     * Full contact list, null until getContract runs; doSearch filters from it.
     */
    List<PhoneBean> phoneDtos;
    private View cancelBtn, root;
    private RecyclerView mRecycleView;
    private String isGuest;
    /**
     * Lets the keyboard-shown branch run once per keyboard appearance, and is set back to true
     * when the keyboard is hidden.
     */
    boolean canMeasure = true;

    private PhoneListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_book);
        // getStringExtra returns null when the extra is absent, and the value is sent to the
        // server unchanged.
        isGuest = getIntent().getStringExtra("isGuest");
        initView();
        checkPermission();
    }

    private void initView() {
        initTitleLayout("同步通讯录");
        mRecycleView = findViewById(R.id.recyclerView);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PhoneListAdapter(null);
        mAdapter.bindToRecyclerView(mRecycleView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MExpandItem expandItem = mAdapter.getData().get(position);
                // Header items hold a String, so this cast expects child clicks only on contact
                // rows (type 1).
                PhoneBean dto = (PhoneBean) expandItem.getData();
                // Each tap sends its own add request.
                addPlaceUser(dto);
            }
        });
        root = findViewById(R.id.layout);
        searchEdit = findViewById(R.id.ed_search);
        cancelBtn = findViewById(R.id.tv_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityIsPause) {
                    return;
                }
                findViewById(R.id.top_title).setVisibility(View.VISIBLE);
                findViewById(R.id.top_back_btn).setVisibility(View.VISIBLE);
                // Slides the root from -50dp back to 0, reversing the move made when the keyboard
                // appeared.
                Animator.translate(root, 0, 0, -ViewUtil.dp2px(PhoneBookActivity.this, 50), 0, 300);
                searchEdit.clearFocus();
                cancelBtn.setVisibility(View.GONE);
                InputMethodManager inputMethodManager = (InputMethodManager)  getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                mAdapter.setSearchMode(false);
                // Clearing the text fires afterTextChanged, which runs doSearch("") and restores
                // the full list.
                searchEdit.setText("");
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-filters and rebuilds the whole grouped list.
                doSearch(searchEdit.getText().toString());
            }
        });
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (ActivityIsPause) {
                    return;
                }
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                int screenHeight = root.getRootView().getHeight();
                // Keyboard height is estimated as root height minus the visible frame bottom. With
                // a 2000px root, a bottom of 1200 gives 800, which is over 500, so the keyboard
                // counts as shown; a bottom of 1900 gives 100, so it does not.
                int keyboardHeight = screenHeight - rect.bottom;

                if (keyboardHeight > screenHeight / 4) {
                    if (!canMeasure) {
                        return;
                    }
                    Animator.translate(root, 0, 0, 0, -ViewUtil.dp2px(PhoneBookActivity.this, 50), 300);
                    searchEdit.requestFocus();
                    findViewById(R.id.top_title).setVisibility(View.INVISIBLE);
                    findViewById(R.id.top_back_btn).setVisibility(View.INVISIBLE);
                    cancelBtn.setVisibility(View.VISIBLE);
                    canMeasure = false;
                    cancelBtn.requestFocus();
                    mAdapter.setSearchMode(true);
                } else {
                    canMeasure = true;
                }
            }
        });
    }

    private void checkPermission() {
        // Below API 23 the permission is granted at install time, so contacts are read directly.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) &&
                (checkSelfPermission(Manifest.permission.READ_CONTACTS)
                        != PackageManager.PERMISSION_GRANTED)) {
            PermissionsExplainDialog dialog=new PermissionsExplainDialog();
            dialog.addExplain("访问通讯录联系人权限","使用导入手机本地通讯录联系人，需要获取此设备的联系人权限");
            dialog.setDismissListener(view ->{
                // The request is made only after the explanation dialog is dismissed; code 10 must
                // match the check in onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 10);
            });
            dialog.showDialog(this);
        } else {
            //开启后获取通讯录数据
            getContract();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // An empty grantResults, as happens when the request is interrupted, is treated as a
        // denial.
        if (requestCode == 10) {
            //读取通讯录权限的请求结果
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户同意时读取通讯录
                getContract();
            } else {
                //用户点了拒绝时给个提示吧
                Toast.makeText(PhoneBookActivity.this, "请先打开相关权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //搜索
    private void doSearch(String key) {
        // An empty key, or no contacts, yields the full list (or an empty one while phoneDtos is
        // null). Otherwise a case-sensitive substring match on name or number applies, so "138"
        // matches "13800001111".
        List<PhoneBean> lists = new ArrayList<>();
        if (StringUtil.isEmpty(key) || ObjectUtils.isEmpty(phoneDtos)) {
            if (phoneDtos != null) {
                lists.addAll(phoneDtos);
            }
        } else {
            for (PhoneBean phoneDto : phoneDtos) {
                //匹配名字或号码
                if ((!StringUtil.isEmpty(phoneDto.getName()) && phoneDto.getName().indexOf(key) > -1) || (!StringUtil.isEmpty(phoneDto.getTelPhone()) && phoneDto.getTelPhone().indexOf(key) > -1)) {
                    lists.add(phoneDto);
                }
            }
        }
        handleData(lists, key);
    }

    private void getContract() {
        // Every call builds a new list from the provider.
        phoneDtos = new ArrayList<>();
        ContentResolver resolver = getContentResolver();
        //获取联系人
        Cursor cursor = resolver.query(phoneUri, new String[]{NUM, NAME}, null, null, null);
        // The cursor is read to the end and then closed.
        while (cursor.moveToNext()) {
            // Spaces are removed, so "138 0000 1111" is stored as "13800001111"; search and
            // addPlaceUser both use this form.
            String phone = cursor.getString(cursor.getColumnIndex(NUM)).replace(" ", "");
            String name = cursor.getString(cursor.getColumnIndex(NAME));
            PhoneBean phoneDto = new PhoneBean(name, phone);
            phoneDtos.add(phoneDto);
        }
        cursor.close();
        // Shows the full list with an empty key.
        handleData(phoneDtos, "");

        // The toast appears after reading, whatever the number of contacts found.
        Toast.makeText(this, "成功", Toast.LENGTH_SHORT).show();
    }

    //列表预处理
    private void handleData(List<PhoneBean> lists, String key) {
        //取全部抬头的拼音
        ArrayList<String> pinyins = new ArrayList<>();
        // Builds one flat list: a type-0 header holding an initial, followed by the type-1
        // contacts whose converted first letter equals it; contacts without a name go at the end
        // under no header. Headers follow the order that PinYinCodeUtil.sort leaves them in.
        List<MExpandItem> dataList = new ArrayList<>();
        List<MExpandItem> noNameList = new ArrayList<>();
        for (PhoneBean dto : lists) {
            if (!StringUtil.isEmpty(dto.getName())) {
                String titleChar = PinYinCodeUtil.getConvertCode(dto.getName(), 1).toUpperCase();
                // Each initial gets only one header, however many names share it.
                if (!pinyins.contains(titleChar)) {
                    pinyins.add(titleChar);
                }
            } else {
                MExpandItem expandItem = new MExpandItem();
                expandItem.type = 1;
                expandItem.setData(dto);
                noNameList.add(expandItem);
            }
        }
        PinYinCodeUtil.sort(pinyins);
        for (String title : pinyins) {
            MExpandItem expandItem = new MExpandItem();
            expandItem.type = 0;
            expandItem.setData(title);
            dataList.add(expandItem);
            // Rescans all contacts for each header, so contacts under a header keep their input
            // order.
            for (PhoneBean dto : lists) {
                if (!StringUtil.isEmpty(dto.getName())) {
                    String titleChar = PinYinCodeUtil.getConvertCode(dto.getName(), 1).toUpperCase();
                    if (title.equals(titleChar)) {
                        MExpandItem expandItem1 = new MExpandItem();
                        expandItem1.type = 1;
                        expandItem1.setData(dto);
                        dataList.add(expandItem1);
                    }
                }
            }
        }

        dataList.addAll(noNameList);
        // The key is set before the new data so the adapter has it when binding the rows.
        mAdapter.setKey(key);
        mAdapter.setNewData(dataList);
    }

    private void addPlaceUser(PhoneBean dto) {
        final Map<String, String> map = new HashMap<>();
        // Sends placeId from MyApplication together with the contact's name and number as shown in
        // the list.
        map.put("placeId", MyApplication.getPlaceId());
        map.put("trueName", dto.getName());
        map.put("mobile", dto.getTelPhone());
        map.put("isGuest", isGuest);
        NetTools.shared().post(this, "placeUser.addPlaceUser", map, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject data) {
                if (data.getString("retCode").equals("200")) {
                    if (data.containsKey("retData")) {
                        // RESULT_OK is set only when retCode is "200" and retData is present. The
                        // screen stays open so more contacts can be added, and network failures
                        // are ignored.
                        setResult(RESULT_OK);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String err) {

            }
        });
    }

}

/*
 * Filter screen that edits one keyword. It starts from the "keyword" intent extra, and the right
 * title button returns the field's current text as the "keyword" extra with RESULT_OK. A second
 * header button empties the field without closing the screen.
 */
package com.pritatec.mlmanager.module.superShop.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.utils.StringUtil;

public class OrderSearchActivity extends BaseActivity {
    private EditText keyEd;
    String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search);
        initView();
    }

    private void initView() {
        initTitleAndRightText("筛选","确定");
        // tv_right_0 is an extra header button; it is relabelled here and clears both the field
        // and the cached keyword.
        TextView tvRight = findViewById(R.id.tv_right_0);
        tvRight.setText("重置");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyword = "";
                keyEd.setText("");
            }
        });
        keyword = getIntent().getStringExtra("keyword");
        keyEd = findViewById(R.id.ed_keyword);
        // The selected state is set only when a non-empty keyword arrives from the caller; it is
        // not updated while typing or on reset.
        keyEd.setSelected(false);
        keyEd.setText(keyword);
        if (!StringUtil.isEmpty(keyword)){
            keyEd.setSelected(true);
        }
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // The value is read from the field at confirm time, so a reset followed by confirm returns
        // an empty keyword.
        keyword = keyEd.getText().toString();
        // The soft keyboard is hidden before finishing only when the field still has focus.
        if (keyEd.isFocused()) {
            keyEd.clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(keyEd.getWindowToken(), 0);
        }
        Intent intent = new Intent();
        intent.putExtra("keyword", keyword);
        setResult(RESULT_OK, intent);
        finish();
    }
}

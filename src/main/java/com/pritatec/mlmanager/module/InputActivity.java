/*
 * Collects free text for a caller. The "title" extra sets the header, "content" pre-fills the
 * field, and "limit" (default 500) caps the length through an InputFilter. A counter shows the
 * current length over the limit. Tapping the right-hand confirm text returns the field's text as
 * "inputStr" with RESULT_OK, even when it is empty.
 */
package com.pritatec.mlmanager.module;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.utils.StringUtil;

public class InputActivity extends BaseActivity {

    private TextView countText;
    private EditText inputEdit;
    private int limitCount = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input);
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        String str = "";
        if (!StringUtil.isEmpty(title)) {
            str = title;
        }
        limitCount = getIntent().getIntExtra("limit", 500);
        initTitleAndRightText(str, "确认");

        countText = (TextView) findViewById(R.id.tv_count);
        inputEdit = (EditText) findViewById(R.id.ed_input);
        // The LengthFilter also applies to the pre-filled content set below, so a 600-character
        // "content" with the default limit is cut to 500.
        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limitCount)});
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed from the whole text on every change; 12 characters with the default
                // limit shows "12/500".
                countText.setText(inputEdit.getText().toString().length() + "/" + limitCount);
            }
        });

        if (!StringUtil.isEmpty(content)) {
            inputEdit.setText(content);
        }

        // Needed when no content was given: then setText never ran, the watcher never fired, and
        // the counter would not show "0/" plus the limit.
        countText.setText(inputEdit.getText().toString().length() + "/" + limitCount);
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        String content = inputEdit.getText().toString();
        Intent intent = new Intent();

        intent.putExtra("inputStr", content);
        setResult(RESULT_OK, intent);
        finish();
    }


}

/*
 * A search box view that notifies one listener when a search is triggered by the search text, the
 * keyboard's Done action or the clear icon. startSearch hides the keyboard and skips repeated
 * notifications for an empty query, so clearing a box that is already empty does not fire onSearch
 * again. A text watcher shows the clear icon only while the box holds text.
 */
package com.pritatec.mlmanager.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lxj.xpopup.util.KeyboardUtils;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.utils.StringUtil;

public class ViewSearchBar extends RelativeLayout {
    private TextView tvSearch;
    private EditText edSearch;
    private ImageView ivClean;

    public ViewSearchBar(Context context) {
        super(context);
        init();
    }

    public ViewSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewSearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_search_bar, this);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        edSearch = (EditText) findViewById(R.id.ed_search);
        ivClean = (ImageView) findViewById(R.id.iv_search_clean);

        tvSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {startSearch();
            }
        });
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action triggers a search; for any other action the method returns
                // false, so the editor handles it.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    startSearch();
                    return true;
                }
                return false;
            }
        });
        ivClean.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text also hides this icon through the text watcher, and the search
                // that follows lets the listener react to the cleared query.
                edSearch.setText("");
                startSearch();
            }
        });
        edSearch.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s.length() > 0) {
                    ivClean.setVisibility(View.VISIBLE);
                } else {
                    ivClean.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * True when the last notified search was empty; it starts true, so an empty box never fires a
     * search before the user has typed.
     */
    private boolean isCleanSearch = true;

    private OnSearchListener onSearchListener;

    public interface OnSearchListener {
        void onSearch();
    }

    private void startSearch() {
        KeyboardUtils.hideSoftInput(tvSearch);

        // Example: searching "ab" notifies and sets the flag false; clearing the box then notifies
        // once and sets it true; a second empty search returns here without notifying. getText
        // trims, so a box holding only spaces counts as empty.
        if (StringUtil.isEmpty(getText())) {
            if (isCleanSearch)
                return;
            isCleanSearch = true;
        } else {
            isCleanSearch = false;
        }
        if (onSearchListener != null)
            onSearchListener.onSearch();
    }

    public String getText() {
        return edSearch.getText().toString().trim();
    }

    public void setText(String text) {
        edSearch.setText(text);
        // Drops focus so that text set from code does not leave the box active for input.
        edSearch.clearFocus();
    }

    public void setHint(CharSequence hint) {
        edSearch.setHint(hint);
    }
}

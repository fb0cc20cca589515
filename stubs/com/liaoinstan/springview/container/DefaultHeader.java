// Stand-in for SpringView's container.DefaultHeader (library not served): a text line that reads pull / release /
// refreshing.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class DefaultHeader extends BaseHeader {
    private final Context context;

    public DefaultHeader(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        // Only a text line here, while SpringView's own DefaultHeader also shows an arrow and a
        // progress spinner.
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF666666);
        tv.setTextSize(14);
        int h = (int) (56 * context.getResources().getDisplayMetrics().density);
        tv.setMinHeight(h);
        tv.setText("下拉刷新");
        return tv;
    }

    @Override
    public void onLimitChanged(View header, boolean pastLimit) {
        ((TextView) header).setText(pastLimit ? "松开刷新" : "下拉刷新");
    }

    @Override
    public void onRefreshStart(View header) {
        ((TextView) header).setText("正在刷新...");
    }

    @Override
    public void onRefreshFinish(View header) {
        ((TextView) header).setText("下拉刷新");
    }
}

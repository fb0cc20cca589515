/*
 * Backs a multi-select list of fixed strings, drawing each row as a CheckedTextView built in code.
 * toggle flips a position in saveChecked and asks the list to redraw. getView reads the same map
 * to set each row's checked state and checkbox image. The map is therefore the only record of the
 * selection, and callers read it through getSaveChecked or the public field.
 */
package com.pritatec.mlmanager.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

/**
 * 多选列表适配器：saveChecked 以位置为 key 记录选中项。
 */
public class CheckedAdapter extends BaseAdapter {

    private final Context context;
    private final String[] items;
    /**
     * The key is the list position and the value is the item string; a position counts as checked
     * only while its value is non-null.
     */
    public SparseArray<String> saveChecked = new SparseArray<>();

    public CheckedAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    public SparseArray<String> getSaveChecked() {
        return saveChecked;
    }

    /**
     * 切换某一项的选中状态
     */
    public void toggle(int position, String item) {
        // Toggling position 2 twice first puts key 2 and then removes it, leaving the map as it
        // was before.
        if (saveChecked.get(position) != null) {
            saveChecked.remove(position);
        } else {
            saveChecked.put(position, item);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view;
        // Rows are recycled, so the text, checked flag and check-mark image below are set on every
        // bind; skipping them would show another row's state.
        if (convertView instanceof CheckedTextView) {
            view = (CheckedTextView) convertView;
        } else {
            view = new CheckedTextView(context);
            int padding = DeviceUtil.dp2px(16);
            view.setPadding(padding, 0, padding, 0);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            view.setTextColor(Color.parseColor("#333333"));
            view.setCheckMarkDrawable(android.R.drawable.checkbox_off_background);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(48)));
        }
        boolean checked = saveChecked.get(position) != null;
        view.setText(items[position]);
        view.setChecked(checked);
        view.setCheckMarkDrawable(checked ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        return view;
    }
}

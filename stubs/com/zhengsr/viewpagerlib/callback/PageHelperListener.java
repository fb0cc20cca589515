// Stand-in for ViewPagerHelper's com.zhengsr.viewpagerlib.callback.PageHelperListener: binds one page's
// inflated view to its data item.
package com.zhengsr.viewpagerlib.callback;

import android.view.View;

public abstract class PageHelperListener<T> {
    public abstract void getItemView(View view, T data);
}

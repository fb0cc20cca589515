// Stand-in for ViewPagerHelper's com.zhengsr.viewpagerlib.bean.PageBean: the data, indicator and
// "open" button a GlideViewPager is set up with.
package com.zhengsr.viewpagerlib.bean;

import android.view.View;

import com.zhengsr.viewpagerlib.indicator.TransIndicator;

import java.util.ArrayList;
import java.util.List;

public class PageBean {
    public final List<?> datas;
    public final TransIndicator indicator;
    public final View openView;

    private PageBean(Builder<?> builder) {
        this.datas = builder.datas == null ? new ArrayList<>() : builder.datas;
        this.indicator = builder.indicator;
        this.openView = builder.openView;
    }

    public static class Builder<T> {
        private List<T> datas;
        private TransIndicator indicator;
        private View openView;

        public Builder<T> data(List<T> datas) {
            this.datas = datas;
            return this;
        }

        public Builder<T> indicator(TransIndicator indicator) {
            this.indicator = indicator;
            return this;
        }

        /** The view shown only on the last page (e.g. a start button). */
        public Builder<T> openView(View openView) {
            this.openView = openView;
            return this;
        }

        public PageBean builder() {
            return new PageBean(this);
        }
    }
}

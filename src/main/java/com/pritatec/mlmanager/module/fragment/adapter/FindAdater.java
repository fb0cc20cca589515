/*
 * Binds a news/find item row: title, category tag, view count, date and a thumbnail.
 */
package com.pritatec.mlmanager.module.fragment.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.NewsBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

public class FindAdater extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    private Context context;

    public FindAdater(Context context) {
        super(R.layout.item_find);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {

        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_category, item.category.equals("1") ? "" : "#" + item.categoryStr);
        // viewNum is parsed as an int; anything above 10000 shows as "1w+". For example, 12000
        // gives "1w+", while 10000 shows "10000".
        helper.setText(R.id.tv_count, Integer.valueOf(item.viewNum) > 10000 ? "1w+" : item.viewNum);
        helper.setText(R.id.tv_time, item.showDate);
        // Category "1" shows tv_tag and leaves the category text empty; any other category hides
        // tv_tag and shows "#" plus the category name.
        if (item.category.equals("1")) {
            helper.setGone(R.id.tv_tag, true);
        } else {
            helper.setGone(R.id.tv_tag, false);
        }

        ImageView iconRed = helper.getView(R.id.icon);
        // Loads the thumbnail with a default drawable; the trailing 4 is passed through to the
        // loader.
        ImageLoaderManager.loadImage(context, item.imageUrl, iconRed, R.drawable.mili_find_default, 4);

    }
}

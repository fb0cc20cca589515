/*
 * RecyclerView that calls a registered OnLoadMoreListener from onScrolled whenever a
 * LinearLayoutManager shows the adapter's last item completely. The check runs on every scroll
 * callback, so the listener may fire several times while the end stays in view. Other layout
 * managers never trigger it, and nothing happens while no listener is set.
 */
package com.pritatec.mlmanager.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreRecyclerView extends RecyclerView{

    public LoadMoreRecyclerView(Context context) {
        super(context);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public OnLoadMoreListener loadMoreListener;

    public void setLoadMoreListener(OnLoadMoreListener listener){
        loadMoreListener = listener;
    }

    public  interface OnLoadMoreListener{
        void onLoadMore();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        LayoutManager layoutManager = getLayoutManager();
        if(layoutManager instanceof LinearLayoutManager){
            int lastVisibleItemPosition = ((LinearLayoutManager)layoutManager).findLastCompletelyVisibleItemPosition();
            // With an empty adapter the position is RecyclerView.NO_POSITION (-1), which equals 0
            // - 1, so the listener fires then too.
            if(lastVisibleItemPosition == getAdapter().getItemCount() - 1){
                // 达到底部，触发加载更多事件
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        }
    }

}

/*
 * A RecyclerView that measures itself with an effectively unbounded height, so the list takes the
 * full height of all its rows.
 */
package com.pritatec.mlmanager.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/*
    表格的recyclerview, 去除上下滑动
 */
public class TimetableRecyclerView extends RecyclerView
{
    public TimetableRecyclerView(Context context) {
        super(context);
    }

    public TimetableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimetableRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthSpec, int heightSpec)
    {
        // MeasureSpec keeps the mode in the top two bits, so the size is shifted down to 536870911
        // to fit. AT_MOST with that bound lets every row be laid out.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }


}

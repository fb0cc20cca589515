/*
 * Draws a horizontal row of star images that can either be rated by tapping or shown as a fixed
 * number of lit stars. The constructor reads the spacing and size attributes and starts in rating
 * mode with five tappable stars. initSingelModel rebuilds the row with a given count, all lit and
 * not tappable. One shared click listener turns a star's tag into the level and lights every star
 * up to it, and setLevel reuses that same listener.
 */
package com.pritatec.mlmanager.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.pritatec.mlmanager.R;

import java.util.ArrayList;

public class StarLayout extends LinearLayout
{
    private static final String TAG = StarLayout.class.getSimpleName();

    // 一个个的星星
    ArrayList<ImageView> starImgs;

    /**
     * 星星打分后回调的等级
     */
    private int curLevel;
    private int count;
    private boolean canRating = false;
    /**
     * Left margin in pixels placed before each star; it defaults to 10dp when the attribute is
     * absent.
     */
    private int   intervalWidth;  // 星星的宽和间距
    /**
     * Width in pixels of each star; it defaults to 25dp.
     */
    private int startSize;

    public void setOnChangeLevelListener(OnChangeLevelListener onChangeLevelListener) {
        this.onChangeLevelListener = onChangeLevelListener;
    }

    private OnChangeLevelListener onChangeLevelListener;

    public interface OnChangeLevelListener{
        public void onChangeLevel(int level);
    }


    public StarLayout(Context context) {
        this(context, null);
    }

    public StarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        starImgs = new ArrayList<>();
        setOrientation(LinearLayout.HORIZONTAL);
        TypedArray a = context
                .obtainStyledAttributes(attrs, R.styleable.StarLayout);
        intervalWidth = a.getDimensionPixelSize(R.styleable.StarLayout_intervalWidth, SizeUtils.dp2px(10));
        startSize = a.getDimensionPixelSize(R.styleable.StarLayout_startSize, SizeUtils.dp2px(25));
        initRatingModel();
    }

    private void initRatingModel()
    {
        count = 5;
        canRating = true;
        addStar();
    }

    public void initSingelModel(int count)
    {
        this.count = count;
        canRating = false;
        addStar();
    }

    // 手动设置星星的星级
    public void setLevel(int level)
    {
        if (level > 0)
        {
            // Goes through the click listener with a view that is not pressed, so the level and
            // highlighting change but onChangeLevel is not called. The level must be between 1 and
            // the number of stars, and a value of 0 or less does nothing.
            starClickListener.onClick(starImgs.get(level-1));
        }
    }

    public int getLevel()
    {
        return curLevel;
    }

    /**
     * 添加Star
     */
    private void addStar()
    {
        removeAllViews();
        for (int i = 0; i < count; i++)
        {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.star, null);
            ImageView iv = v.findViewById(R.id.iv_star);
            LayoutParams layoutParams = (LayoutParams) iv.getLayoutParams();
            layoutParams.setMargins(intervalWidth,0,0,0);
            layoutParams.width = startSize;
            iv.setLayoutParams(layoutParams);
            // The tag holds the zero-based position, which the click listener turns into a
            // one-based level.
            iv.setTag(i);
            starImgs.add(iv);
            addView(v);
            if (canRating)
            {
                iv.setOnClickListener(starClickListener);
            }
            else
            {
                iv.setSelected(true);
            }

        }
    }

    View.OnClickListener starClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = (Integer) v.getTag();
            curLevel = index + 1;
            for (int j = 0; j < count; j++) {
                // Stars up to and including the tapped one are selected. For example, tapping the
                // third of five (index 2) gives level 3 and lights stars 0 to 2.
                starImgs.get(j).setSelected(j <= index);
            }
            // isPressed separates a real tap from a setLevel call, so only a real tap notifies the
            // listener.
            if(v.isPressed() && onChangeLevelListener!=null) {
                onChangeLevelListener.onChangeLevel(curLevel);
            }
        }
    };

}

/*
 * Static helpers for Android views. They resize a TextView's compound drawables from dp sizes,
 * hit-test screen points against clickable views, detect the soft keyboard and scroll content
 * above it, stop an EditText from raising the keyboard, restyle a shape background, and compute dp
 * and status-bar pixel values. The methods share no state, and each converts its own dp inputs
 * with the display density.
 */
package com.pritatec.mlmanager.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public abstract class ViewUtil {
	/**
	 * 设置按钮图片
	 * @param btn
	 * @param dipValue
	 */
	public static void setLeftBtnImg(TextView btn,int dipValue){

		if (btn==null) {
			return;
		}
		//设置为dip单位
		float scale = (float) btn.getResources().getDisplayMetrics().density;  
		// Example: at density 3, a dipValue of 20 gives a 60 by 60 pixel drawable; the int cast
		// drops any fraction.
		int paddingdip = (int)(scale*dipValue);

		Drawable[] result = btn.getCompoundDrawables();


		//设置图片大小

		if (result[0]!=null) {
			result[0].setBounds(0, 0, paddingdip, paddingdip);
		}

		// Compound drawables only show at the bounds they have been given, so the array is passed
		// back with its other three sides unchanged.
		btn.setCompoundDrawables(result[0],result[1], result[2], result[3]);

	}

	
	/**
	 * 设置按钮图片
	 * @param btn
	 * @param dipValue
	 * @param index
	 */
	public static void setBtnImg(TextView btn,int dipValue,int index){

		if (btn==null) {
			return;
		}
		//设置为dip单位
		float scale = (float) btn.getResources().getDisplayMetrics().density;  
		int paddingdip = (int)(scale*dipValue);

		// index picks the side in left, top, right, bottom order and must be 0 to 3.
		Drawable[] result = btn.getCompoundDrawables();


		//设置图片大小

		if (result[index]!=null) {
			result[index].setBounds(0, 0, paddingdip, paddingdip);
		}

		btn.setCompoundDrawables(result[0],result[1], result[2], result[3]);

	}

	/**
	 * 设置按钮左侧图片的边界
	 * @param btn
	 */
	public static void setLeftBtnImg(TextView btn, int dpLeft, int dpTop, int dpRight, int dpBottom){
		//设置为dip单位
		float scale = (float) btn.getResources().getDisplayMetrics().density;  
		int dpLeftPx = (int)(scale*dpLeft);
		int dpTopPx = (int)(scale*dpTop);
		int dpRightPx = (int)(scale*dpRight);
		int dpBottomPx = (int)(scale*dpBottom);


		Drawable[] result = btn.getCompoundDrawables();
		//setbounds 表示吧取得的图片大小，设置为多大，指定button的图片大小
		result[0].setBounds(dpLeftPx, dpTopPx, dpRightPx, dpBottomPx);
		//必须设置图片大小否则不显示
		btn.setCompoundDrawables(result[0],result[1], result[2], result[3]);
	}

	public static View getFocusView(Context context) {
		Activity acitvity = (Activity) context;
		return acitvity.getWindow().getDecorView().findFocus();
	}

	/**
	 * 设置按钮右侧图片的边界，已做空指针判断
	 * @param btn
	 */
	public static void setRightBtnImg(TextView btn, int dpLeft, int dpTop, int dpRight, int dpBottom){
		//设置为dip单位
		float scale = (float) btn.getResources().getDisplayMetrics().density;  
		int dpLeftPx = (int)(scale*dpLeft);
		int dpTopPx = (int)(scale*dpTop);
		int dpRightPx = (int)(scale*dpRight);
		int dpBottomPx = (int)(scale*dpBottom);


		Drawable[] result = btn.getCompoundDrawables();
		//setbounds 表示吧取得的图片大小，设置为多大，指定button的图片大小
		if (result[2] != null) {
			result[2].setBounds(dpLeftPx, dpTopPx, dpRightPx, dpBottomPx);
		}

		//必须设置图片大小否则不显示
		btn.setCompoundDrawables(result[0],result[1], result[2], result[3]);
	}

	
	/**
	 * 设置按钮所有图片的边界，已做空指针判断
	 * @param btn
	 */
	public static void setTopBtnImg(TextView btn, int dpLeft, int dpTop, int dpRight, int dpBottom){
		//设置为dip单位
		float scale = (float) btn.getResources().getDisplayMetrics().density;  
		int dpLeftPx = (int)(scale*dpLeft);
		int dpTopPx = (int)(scale*dpTop);
		int dpRightPx = (int)(scale*dpRight);
		int dpBottomPx = (int)(scale*dpBottom);


		Drawable[] result = btn.getCompoundDrawables();
		//setbounds 表示吧取得的图片大小，设置为多大，指定button的图片大小
		for (Drawable drawable:result) {
			if (drawable != null) {
				// Every drawable that is present gets the same bounds, not only the top one.
				drawable.setBounds(dpLeftPx, dpTopPx, dpRightPx, dpBottomPx);
			}
		}

		//必须设置图片大小否则不显示
		btn.setCompoundDrawables(result[0],result[1], result[2], result[3]);
	}
	/*获取TouchTarget*/
	public View getTouchTarget(View view, int x, int y) {
		View target = null;
		//获取到TouchTarget有效控件
		ArrayList<View> Touchables = view.getTouchables();
		// Returns the first touchable view, in getTouchables order, that contains the point, or
		// null if none does; x and y are screen coordinates.
		for (View child : Touchables) {
			if (isTouchPointInView(child, x, y)) {
				target = child;
				break;
			}
		}
		return target;
	}

	/**
	 * Returns true as soon as any view in the list contains the point; each element must be a
	 * View, or the cast throws.
	 */
	public static boolean isContainTouchPointInView(ArrayList views, int x, int y){
		for (int i = 0; i < views.size(); i++) {
			if(isTouchPointInView((View) views.get(i), x, y)){
				return true;
			}
		}
		return false;
	}
	
	public static boolean isTouchPointInView(View view, int x, int y){
		int[] location = new int[2];
		// Bounds come from the on-screen position plus the measured size and include every edge; a
		// view that is not clickable never matches.
		view.getLocationOnScreen(location);
		int left = location[0];
		int top = location[1];
		int right = left + view.getMeasuredWidth();
		int bottom = top + view.getMeasuredHeight();
		if (view.isClickable() && y >= top && y <= bottom && x >= left && x <= right) {
			return true;
		}
		return false;
	}

	public static void addLayoutListener(final View main , final View scroll) {
		main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect rect = new Rect();
				main.getWindowVisibleDisplayFrame(rect);
				// Height of the root view hidden below the visible frame, for example by the
				// keyboard.
				int mainInvisibleHeight = main.getRootView().getHeight() - rect.bottom;
				if (mainInvisibleHeight > main.getRootView().getHeight() / 4) {
					int[] location = new int[2];
					scroll.getLocationInWindow(location);
					// Example: with a root height of 2000 and a visible bottom of 1200, 800 is
					// hidden, which is more than a quarter (500). If scroll's bottom sits at
					// window y 1100+200=1300, main scrolls up by 1300-1200=100. When a quarter or
					// less is hidden, the scroll is reset to 0.
					int srollHeight = (location[1] + scroll.getHeight()) - rect.bottom;
					main.scrollTo(0, srollHeight);
				} else {
					main.scrollTo(0, 0);
				} 
			}              
		});

	}

	public static boolean isSoftShowing(Activity activity) {
		//获取当屏幕内容的高度
		int screenHeight = activity.getWindow().getDecorView().getHeight();
		//获取View可见区域的bottom
		Rect rect = new Rect();
		//DecorView即为activity的顶级view
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

		//考虑到虚拟导航栏的情况（虚拟导航栏情况下：screenHeight = rect.bottom + 虚拟导航栏高度）
		int dif = screenHeight-rect.bottom-ViewUtil.getSoftButtonsBarHeight(activity);
		// Example: a decor height of 2000, a visible bottom of 1880 and a 120px navigation bar
		// give 0, read as no keyboard; any other difference, including a negative one, reads as
		// showing.
		return dif != 0;//说明键盘是弹出状态
	}

	public static int getSoftButtonsBarHeight(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		//这个方法获取可能不是真实屏幕的高度
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int usableHeight = metrics.heightPixels;
		//获取当前屏幕的真实高度
		activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
		int realHeight = metrics.heightPixels;
		// Example: a real height of 2340 and a usable height of 2220 return 120; a real height
		// that is equal or smaller returns 0.
		if (realHeight > usableHeight) {
			return realHeight - usableHeight;
		} else {
			return 0;
		}
	}

	/**
	 * 禁止editText弹出软件盘，光标依然存在
	 * @param editText
	 */
	public static void forbidSoft(EditText editText, Activity context) {
		// The window mode keeps the keyboard hidden, and the reflective call stops this EditText
		// from raising it on focus; any reflection failure is printed and ignored, which leaves
		// only the window mode in force.
		context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		try {
			Class<EditText> cls = EditText.class;
			Method setShowSoftInputOnFocus;
			setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
			setShowSoftInputOnFocus.setAccessible(true);
			setShowSoftInputOnFocus.invoke(editText, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置背景
	 * @param view
	 */
	public static void setShapeBg(Context context, View view, int radius, int strokeWidth, int strokeColor, int bgColor) {
		// view's background must already be a GradientDrawable, or this cast throws; radius and
		// strokeWidth are given in dp.
		GradientDrawable bgShape = (GradientDrawable) view.getBackground();
		//设置背景颜色
		bgShape.setColor(bgColor);
		//设置圆角
		bgShape.setCornerRadius(dp2px(context,radius));
		//设置描边
		bgShape.setStroke(dp2px(context,strokeWidth), strokeColor);
	}
	/**
	 * dp转 px
	 */
	public static int dp2px(Context context,float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 gives 27.5+0.5, which
		// truncates to 28px.
		return (int) (dp * scale + 0.5f);
	}

	public static int getStatusBarHeight(Context context) {
		Class<?> c = null;
		Object obj = null;
		Field field = null;
		int x = 0;
		int sbar = 0;
		try {
			// Reads the internal status_bar_height resource id by reflection and resolves it to
			// pixels; any failure is printed and returns 0.
			c = Class.forName("com.android.internal.R$dimen");
			obj = c.newInstance();
			field = c.getField("status_bar_height");
			x = Integer.parseInt(field.get(obj).toString());
			sbar = context.getResources().getDimensionPixelSize(x);
			System.out.println("----------------"+sbar);
			return sbar;
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return sbar;
	}
}

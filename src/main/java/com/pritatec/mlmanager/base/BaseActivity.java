/*
 * Shared base for the app's screens: onCreate clears fullscreen, tints the status bar, locks
 * portrait, keeps the screen on and paints the window white. Subclasses get title-bar wiring,
 * pull-to-refresh, push and pop navigation with slide or fade animations, dialogs posted to the
 * main thread, a single loading popup and logout. Touch dispatch hides the soft keyboard on a drag
 * or on a tap released away from the EditTexts collected in onStart, using an InputMethodManager
 * held in a static field shared by all instances. getResources forces a default configuration, so
 * the system font size setting has no effect.
 */
package com.pritatec.mlmanager.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.githang.statusbar.StatusBarCompat;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.ViewUtil;
import com.pritatec.mlmanager.module.login.LoginActivity;
import com.pritatec.mlmanager.utils.AlertHandler;
import com.pritatec.mlmanager.utils.ButtonUtils;
import com.pritatec.mlmanager.utils.KeyboardChangeListener;
import com.pritatec.mlmanager.utils.LogUtils;
import com.pritatec.mlmanager.utils.MobclickAgentUtils;
import com.pritatec.mlmanager.utils.ToastUtils;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.pritatec.mlmanager.utils.net.ServiceUrlUtils;
import com.mylhyl.circledialog.CircleDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity implements KeyboardChangeListener.KeyBoardListener {

    /**
     * 判断当前 Activity 是否已经销毁，或者正在执行销毁过程
     */
    public boolean isActivityAlive(){
        // Turns false as soon as finish() has been called, even before onDestroy runs.
        return !isFinishing() &&!isDestroyed();
    }

    private LoadingPopupView mProgressDialog;
    /**
     * Set true in onPause and false in onResume, so it tells callers whether the screen is
     * currently paused.
     */
    public boolean ActivityIsPause = false;

    /**
     * Set true right after the switch dialog is shown and back to false when it is dismissed, so
     * calls made while it is open are ignored.
     */
    private boolean isShowSwitchServiceAlert = false; //控制切换服务器对话框只显示一次

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //取消全屏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //设置状态栏背景
        setThemeStatus();

        //强制竖屏，Android 8.0 上不设置
        if(Build.VERSION.SDK_INT != Build.VERSION_CODES.O){
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        //保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams .FLAG_KEEP_SCREEN_ON);
        getWindow().getDecorView().setBackgroundColor(Color.parseColor("#ffffff"));


    }


    @Override
    protected void onPause() {
        super.onPause();
        ActivityIsPause = true;
    }


    public void setWhiteTheme(){
        // The third argument asks for dark status-bar icons, which the platform supports from API
        // 23; below that the theme colour is used instead of white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.white),true);
        }else{
            StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.colorTheme),true);
        }
    }

    public void setThemeStatus(){
        StatusBarCompat.setStatusBarColor(this,Color.parseColor("#aab0ed"));
    }

    public void setBgStatus(){
        StatusBarCompat.setStatusBarColor(this,Color.parseColor("#f4f4f4"));
    }

    /**
     * 设置标题也页面布局
     */
    public void initTitleLayout(String title){
        TextView titleTextView = findViewById(R.id.top_title);
        View rightText = findViewById(R.id.layout_text_right);
        if(title.equals("") && rightText != null){
            rightText.setVisibility(View.GONE);
        }

        if (titleTextView!=null) {
            titleTextView.setText(title);
        }
        View backImage = findViewById(R.id.top_back_btn);
        if (backImage!=null) {
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }

        TextView rightTitleText = findViewById(R.id.right_title_text_view);
        if (rightTitleText!=null){
            rightTitleText.setText("");
        }


        View rightButton = findViewById(R.id.top_right_btn);
        if (null!=rightButton){
            rightButton.setVisibility(View.GONE);
        }

        View rightButton2 = findViewById(R.id.top_right_btn_2);
        if (null!=rightButton2){
            rightButton2.setVisibility(View.GONE);
        }

    }

    /**
     * Like initTitleLayout, but hides the back button instead of wiring it and leaves the right
     * title text and the second right button untouched.
     */
    public void initOnlyTitle(String title){
        TextView titleTextView = findViewById(R.id.top_title);
        View rightText = findViewById(R.id.layout_text_right);
        if(title.equals("") && rightText != null){
            rightText.setVisibility(View.GONE);
        }

        if (titleTextView!=null) {
            titleTextView.setText(title);
        }
        View backImage = findViewById(R.id.top_back_btn);
        if (null!=backImage){
            backImage.setVisibility(View.GONE);
        }
        View rightButton = findViewById(R.id.top_right_btn);

        if (null!=rightButton){
            rightButton.setVisibility(View.GONE);
        }

    }

    /**
     * Back press from the title bar runs onBackClick, then back, then goPop; a subclass can
     * override either hook to intercept it.
     */
    protected void onBackClick() {
        back();
    }

    protected void back(){
        goPop();
    }

    /**
     * 初始化下拉刷新布局
     */
    protected void initRefreshLayout(){
        // Stores the view in the public springView field that endRefresh later uses; only
        // pull-down refresh is forwarded, load-more is ignored.
        springView = findViewById(R.id.refresh_spring);
        if (null!= springView){
            springView.setHeader(new DefaultHeader(this));

            springView.setListener(new SpringView.OnFreshListener() {
                @Override
                public void onRefresh() {
                    BaseActivity.this.onRefresh();
                }

                @Override
                public void onLoadmore() {

                }
            });
        }
    }

    /**
     * Does nothing if initRefreshLayout was never called or the layout has no refresh view.
     */
    protected void endRefresh(){

        if (null!=springView){
            springView.onFinishFreshAndLoad();

        }
    }

    /**
     * Hook run on pull-down refresh; subclasses should call endRefresh when their reload finishes.
     */
    protected void onRefresh(){

    }



    /**
     * 设置标题和右边文字
     */
    public void initTitleAndRightText(String title,String rightTitle){
        initTitleLayout(title);
        TextView rightTitleText = findViewById(R.id.right_title_text_view);
        if (rightTitleText!=null){
            rightTitleText.setText(rightTitle);
            rightTitleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                            if (!ButtonUtils.isFastDoubleClick(R.id.right_title_text_view)) {
                                onRightTextClick(view);
                            }
                }
            });
        }
    }

    /**
     * 设置标题和右边文字
     */
    public void initTitleAndText(String title,String leftTitle,String rightTitle){
        initTitleLayout(title);
        TextView rightTitleText = findViewById(R.id.right_title_text_view);
        TextView leftTextText = findViewById(R.id.tv_right_0);
        if (rightTitleText!=null){
            rightTitleText.setText(rightTitle);
            rightTitleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                            if (!ButtonUtils.isFastDoubleClick(R.id.right_title_text_view)) {
                                onRightTextClick(view);
                            }
                }
            });
        }

        if (leftTextText!=null){
            leftTextText.setText(leftTitle);
            leftTextText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onLeftTextClick(view);
                }
            });
        }

    }

    /**
     * Empty click hooks for subclasses that use initTitleAndRightText or initTitleAndText.
     */
    protected void onRightTextClick(View v){

    }

    protected void onLeftTextClick(View v) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        ActivityIsPause = false;

        // Logs the concrete class name on every resume, which makes it easy to see which screen is
        // in front.
        String log = "-------------------" + getLocalClassName() + "-------------------";
        LogUtils.d(log);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        LogUtils.d("销毁" + getClass().toString());
    }

    /**
     * overridePendingTransition must follow finish to apply to this exit: the leaving screen
     * slides out to the right and the revealed one is not animated.
     */
    public void goPop(){
        finish();
        overridePendingTransition(0, R.anim.anim_to_right);
    }


    /**
     * The new screen slides in from the right while the current one stays still (exit animation
     * 0).
     */
    public void pushNext(Intent intent){
        startActivity(intent);
        overridePendingTransition(R.anim.anim_from_right, 0);
    }

    public void pushNextWithResult(Intent intent, int requestCode){
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.anim_from_right, 0);
    }

    /**
     * Opens the target and closes this screen with a cross-fade, so it is removed from the back
     * stack.
     */
    public void finishAndJump(Intent intent){
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }


    /**
     * Posted to the main looper, so it can be called from any thread; the dialog runs through the
     * support fragment manager and only has a confirm button.
     */
    public void showAlert(final String text){

        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                new CircleDialog.Builder()
                        .setTitle("提示")
                        .setWidth(0.7F)
                        .setText(text)
                        .setPositive("确定",null)
                        .show(getSupportFragmentManager());


            }
        });

    }

    /**
     * 展示切换服务器弹窗
     */
    public void showSwitchServiceAlert(final String text){

        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.e("CircleDialog","------开始显示弹窗 : "+isShowSwitchServiceAlert);
                if (!isShowSwitchServiceAlert){
                    new CircleDialog.Builder()
                            .setTitle("提示")
                            .setWidth(0.7F)
                            .setText(text)
                            .setNegative("取消",null)
                            .setOnDismissListener(dialog -> {
                                // Clearing the flag on dismissal lets a later call show the dialog
                                // again.
                                isShowSwitchServiceAlert = false;
                            })
                            .setOnShowListener((dialog, holder) -> {
                            })
                            .setPositive("切换", (view) -> {
                                ServiceUrlUtils.switchRegion();
                                ServiceUrlUtils.restartMainActivity(BaseActivity.this,false);
                            })
                            .show(getSupportFragmentManager());
                    // Set in the same main-thread run as show, so any runnable posted afterwards
                    // already sees true.
                    isShowSwitchServiceAlert = true;
                }

            }
        });

    }


    /**
     * Same as the single-argument showAlert, with a caller-chosen title and button text.
     */
    public void showAlert(final String title,final String msg,final String SureText){

        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                new CircleDialog.Builder()
                        .setTitle(title)
                        .setWidth(0.7F)
                        .setText(msg)
                        .setPositive(SureText,null)
                        .show(getSupportFragmentManager());


            }
        });

    }

    /**
     * Uses the default labels 取消 and 确认 for the two buttons.
     */
    public void showCancelAlert(final String title, final String msg, final AlertHandler handler){
        showCancelAlert(title, msg, "取消", "确认", handler);

    }


    /**
     * handler must not be null: the cancel button calls handler.cancel and the confirm button
     * calls handler.success.
     */
    public void showCancelAlert(final String title,final String msg,final String cancelTitle,final String SureTitle,final AlertHandler handler){

        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                new CircleDialog.Builder()
                    .setTitle(title)
                    .setWidth(0.7F)
                    .setText(msg)
                    .setNegative(cancelTitle, (view) -> {handler.cancel();})
                    .setPositive(SureTitle, (view) -> {handler.success();})
                    .show(getSupportFragmentManager());
            }
        });

    }




    /**
     * 弹出提示
     *
     * @param msg 需要提示的字符串,
     */
    public void showMsg(String msg) {
        // Same signature as IBaseView.showMsg; shows a toast through ToastUtils.
        ToastUtils.showMessage(BaseActivity.this,msg);
    }

    //退出登录

    public void Logout() {
        runOnUiThread(new Runnable() {
            public void run() {
                //友盟登出
                MobclickAgentUtils.event(BaseActivity.this,"LOGOUT");
                MobclickAgent.onProfileSignOff();

                requestLogout();
                MyApplication.clearData();
                Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
                startActivity(intent);
                //自定义动画
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                BaseActivity.this.finish();
            }
        });
    }

    private void requestLogout(){

        // Both callbacks are empty, so the result of the logout request is ignored.
        NetTools.shared().post(this, "user.logout", null, null,false,new FastResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {

            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }
    /**
     * Static, so one manager is shared by every instance; fetched lazily in the first onStart that
     * runs with clickEmptyHiddenKeyboard true.
     */
    static public InputMethodManager inputMethodManager;
    public boolean edIsFocusd = false;


    /**
     * Meant for editor-action callbacks. With a key event it is true when actionId equals one of
     * the listed codes and the event is ACTION_UP; actionId is compared with both EditorInfo
     * action ids and KeyEvent key codes. Without an event only IME_ACTION_DONE and
     * IME_ACTION_SEARCH count. Example: IME_ACTION_DONE with a null event gives true; IME_NULL
     * with an ACTION_DOWN event gives false.
     */
    public boolean isKeyEnter(int actionId, KeyEvent keyEvent) {
        if (keyEvent != null) {
            boolean isKeyEnter = false;
            isKeyEnter |= actionId == EditorInfo.IME_NULL;
            isKeyEnter |= actionId == EditorInfo.IME_ACTION_DONE;
            isKeyEnter |= actionId == KeyEvent.KEYCODE_ENTER;
            isKeyEnter |= actionId == KeyEvent.KEYCODE_SEARCH;
            isKeyEnter |= actionId == KeyEvent.KEYCODE_DPAD_CENTER;
            if (isKeyEnter) {
                if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }
            }
        } else {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                return true;
            }
        }
        return false;
    }




    /**
     * Missing ids are ignored; an id that is not a TextView throws ClassCastException.
     */
    public void setText(int resId, String str) {
        TextView iv = (TextView) findViewById(resId);
        if (iv != null) {
            iv.setText(str);
        }
    }

    public SpringView springView;

    private KeyboardChangeListener mKeyboardChangeListener;





    /**
     * Raw screen coordinates of the last ACTION_DOWN, used as the origin for measuring a drag.
     */
    private int downX=0;
    private int downY=0;

    /**
     * 点击空白处是否隐藏键盘
     */
    public boolean clickEmptyHiddenKeyboard = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!clickEmptyHiddenKeyboard) {
            return super.dispatchTouchEvent(ev);
        }
        int actionType = ev.getAction();
        //视图的x坐标
        int x = (int) ev.getRawX();
        //视图的y坐标
        int y = (int) ev.getRawY();
        switch (actionType) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();

                break;
            case MotionEvent.ACTION_MOVE:

                // Example: down at (100,200), move to (112,200) gives a dx of 12, which is more
                // than 10, so the keyboard hides; moves within 10 pixels on both axes keep it.
                int mx = x - downX;
                int my = y - downY;
                if (Math.abs(mx) > 10 || Math.abs(my) > 10) {
                    if (clickEmptyHiddenKeyboard) {
                        hideIme();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release counts as on an EditText only if ViewUtil.isContainTouchPointInView
                // finds the point in one of editTextArray's views; otherwise the keyboard hides.
                if (!ViewUtil.isContainTouchPointInView(editTextArray, x, y)) {
                    if (clickEmptyHiddenKeyboard) {
                        hideIme();
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 当前 Activity 上的所有 EditText
     */
    private final ArrayList<EditText> editTextArray = new ArrayList<>();
    /**
     * Cached on the first onStart that finds it; once set, later onStart calls do not rescan.
     */
    public View decorView;


    @Override
    protected void onStart() {
        super.onStart();
        if (!clickEmptyHiddenKeyboard) {
            return;
        }
        if (inputMethodManager == null) {
            inputMethodManager =(InputMethodManager)BaseActivity.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
        }

        if (decorView == null) {
            // peekDecorView returns null if the window decor does not exist yet; decorView then
            // stays null and the next onStart tries again.
            decorView = getWindow().peekDecorView();
            if (decorView != null) {
                ArrayList<View> touchables = decorView.getTouchables();
                for (int i = 0; i < touchables.size(); i++) {
                    View v = touchables.get(i);
                    if (v instanceof EditText) {
                        editTextArray.add((EditText) v);
                    }
                }
            }
        }
    }

    /**
     * Does nothing until decorView is cached, while the window has no token, or when no input
     * method is active.
     */
    public void hideIme() {
        if (decorView != null && decorView.getWindowToken() != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(
                    decorView.getWindowToken(),
                    0);
        }
    }

    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节 --start
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        return resources;
        //禁止app字体大小跟随系统字体大小调节  --end
    }

    /**
     * Empty implementation of KeyboardChangeListener.KeyBoardListener; subclasses override it to
     * react to the keyboard.
     */
    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {

    }

    public void showLoading() {
        // Both variants post to the UI thread; an empty title leaves the popup without a title.
        BaseActivity.this.runOnUiThread(() -> creLoading(""));
    }
    public void showLoading(String title) {
        BaseActivity.this.runOnUiThread(() -> creLoading(title));
    }

    /**
     * Returns early if the screen is finishing or a popup is already showing, so at most one
     * loading popup exists. The popup has no shadow, is not closed by outside taps and is
     * destroyed on dismiss.
     */
    private  void creLoading(String title){
        if (BaseActivity.this.isFinishing()) {
            return;
        }
        if ((mProgressDialog != null) && mProgressDialog.isShow()) {
            return;
        }
        mProgressDialog = new LoadingPopupView(this, 0);
        if (!TextUtils.isEmpty(title)){
            mProgressDialog.setTitle(title);
        }
        new XPopup.Builder(BaseActivity.this).autoOpenSoftInput(false).isDestroyOnDismiss(true).hasShadowBg(false).isRequestFocus(false)
                .dismissOnTouchOutside(false).asCustom(mProgressDialog).show().popupInfo.isRequestFocus =true;
    }



    /**
     * Clears the field after dismissing so the next creLoading builds a new popup; while finishing
     * it does nothing and the field is kept.
     */
    private void dismissLoading() {
        if (BaseActivity.this.isFinishing()) {
            return;
        }
        if ((mProgressDialog != null) && mProgressDialog.isShow()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
    public void stopLoading() {
        this.runOnUiThread(() -> dismissLoading());
    }

}

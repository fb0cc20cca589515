/*
 * Menu for the venue's basic settings. Each row opens a different management screen: venue info,
 * WeChat settings, staff list, booking settings, classrooms and coach leave. Every entry first
 * checks a venue permission key with MyApplication.placeHasPower. Without that permission the user
 * only sees 权限不足 and stays on this screen.
 */
package com.pritatec.mlmanager.module.home.place;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.HandleType;
import com.pritatec.mlmanager.module.home.bookCourse.CoachAskLeaveActivity;
import com.pritatec.mlmanager.module.home.schedule.ClassRoomManagerActivity;

public class PlaceBaseSetActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout llTop;
    private LinearLayout Noti;
    private LinearLayout menu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_base_set);
        initTitleLayout("基本设置");
    }


    @Override
    public void onClick(View v) {
        // Every branch follows the same pattern: a permission check that returns early on failure,
        // then pushNext to the target screen.
        if (v.getId()==R.id.layout_1){
            if (!MyApplication.placeHasPower("place_msg")){
                showMsg("权限不足");
                return;
            }
            Intent intent = new Intent(this, PlaceMsgActivity.class);
            // HandleType.SHOW is passed so PlaceMsgActivity opens the venue information in its
            // show mode.
            intent.putExtra("type", HandleType.SHOW);
            pushNext(intent);
        }else if (v.getId()==R.id.layout_2){
            if (!MyApplication.placeHasPower("wechat")){
                showMsg("权限不足");
                return;
            }
            pushNext(new Intent(this, PlaceWeChatActivity.class));
        }else if (v.getId()==R.id.layout_3){
            if (!MyApplication.placeHasPower("staff")){
                showMsg("权限不足");
                return;
            }
            pushNext(new Intent(this, StaffListActivity.class));
        }else if (v.getId()==R.id.layout_4){
            if (!MyApplication.placeHasPower("book_set")){
                showMsg("权限不足");
                return;
            }
            pushNext(new Intent(this, PlaceBaseBookSetActivity.class));
        }else if (v.getId()==R.id.layout_6){
            if (!MyApplication.placeHasPower("classroom")){
                showMsg("权限不足");
                return;
            }
            pushNext(new Intent(this, ClassRoomManagerActivity.class));
        }else if (v.getId()==R.id.layout_7){
            if (!MyApplication.placeHasPower("service_coach_leave")){
                showMsg("权限不足");
                return;
            }
            pushNext(new Intent(this, CoachAskLeaveActivity.class));
        }
    }
}

/*
 * Menu of three booking-settings entries: each row opens BookSetActivity with a type string naming
 * which booking kind to edit.
 */
package com.pritatec.mlmanager.module.home.place;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.module.home.systemSetting.BookSetActivity;

public class PlaceBaseBookSetActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout llTop;
    private LinearLayout Noti;
    private LinearLayout menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_base_book_set);
        initTitleLayout("预约设置");
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.layout_1){
            jumpBookSet("common");
        }else if (v.getId()==R.id.layout_2){
            jumpBookSet("group");
        }else if (v.getId()==R.id.layout_3){
            jumpBookSet("coach");
        }
    }


    /**
     * Row ids map to types: layout_1 gives "common", layout_2 "group", layout_3 "coach";
     * BookSetActivity reads it from the "type" extra.
     */
    void jumpBookSet(String type){
        Intent intent = new Intent(this, BookSetActivity.class);
        intent.putExtra("type",type);
        pushNext(intent);
    }
}

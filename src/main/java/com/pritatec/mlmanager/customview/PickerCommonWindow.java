/*
 * Shows a dimmed bottom-sheet wheel picker over the current activity for a list of CommonBean
 * items, and reports the confirmed item with its index. One shared instance is reused. Each
 * showWindow call stores the context, rebuilds the popup and its views through init, swaps in the
 * new listener, then fills the wheel and shows it. The listener is read only when the confirm
 * button is pressed, so setting it after init is fine.
 */
package com.pritatec.mlmanager.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ColorUtils;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.CommonBean;
import com.pritatec.mlmanager.customview.easypopu.EasyPopup;
import com.pritatec.mlmanager.wheelpicker.WheeCommonPicker;

import java.util.List;

public class PickerCommonWindow
{
    /**
     * Created lazily by shared() without any locking, so calls should come from a single thread
     * such as the UI thread.
     */
    private static PickerCommonWindow instance = null;

    private Context                             context;

    EasyPopup pickerPopu;

    private WheeCommonPicker wheelPicker;

    public interface OnObjectSelectedListener
    {
        void onObjectSelected(CommonBean object, int index);
    }

    OnObjectSelectedListener onObjectSelectedListener;


    public static PickerCommonWindow shared()
    {
        // 单例是需要的啊
        if (instance == null)
        {
            instance = new PickerCommonWindow();
        }
        return instance;
    }

    public void showWindow(Context context, List<CommonBean> list, OnObjectSelectedListener onObjectSelectedListener)
    {
        // A null or empty list returns before anything is built, so no popup appears and the
        // previously stored listener stays in place.
        if (list == null || list.size() == 0)
        {
            return ;
        }
        this.context = context;
        init();
        this.onObjectSelectedListener = onObjectSelectedListener;
        setDataAndShow(list);
    }

    private void init()
    {
        // init builds a fresh popup on every call, replacing pickerPopu and wheelPicker. The
        // layout must contain btn_cancel, btn_commit and a WheeCommonPicker with id wheelpicker.
        pickerPopu = (EasyPopup)EasyPopup.create()
                .setDimColor(Color.BLACK)
                .setDimValue((float) 0.5)
                .setBackgroundDimEnable(true)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setContentView(context, R.layout.layout_common_picker)
                .apply();

        pickerPopu.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerPopu.dismiss();
            }
        });
        pickerPopu.findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup is dismissed before the checks, so confirming closes it even when no
                // item can be reported.
                pickerPopu.dismiss();
                if (wheelPicker.getData().size() == 0)
                {
                    return ;
                }

                if (onObjectSelectedListener != null)
                {
                    // The cast to CommonBean holds because setDataAndShow only accepts a
                    // List<CommonBean>. For example, confirming with the wheel on position 2
                    // passes list.get(2) and 2.
                    onObjectSelectedListener.onObjectSelected((CommonBean) wheelPicker.getData().get
                            (wheelPicker.getCurrentItemPosition()), wheelPicker.getCurrentItemPosition());
                }


            }
        });

        wheelPicker = pickerPopu.findViewById(R.id.wheelpicker);
        wheelPicker.setItemTextColor(ColorUtils.getColor(R.color.gray_999));
        wheelPicker.setSelectedItemTextColor(ColorUtils.getColor(R.color.black));
        wheelPicker.setCurtain(false);
        wheelPicker.setAtmospheric(false);
        wheelPicker.setOnItemSelectedListener(new WheeCommonPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheeCommonPicker picker, Object data, int position) {

            }
        });
    }


    /**
     * Public, but init must have run first so that wheelPicker and pickerPopu exist. The context
     * must be an Activity because of the cast. The wheel restarts at the first item on every call.
     */
    public void setDataAndShow(List<CommonBean> list)
    {
        wheelPicker.setData(list);
        wheelPicker. setSelectedItemPosition(0);
        pickerPopu.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


}

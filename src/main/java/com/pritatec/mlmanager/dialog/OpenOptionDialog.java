/*
 * Lists the name of every OpenOptionEnum in a PickerWindow and, when the user picks one, maps the
 * chosen text back to its enum and passes it to the listener.
 */
package com.pritatec.mlmanager.dialog;

import android.content.Context;

import com.pritatec.mlmanager.customview.PickerWindow;
import com.pritatec.mlmanager.enums.OpenOptionEnum;

import java.util.ArrayList;
import java.util.List;

public class OpenOptionDialog {

    public interface SelectOpenOptionListener {
        void onSelectOpenOption(OpenOptionEnum openOptionEnum);
    }

    public static void showDialog(Context context, SelectOpenOptionListener listener) {
        PickerWindow pickerWindow = new PickerWindow(context, (data, position) -> {
            if (listener != null) {
                // The position argument is ignored; the picked string is turned back into an enum
                // through valueOfName.
                listener.onSelectOpenOption(OpenOptionEnum.valueOfName(data));
            }
        });
        List<String> list = new ArrayList<>();
        for (OpenOptionEnum value : OpenOptionEnum.values()) {
            list.add(value.getName());
        }
        pickerWindow.showDatas(list);
    }

}

// Stand-in for Android-CircleDialog's callback.ConfigButton (library not served): lets callers edit a button's params.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ButtonParams;

public interface ConfigButton {
    void onConfig(ButtonParams params);
}

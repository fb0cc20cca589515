// Stand-in for Android-CircleDialog's callback.ConfigDialog (library not served): lets callers edit the dialog's params.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.DialogParams;

public interface ConfigDialog {
    void onConfig(DialogParams params);
}

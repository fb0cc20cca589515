// Stand-in for Android-CircleDialog's callback.ConfigProgress (library not served): lets callers edit the progress params.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ProgressParams;

public interface ConfigProgress {
    void onConfig(ProgressParams params);
}

// Stand-in for Android-CircleDialog's callback.ConfigItems (library not served): lets callers edit the item list's params.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ItemsParams;

public interface ConfigItems {
    void onConfig(ItemsParams params);
}

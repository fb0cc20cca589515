// Stand-in for Android-CircleDialog's params.ProgressParams (library not served). The app sets no field on it.
package com.mylhyl.circledialog.params;

public class ProgressParams {
}

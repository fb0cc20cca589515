/*
 * Holds settings for a UIActionSheet: title text, gray title color, the option list and a dismiss
 * listener.
 */
package com.pritatec.mlmanager.utils;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

class Parameter {
    String mTitle = "";
    int mTitleTextColor = Color.parseColor("#959595");
    List<Option> mOptions = new ArrayList<Option>();
    UIActionSheet.UIActionSheetDismissListener mSheetDismissListener;
}

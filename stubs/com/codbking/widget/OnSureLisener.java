// Stand-in for codbking PickTime's com.codbking.widget.OnSureLisener: called with the confirmed date.
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {
    void onSure(Date date);
}

// Stand-in for codbking PickTime's com.codbking.widget.OnChangeLisener: called whenever a wheel changes.
package com.codbking.widget;

import java.util.Date;

public interface OnChangeLisener {
    void onChanged(Date date);
}

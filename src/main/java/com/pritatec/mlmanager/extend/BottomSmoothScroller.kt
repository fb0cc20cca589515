/*
 * Scrolls a RecyclerView smoothly, slower than the library default, ending with the target item's
 * bottom on the list's bottom edge.
 */
package com.pritatec.mlmanager.extend

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearSmoothScroller

class BottomSmoothScroller constructor(context: Context) :
    LinearSmoothScroller(context) {

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // 40 ms per inch, divided by screen dpi, gives milliseconds per pixel.
        return 40f / displayMetrics.densityDpi
    }

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_END
    }
}

/*
 * Turns raw touches on a view into separate single-click and double-click callbacks. onTouch
 * records the touched view and feeds each event to a GestureDetector, whose confirmed single tap
 * or double tap is forwarded to the OnTouchGestureListener together with that view.
 */
package com.pritatec.mlmanager.module.home.coursevideo.weiget

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class OnClickAndDoubleClickListener(context: Context, private val listener: OnTouchGestureListener) : View.OnTouchListener {
    private var currentView: View? = null
    private val gestureDetector: GestureDetector

    init {
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Runs only once the double-tap timeout passes without a second tap, so a double tap
            // never also produces a single click.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                currentView?.let { listener.onSingleClick(it) }
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                currentView?.let { listener.onDoubleClick(it) }
                return true
            }
        })
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The view is stored first because the gesture callbacks only receive the MotionEvent.
        currentView = v
        gestureDetector.onTouchEvent(event)
        // Returning true consumes every event, so the view's own touch handling does not run.
        return true
    }

    interface OnTouchGestureListener {
        fun onSingleClick(view: View)
        fun onDoubleClick(view: View)
    }
}

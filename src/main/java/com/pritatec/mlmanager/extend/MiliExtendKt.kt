/*
 * Extension helpers for views and typed text: number parsing that returns -1 for any unusable
 * input, turning views off for touch and focus, scrolling containers to their end once layout has
 * run, and a typewriter effect tied to a lifecycle. The helpers share no state, and each one works
 * only on its own receiver.
 */
package com.pritatec.mlmanager.extend

import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.pritatec.mlmanager.module.ai.adapter.AiChatListAdapter

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun String.toCount(): Int {
    // Empty, unparsable, zero or negative input all give -1. For example, "12" gives 12, while
    // "0", "-5" and "abc" each give -1.
    if (length == 0) return -1
    val count: Int
    count = try {
        toInt()
    } catch (e: Exception) {
        e.printStackTrace()
        return -1
    }
    return if (count > 0) count else -1
}


fun String.toPrice(): Double {
    if (length == 0) return -1.0
    val price: Double
    price = try {
        toDouble()
    } catch (e: Exception) {
        e.printStackTrace()
        return -1.0
    }
    // Same rule as toCount: "2.5" gives 2.5, while "0.0" or "x" gives -1.0.
    return if (price > 0.0) price else -1.0
}


val TextView.textToTrim
    get() = text.toString().trim()

val AbstractExpandableItem<*>.subItemCount: Int
    get() = if (this.subItems == null) 0 else this.subItems.size

//不可点击
fun View.unClickable(){
    this.isClickable = false
    this.isFocusable = false
    this.isFocusableInTouchMode = false
}

//不可点击
fun EditText.unClickable(){
    this.isClickable = false
    this.isFocusable = false
    this.isFocusableInTouchMode = false
    this.isCursorVisible = false
    this.isLongClickable = false
    this.isEnabled = false
}

fun NestedScrollView.scrollToBottom(){
    // Posting waits until pending layout is done, so fullScroll sees the final content height.
    this.post {
        this.fullScroll(View.FOCUS_DOWN)
    }
}

fun RecyclerView.scrollToBottom(){
    this.post {
        val adapter=this.adapter
        // Only the chat list adapter scrolls, and a cast to LinearLayoutManager is required; any
        // other adapter leaves the list where it is.
        if (adapter is AiChatListAdapter){
            val layoutManager=this.layoutManager as LinearLayoutManager   //假设是线性布局
            layoutManager.scrollToPositionWithOffset(adapter.itemCount-1, Int.MIN_VALUE)
        }
    }
}

/**
 * 通过协程逐字显示文本，显示完成后回调 onComplete。
 */
fun TextView.typewriter(
    owner: LifecycleOwner,
    text: String,
    delayMillis: Long = 50L,
    onComplete: (() -> Unit)? = null
): Job {
    return owner.lifecycleScope.launch {

        // 先清空
        setText("")

        // Each pass shows one more character, so a 3-character text takes about 3 × delayMillis
        // before onComplete runs. Cancelling the returned Job, or the owner being destroyed, stops
        // the loop before onComplete runs.
        for (i in text.indices) {
            setText(text.substring(0, i + 1))
            delay(delayMillis)
        }

        onComplete?.invoke()
    }
}

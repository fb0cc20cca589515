/*
 * Holds one sheet row's text, color and action; UIActionSheet runs the action after closing its
 * dialog.
 */
package com.pritatec.mlmanager.utils;

/**
 * UIActionSheet 的一个选项
 */
class Option {
    String mText;
    int mColor;
    Runnable mListener;

    Option(String text, int color, Runnable listener) {
        this.mText = text;
        this.mColor = color;
        this.mListener = listener;
    }
}

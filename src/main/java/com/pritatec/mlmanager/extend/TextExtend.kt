package com.pritatec.mlmanager.extend

import android.widget.TextView

/** 去掉首尾空白的文字（普通函数写法） */
fun getTextToTrim(view: TextView): String = view.getTextToTrim()

/*
 * Calls compareTo through an in-projected Comparable reference with a Double.
 */
package com.pritatec.mlmanager

fun demo(x: Comparable<in Number>) {
    x.compareTo(1.0) // 1.0具有“Double”类型，它是“Number”的子类型
}

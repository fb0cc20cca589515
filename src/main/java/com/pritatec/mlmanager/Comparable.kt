/*
 * Defines an operator compareTo, enabling comparison operators against Number types.
 */
package com.pritatec.mlmanager

interface Comparable<T : Number> {
    operator fun compareTo(other: T): Int
}

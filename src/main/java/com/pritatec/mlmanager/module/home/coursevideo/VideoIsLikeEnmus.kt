/*
 * Maps the liked flag of a video to the string codes "1" and "0".
 */
package com.pritatec.mlmanager.module.home.coursevideo

enum class VideoIsLikeEnmus(val value: String) {
    YES("1"),
    NO("0");

}

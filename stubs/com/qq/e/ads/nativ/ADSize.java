// Stand-in for Tencent GDT's com.qq.e.ads.nativ.ADSize: requested ad width and height.
package com.qq.e.ads.nativ;

public class ADSize {
    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

/*
 * Plain holder of two picture urls. The grid loads the thumbnail, and the preview uses the big
 * url, falling back to the thumbnail when the big one is empty. Being Serializable, it can travel
 * in a Bundle or an Intent.
 */
package com.pritatec.mlmanager.customview.com.lzy.ninegrid;

import java.io.Serializable;

/**
 * One picture of a nine-grid: the small url shown in the grid and the big one shown in preview.
 */
public class NGImageInfo implements Serializable {

    private String thumbnailUrl;
    private String bigImageUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}

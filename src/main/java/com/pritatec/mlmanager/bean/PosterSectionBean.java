/*
 * Models a poster category with name and item count, and a nested PosterBean for each poster's
 * image, preview and text colors; both carry a selection flag starting false.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class PosterSectionBean implements Serializable {

    public String id;
    public String typeId;
    public String posterName;
    public String count;
    public Boolean isSelect = false;

    public static class PosterBean implements Serializable {
        public String id;
        public String typeId;
        public String imageUrl;
        public String previewUrl;
        public String textColor;
        public String textBackgroundColor;
        public Boolean isSelect = false;
    }

}

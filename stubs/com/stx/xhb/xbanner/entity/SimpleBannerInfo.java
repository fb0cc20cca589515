// Stand-in for XBanner's entity.SimpleBannerInfo (library not served): base for banner models made in the app.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo implements BaseBannerInfo {

    @Override
    public String getXBannerTitle() {
        return null;
    }
}

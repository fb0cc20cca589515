// Stand-in for XBanner's entity.BaseBannerInfo (library not served): one banner page's model.
package com.stx.xhb.xbanner.entity;

public interface BaseBannerInfo {
    /** What the page shows; handed back to XBannerAdapter.loadBanner as the model's content. */
    Object getXBannerUrl();

    /** Caption of the page, or null. */
    String getXBannerTitle();
}

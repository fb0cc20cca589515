/*
 * Checks that a card type added with cardCommon 1 under brand 10 appears in the brand's common
 * card type list after login.
 */
package com.pritatec.mlmanager.module.home.cardType;

import org.junit.Test;

/** Manage brand-wide common card types. */
public class BrandCardTypeListActivityTest extends CardCourseTestBase {
    @Test
    public void listCommonCardTypes() {
        addRecord("card.common", "id", "450", "brandId", "10", "cardName", "全城通卡", "cardCate", "1", "cardType", "2",
                "cardCommon", "1", "priceNum", "2999", "status", "1");
        open(BrandCardTypeListActivity.class);
        assertShows("全城通卡");
    }
}

/*
 * Tests turning on online card purchase: the switch is set and saved, then the request, the seed
 * brand's stored flag and the toast are checked.
 */
package com.pritatec.mlmanager.module.home.cardType;

import static org.junit.Assert.assertEquals;

import com.pritatec.mlmanager.AppDriver;

import org.junit.Test;

/** Enable/disable online card purchase. */
public class PayCardActivityTest extends CardCourseTestBase {
    @Test
    public void enablePayCard() {
        open(PayCardActivity.class);
        app.tap("switch_open");
        app.tap("保存");
        assertEquals("1", server.lastRequest("brand.setPayCardEnable").params.get("isEnable"));
        // The server keeps the setting on the brand as isFranchise, so the isEnable of 1 sent
        // above appears there.
        assertEquals("1", seedBrand().getString("isFranchise"));
        assertEquals("保存成功", AppDriver.lastToast());
    }
}

/*
 * Tests the new-user platform coupon. The home screen offers it until it is received, receiving
 * twice adds only one coupon, and the received coupon is listed with its amount among the user's
 * coupons.
 */
package com.pritatec.mlmanager.module.home.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pritatec.mlmanager.module.home.cardType.CardCourseTestBase;

import org.junit.Test;

/** Receive platform coupons (new-user offer), then see them among my coupons. */
public class NewCouponActivityTest extends CardCourseTestBase {
    @Test
    public void homeOffersTheCouponUntilReceived() {
        loginSeedStaff();
        app.scroll("领取优惠券"); // below the home's figures
        app.tap("领取优惠券");
        assertTrue(app.top() instanceof NewCouponActivity);
        app.tap("llReceive");
        app.back();
        // After the coupon is received and the user goes back, the home's banner view rlNewCoupon
        // is GONE, so the offer is hidden from then on.
        assertEquals(android.view.View.GONE, app.top().findViewById(com.pritatec.mlmanager.R.id.rlNewCoupon).getVisibility());
    }

    @Test
    public void receiveCoupon() {
        open(NewCouponActivity.class);
        assertShows("新用户专享券");
        app.tap("llReceive");
        // The server's brand.myCoupon collection holds received coupons: one after the first tap,
        // and still one after the second.
        assertEquals(1, server.records("brand.myCoupon").size());
        app.tap("llReceive"); // already received: nothing more is sent
        assertEquals(1, server.records("brand.myCoupon").size());
    }

    @Test
    public void seeMyCoupons() {
        open(NewCouponActivity.class);
        app.tap("llReceive");
        app.start(new android.content.Intent(com.pritatec.mlmanager.AppDriver.context(), MyCouponListActivity.class));
        assertShows("新用户专享券");
        assertShows("100元");
    }
}

/*
 * Logs in while a second, joined brand exists and checks the brand picker. Status 1 lets the staff
 * enter that brand's place 101, while status 10 keeps them on the picker with an under-review
 * notice.
 */
package com.pritatec.mlmanager.module.home.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pritatec.mlmanager.module.MainActivity;
import com.pritatec.mlmanager.base.MyApplication;

import org.junit.Test;

public class BrandChooseActivityTest extends BrandTestBase {
    @Test
    public void loginAndPickJoinedBrand() {
        addJoinedBrand("1");
        loginSeedStaff();
        // With two brands, the login stops at the picker instead of going straight to the main
        // screen.
        assertTrue(app.top() instanceof BrandChooseActivity);
        assertShows("创建的品牌");
        assertShows("加入的品牌");
        app.tap("城东瑜伽");
        assertTrue(app.top() instanceof MainActivity);
        // Picking the joined brand switches the app to its only place, 101.
        assertEquals("101", MyApplication.getPlaceId());
    }

    @Test
    public void brandUnderReviewCannotBePicked() {
        addJoinedBrand("10");
        loginSeedStaff();
        app.tap("城东瑜伽");
        assertShows("品牌审核中");
        assertTrue(app.top() instanceof BrandChooseActivity);
    }
}

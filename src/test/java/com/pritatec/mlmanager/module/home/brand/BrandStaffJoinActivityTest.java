/*
 * Covers joining an existing brand as staff by its display id. A known id adds a staff record and
 * returns to the login screen; an unknown id keeps the join screen open with an error.
 */
package com.pritatec.mlmanager.module.home.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;
import com.pritatec.mlmanager.module.login.LoginActivity;

import org.junit.Test;

public class BrandStaffJoinActivityTest extends StandInTestBase {
    @Test
    public void joinBrandAsStaff() {
        // The brand is found by displayId 880011, not by its brandId 11, and its one place, 101,
        // becomes the new staff record's place.
        server.records("brand").add(JSONObject.parseObject("{\"brandId\":\"11\",\"id\":\"11\",\"displayId\":\"880011\","
                + "\"brandName\":\"城东瑜伽\",\"status\":\"1\",\"brandLevel\":\"0\",\"overDate\":\"\",\"module\":[]}"));
        server.records("place").add(JSONObject.parseObject("{\"id\":\"101\",\"placeId\":\"101\",\"placeName\":\"城东瑜伽馆\","
                + "\"brandId\":\"11\",\"status\":\"1\",\"closed\":\"0\",\"isShowAd\":\"0\"}"));
        loginSeedStaff();
        // the sign-up screen's 加入品牌
        app.start(new Intent(AppDriver.context(), CreateBrandFirstActivity.class));
        app.tap("加入品牌");
        app.type("ed_brand_id", "880011");
        app.tap("加入");
        // joined: back to the login screen, to log in to the new brand
        assertTrue(app.top() instanceof LoginActivity);
        // The new staff record ties puserId 1, the logged-in user, to brand 11.
        JSONObject staff = record("staff", "brandId", "11");
        assertEquals("1", staff.getString("puserId"));
        assertEquals("101", staff.getString("placeId"));
    }

    @Test
    public void unknownBrandIdIsRefused() {
        loginSeedStaff();
        app.start(new Intent(AppDriver.context(), BrandStaffJoinActivity.class));
        // 123456 matches no seeded brand's displayId.
        app.type("ed_brand_id", "123456");
        app.tap("加入");
        assertTrue(app.top() instanceof BrandStaffJoinActivity);
        assertShows("品牌ID不存在");
    }
}

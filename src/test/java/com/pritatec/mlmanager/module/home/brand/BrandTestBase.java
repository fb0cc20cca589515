/*
 * Seeds a second brand, 11, with one place, 101, and a staff record for puserId 1. The seed user
 * then has two brands, so login stops at the brand picker.
 */
package com.pritatec.mlmanager.module.home.brand;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.StandInTestBase;

/** Shared setup of the brand tests: a second brand where the seed staff works, joined (not founded). */
public abstract class BrandTestBase extends StandInTestBase {

    /**
     * status goes into the brand record as given: the tests pass 1 for a usable brand and 10 for
     * one still under review.
     */
    protected void addJoinedBrand(String status) {
        server.records("brand").add(JSONObject.parseObject("{\"brandId\":\"11\",\"id\":\"11\",\"brandName\":\"城东瑜伽\",\"status\":\""
                + status + "\",\"brandLevel\":\"0\",\"overDate\":\"\",\"module\":[]}"));
        server.records("place").add(JSONObject.parseObject("{\"id\":\"101\",\"placeId\":\"101\",\"placeName\":\"城东瑜伽馆\","
                + "\"brandId\":\"11\",\"brandName\":\"城东瑜伽\",\"status\":\"1\",\"closed\":\"0\",\"isShowAd\":\"0\"}"));
        // isFounder 0, isSuper 0 and the single course power make puserId 1 an ordinary staff
        // member of brand 11.
        server.records("staff").add(JSONObject.parseObject("{\"id\":\"210\",\"puserId\":\"1\",\"brandId\":\"11\",\"placeId\":\"101\","
                + "\"trueName\":\"王店长\",\"mobilePhone\":\"13800000001\",\"roleName\":\"教练\",\"isSuper\":\"0\",\"isFounder\":\"0\","
                + "\"isApprove\":\"1\",\"status\":\"1\",\"power\":[\"course\"]}"));
    }
}

package com.pritatec.mlmanager.module.home.brand;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;

public class KTBrandCoachArrangeAtyTest extends StandInTestBase {
    @Test
    public void queryCoachScheduleAcrossBrand() {
        // a second coach of the brand, at the same place
        server.records("staff").add(JSONObject.parseObject("{\"id\":\"201\",\"puserId\":\"2\",\"brandId\":\"10\",\"placeId\":\"100\","
                + "\"trueName\":\"李教练\",\"mobilePhone\":\"13700000002\",\"status\":\"1\",\"isApprove\":\"1\",\"power\":[]}"));
        loginSeedStaff();
        // the brand hub's schedule query entry
        app.start(new Intent(AppDriver.context(), KTBrandCoachArrangeAty.class));
        assertShows("王店长");
        app.tap("李教练");
        assertEquals("201", server.lastRequest("brandPersonal.getScheduleInfo").params.get("employeId"));
    }
}

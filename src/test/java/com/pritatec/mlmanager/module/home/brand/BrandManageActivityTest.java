/*
 * Tests the brand's place switcher. One test adds a second place to brand 10 through the place
 * form and then switches to it; the other switches to the place of a joined brand. Both scroll
 * choose_place_recycler before tapping, because the row they want starts off-screen.
 */
package com.pritatec.mlmanager.module.home.brand;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.HandleType;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.module.home.place.PlaceMsgActivity;

import org.junit.Test;

public class BrandManageActivityTest extends BrandTestBase {
    @Test
    public void addPlaceToBrand() {
        setVipShop(); // a second place is a PRO brand's
        loginSeedStaff();
        app.start(new Intent(AppDriver.context(), BrandManageActivity.class));
        assertShows("ID:880010");
        // the brand's add-place row
        Intent add = new Intent(AppDriver.context(), PlaceMsgActivity.class);
        add.putExtra("type", HandleType.ADD);
        app.start(add);
        app.type("ed_place_name", "演示健身城西店");
        app.type("ed_mobile", "02000000001");
        // The region is picked and confirmed with 提交 before the street address is typed.
        app.tap("layout_site");
        app.tap("提交");
        app.type("ed_address", "西路2号");
        app.tap("保存");
        // Index 1 is the new place, since the seeded place is index 0.
        JSONObject place = server.records("place").getJSONObject(1);
        assertEquals("10", place.getString("brandId"));
        assertEquals("西路2号", place.getString("address"));
        // the founder is staff of the new place too: it is among the brand's places, and opens
        app.start(new Intent(AppDriver.context(), BrandManageActivity.class));
        // (the brand's places end with the new one, above the add-place row)
        RecyclerView list = app.top().findViewById(R.id.choose_place_recycler);
        // Scrolling by the top offset of the second-to-last child brings that row, the new place
        // just above the add row, to the top of the list.
        list.scrollBy(0, list.getChildAt(list.getChildCount() - 2).getTop());
        app.settle();
        app.tap("演示健身城西店");
        assertEquals(place.getString("id"), MyApplication.getPlaceId());
    }

    @Test
    public void switchToPlaceOfOtherBrand() {
        addJoinedBrand("1");
        loginSeedStaff();
        // The joined brand makes login stop at the brand picker, and picking the seed brand gets
        // past it.
        app.tap("演示健身");
        // the home screen's brand switch
        app.start(new Intent(AppDriver.context(), BrandManageActivity.class));
        // scroll the brand list down to the other brand's place
        ((RecyclerView) app.top().findViewById(R.id.choose_place_recycler)).scrollBy(0, 5000);
        app.settle();
        app.tap("城东瑜伽馆");
        assertEquals("101", MyApplication.getPlaceId());
        // Switching place also switches the stored brand, to 11, the joined brand's id.
        assertEquals("11", MyApplication.getBrandValue("brandId"));
    }
}

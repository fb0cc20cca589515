package com.pritatec.mlmanager.module.home.brand;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.MyApplication;

import org.junit.Test;

public class BrandManageActivityTest extends BrandTestBase {
    @Test
    public void switchToPlaceOfOtherBrand() {
        addJoinedBrand("1");
        loginSeedStaff();
        app.tap("演示健身");
        // the home screen's brand switch
        app.start(new Intent(AppDriver.context(), BrandManageActivity.class));
        // scroll the brand list down to the other brand's place
        ((RecyclerView) app.top().findViewById(R.id.choose_place_recycler)).scrollBy(0, 5000);
        app.settle();
        app.tap("城东瑜伽馆");
        assertEquals("101", MyApplication.getPlaceId());
        assertEquals("11", MyApplication.getBrandValue("brandId"));
    }
}

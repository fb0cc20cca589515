package com.pritatec.mlmanager.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ResourceUtils;
import com.pritatec.mlmanager.StandInTestBase;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.VipFuncSectionBean;
import com.pritatec.mlmanager.module.home.AllFunctionActivityKT;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Every jumpKey of the function menu opens its screen, or is refused by its power check. */
public class ActivityChangeCenterTest extends StandInTestBase {

    /** The menu's entries as the all-functions screen hands them to the jump. */
    private static List<VipFuncSectionBean.VipFuncItemBean> menuItems() {
        List<VipFuncSectionBean.VipFuncItemBean> items = new ArrayList<>();
        for (Object group : JSON.parseArray(ResourceUtils.readAssets2String("all_function_menu.json"))) {
            for (Object o : ((JSONObject) group).getJSONArray("action")) {
                JSONObject a = (JSONObject) o;
                VipFuncSectionBean.VipFuncItemBean item = new VipFuncSectionBean.VipFuncItemBean();
                item.jumpKey = a.getString("key");
                item.powerKey = a.getString("key");
                item.scope = a.getString("scope");
                item.name = a.getString("name");
                item.vip = a.getBooleanValue("isPro") ? "1" : "0";
                item.isLimit = a.getBooleanValue("isLimit");
                items.add(item);
            }
        }
        return items;
    }

    private BaseActivity openMenuWithPowers(JSONArray powers) {
        setVipShop();
        seedBrand().put("module", JSON.parseArray("[{module:'module_shop',overDate:'2099-12-31'},"
                + "{module:'module_poster',overDate:'2099-12-31'}]"));
        powers.add("all"); // the home grid's 全部功能 tile
        seedStaff().put("power", powers);
        loginSeedStaff();
        app.tap("全部功能");
        assertEquals(AllFunctionActivityKT.class, app.top().getClass());
        return (BaseActivity) app.top();
    }

    @Test
    public void everyMenuKeyOpensItsScreen() {
        List<VipFuncSectionBean.VipFuncItemBean> items = menuItems();
        JSONArray powers = new JSONArray();
        for (VipFuncSectionBean.VipFuncItemBean item : items) {
            powers.add(item.powerKey);
        }
        BaseActivity menu = openMenuWithPowers(powers);
        List<String> failed = new ArrayList<>();
        for (VipFuncSectionBean.VipFuncItemBean item : items) {
            try {
                ActivityChangeCenter.jumpActivity(menu, item, false);
                app.settle();
                Activity top = app.top();
                if (top == menu) {
                    failed.add(item.jumpKey + ": nothing opened");
                    continue;
                }
                while (app.top() != menu && app.top() != null) {
                    app.top().finish();
                    app.settle();
                }
            } catch (Throwable t) {
                failed.add(item.jumpKey + ": " + t);
                while (app.top() != menu && app.top() != null) {
                    app.top().finish();
                    app.settle();
                }
            }
        }
        assertTrue(items.size() + " keys; failed: " + failed, failed.isEmpty());
    }

    @Test
    public void keyWithoutItsPowerIsRefused() {
        BaseActivity menu = openMenuWithPowers(JSON.parseArray("['visitor']"));
        VipFuncSectionBean.VipFuncItemBean staff = menuItems().stream()
                .filter(i -> "staff".equals(i.jumpKey)).findFirst().get();
        ActivityChangeCenter.jumpActivity(menu, staff, false);
        app.settle();
        assertEquals(menu, app.top());
        assertEquals("权限不足", com.pritatec.mlmanager.AppDriver.lastToast());
    }
}

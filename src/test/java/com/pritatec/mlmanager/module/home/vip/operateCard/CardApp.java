/*
 * Holds static helpers for the card operation tests, which all work on one card record with id 510
 * in the placeUser.userCard collection. card creates that record on first use and reuses it after
 * that, so tests may change the record before manager builds the card manager Intent from it.
 * record looks records up by id and returns them so they can be changed in place. pickNextYear
 * drives a date picker through a private NumberPicker method so that value-change listeners fire.
 */
package com.pritatec.mlmanager.module.home.vip.operateCard;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.bean.ViperCardBean;

import standin.server.StandInServer;

/** Shared setup of the card operation tests: the test's own card, the paid plan, the date picker. */
public final class CardApp {
    /**
     * There are no instances; every member is static.
     */
    private CardApp() {
    }

    /** The test's own call: makes the seed brand paid until the next year. */
    public static void setPaid(StandInServer server) {
        // Changes the first brand record in place, setting brandLevel and overDate.
        JSONObject brand = server.records("brand").getJSONObject(0);
        brand.put("brandLevel", "1");
        brand.put("overDate", "2099-12-31");
    }

    /** The test's own card: a ten-times card of the seed member 张三, two leaves allowed; as the card detail holds it. */
    public static ViperCardBean card(StandInServer server) {
        // The existing record is reused when present, so repeated calls are idempotent and earlier
        // edits such as status or cardType are kept.
        JSONObject card = record(server, "placeUser.userCard", "510");
        if (card == null) {
            card = JSON.parseObject("{id:'510',userCardId:'510',placeId:'100',puserId:'300',userName:'张三',cardId:'401',"
                    + "cardNo:'NO510',cardName:'十次卡',cardCate:'1',cardType:'1',status:'1',openDate:'2026-12-01',"
                    + "overDate:'2027-03-01',sendDate:'2026-12-01',validValue:'10',lastPriceNum:'599',lastPaidMoney:'599',"
                    + "lastRemark:'',leaveOption:'3',leaveNum:'2',leaveAddup:'30'}");
            server.records("placeUser.userCard").add(card);
        }
        // Returns a new bean parsed from a JSON copy. Later edits to the record do not reach a
        // bean already built.
        return JSON.parseObject(card.toJSONString(), ViperCardBean.class);
    }

    /** The record of a collection with the given id, or null. */
    public static JSONObject record(StandInServer server, String collection, String id) {
        // Does a linear search on the id field; the first match wins. id.equals also skips records
        // that have no id.
        for (Object o : server.records(collection)) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Opens the card manager (after login) with the Intent that the card detail screen builds. */
    public static AppDriver manager(AppDriver app, StandInServer server) {
        Intent intent = new Intent(AppDriver.context(), ViperCardManagerActivity.class);
        // The extra is built at call time, so record changes made before manager are what the
        // screen receives.
        intent.putExtra("cardBean", card(server));
        app.start(intent);
        return app;
    }

    /** Puts the test's card on leave from today for ten days (the data a recorded leave leaves). */
    public static void onLeave(StandInServer server, String start, String end, String days) {
        // Makes sure card 510 exists before its status is set to 3.
        card(server);
        record(server, "placeUser.userCard", "510").put("status", "3");
        // The leave period is stored exactly as the caller's strings for start, end and day count.
        server.records("placeUserCard.leave").add(JSON.parseObject("{userCardId:'510',startDate:'" + start
                + "',endDate:'" + end + "',dayNum:'" + days + "'}"));
    }

    /** In the shown date picker, turns the year wheel one step on (as a flick does) and confirms. */
    public static void pickNextYear(AppDriver app) {
        // The year wheel is taken to be the first visible NumberPicker in the top window.
        NumberPicker year = firstPicker(app.topWindow());
        try {
            // setValueInternal is private. Calling it with notifyChange true fires the
            // value-change listener as a scroll would, which the public setValue does not do.
            java.lang.reflect.Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            set.setAccessible(true);
            set.invoke(year, year.getValue() + 1, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Settling lets the listeners update the dialog before 确定 confirms it.
        app.settle();
        app.tap("确定");
    }

    /**
     * Searches depth-first in child order and returns the first picker that is shown; it returns
     * null when no picker is shown.
     */
    private static NumberPicker firstPicker(View v) {
        if (v instanceof NumberPicker && v.isShown()) {
            return (NumberPicker) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker p = firstPicker(((ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }
}

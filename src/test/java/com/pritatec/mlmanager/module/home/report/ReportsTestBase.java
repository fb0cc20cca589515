/*
 * Adds report records to the test server's lists. addSale builds a card change record and
 * addCharge builds a card charge record. Each is filled from a seed member (and card) already in
 * the server's records, then appended and returned so a test can alter it further. Both stamp
 * placeId 100 and the operator 王店长, and both date the record to today or the given day.
 */
package com.pritatec.mlmanager.module.home.report;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.module.home.bookCourse.BookingsTestBase;

import java.time.LocalDate;

/** Shared data of the report tests: card sales and card charges as the stand-in keeps them (see RulesReports). */
public abstract class ReportsTestBase extends BookingsTestBase {
    protected final String TODAY = LocalDate.now().toString(); // at each test's start: a suite may run past midnight

    /** A card sale (changeType 1 new, 6 renew, 7 upgrade, 9 refund) of a seed member, today, sold by the adviser. */
    protected JSONObject addSale(String id, String changeType, String puserId, String cardId, String paidMoney, String adviserId) {
        // The member and the card must already be seeded, because a missing record would leave
        // getString called on null.
        JSONObject member = record("placeUser.placeUser", "puserId", puserId);
        JSONObject card = record("card.card", "id", cardId);
        // An ordered fastjson object, so the fields keep the order they are put in.
        JSONObject r = new JSONObject(true);
        r.put("id", id);
        r.put("placeId", "100");
        r.put("puserId", puserId);
        r.put("trueName", member.getString("trueName"));
        r.put("changeType", changeType);
        // Any kind other than 1, 6 or 7 is labelled 退卡, so changeType 9 reads 退卡.
        r.put("changeTypeStr", changeType.equals("1") ? "发新卡" : changeType.equals("6") ? "续卡" : changeType.equals("7") ? "卡升级" : "退卡");
        r.put("cardId", cardId);
        r.put("cardName", card.getString("cardName"));
        r.put("cardType", card.getString("cardType"));
        // cardType 1 reads 次数卡 and every other type reads 期限卡.
        r.put("cardTypeStr", card.getString("cardType").equals("1") ? "次数卡" : "期限卡");
        r.put("paidMoney", paidMoney);
        r.put("paymentId", "1");
        r.put("paymentName", "现金");
        // Only the id follows adviserId; the adviser's name stays 王店长 even for adviser 77, so
        // filtering own sales can only go by id.
        r.put("referrerUserId", adviserId);
        r.put("referrerTrueName", "王店长");
        r.put("operateTrueName", "王店长");
        r.put("createDate", TODAY);
        server.records("placeUserCard.changeRecord").add(r);
        return r;
    }

    /** A charge (swipe) of a seed member's card: value taken, by the coach of a class, on a day. */
    protected JSONObject addCharge(String id, String puserId, String feeValue, String employeId, String planId, String day) {
        JSONObject member = record("placeUser.placeUser", "puserId", puserId);
        // The card is looked up by puserId in placeUser.userCard, so it is the member's seeded
        // card.
        JSONObject card = record("placeUser.userCard", "puserId", puserId);
        JSONObject r = new JSONObject(true);
        r.put("id", id);
        r.put("placeId", "100");
        r.put("puserId", puserId);
        r.put("trueName", member.getString("trueName"));
        r.put("userMobile", member.getString("userMobile"));
        r.put("userCardId", card.getString("userCardId"));
        r.put("cardName", card.getString("cardName"));
        r.put("cardType", card.getString("cardType"));
        r.put("recordType", "1");
        r.put("feeValue", feeValue);
        r.put("employeId", employeId);
        r.put("planId", planId);
        r.put("operateTrueName", "王店长");
        r.put("remark", "");
        // A day such as TODAY becomes that day at 10:00:00.
        r.put("createTime", day + " 10:00:00");
        server.records("placeQuery.cardRecord").add(r);
        return r;
    }
}

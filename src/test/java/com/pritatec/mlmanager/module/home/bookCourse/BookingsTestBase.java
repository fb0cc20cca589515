/*
 * Lets the booking-screen tests seed the server and open a screen as the logged-in seed staff.
 * addGroupClass writes a timetable row into the place.schedule list. addBooking writes a booked,
 * paid reservation into reserve.group and copies the member's name, mobile and card fields into
 * it. So a booking only works after its plan exists, and only for a puserId that already has both
 * a member record and a card record. Both helpers return the object they added to the list, so a
 * test can change it afterwards or read what the app wrote to it.
 */
package com.pritatec.mlmanager.module.home.bookCourse;


import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;


/** Shared setup of the booking, timetable, review and follow-up tests: the seed staff logged in. */
public abstract class BookingsTestBase extends StandInTestBase {

    /** Logs in as the seed staff, then starts a screen as its caller does. */
    protected Activity open(Class<? extends Activity> screen, Object... extras) {
        // Login comes first, so every screen opened here starts with the seed staff's session
        // already in place.
        loginSeedStaff();
        Intent intent = new Intent(AppDriver.context(), screen);
        // Extras come as name, value pairs, so open(X, "planId", "3001") puts one String extra; a
        // trailing name with no value is skipped because i + 1 must be in range.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof String) {
                intent.putExtra((String) extras[i], (String) v);
            } else if (v instanceof Boolean) {
                intent.putExtra((String) extras[i], (Boolean) v);
            } else {
                // Any value that is neither String nor Boolean must be Serializable, or this cast
                // throws ClassCastException; a null value fails both instanceof checks and is put
                // as a null Serializable.
                intent.putExtra((String) extras[i], (java.io.Serializable) v);
            }
        }
        return app.start(intent);
    }

    /** A group class of 20 places on the timetable (as the stand-in keeps it), 09:00-10:00 on the given day. */
    protected JSONObject addGroupClass(String planId, String courseName, String date) {
        // The fixed fields give a 20-place class at place 100, from 09:00 to 10:00, with employee
        // 1 as coach; only the ids, name and date change per call.
        JSONObject plan = JSON.parseObject("{\"courseId\":\"720\",\"courseType\":\"1\",\"courseTypeStr\":\"团课\","
                + "\"courseColor\":\"#4CAF50\",\"courseDifficult\":\"2\",\"roomId\":\"\",\"roomName\":\"一号教室\",\"employeId\":\"1\",\"coachTrueName\":\"王店长\","
                + "\"peopleNum\":\"20\",\"newPeopleNum\":\"20\",\"status\":\"1\",\"isLineup\":\"0\",\"labelId\":\"\","
                + "\"scheduleStartTime\":\"09:00\",\"scheduleEndTime\":\"10:00\",\"lessonTime\":\"60\",\"placeId\":\"100\"}");
        // id and planId get the same value, so a lookup by either field finds this row.
        plan.put("id", planId);
        plan.put("planId", planId);
        plan.put("courseName", courseName);
        plan.put("scheduleDate", date);
        server.records("place.schedule").add(plan);
        return plan;
    }

    /** A seed member's paid booking of a class with the member's card (status 1 booked). */
    protected JSONObject addBooking(String reserveId, String planId, String puserId) {
        // Both the member and the card record must already exist for this puserId, since their
        // fields are read straight into the booking below.
        JSONObject member = record("placeUser.placeUser", "puserId", puserId);
        JSONObject card = record("placeUser.userCard", "puserId", puserId);
        JSONObject r = JSON.parseObject("{\"status\":\"1\",\"statusStr\":\"已预约\",\"feeValue\":\"1\",\"isPay\":\"1\",\"isOutside\":\"0\","
                + "\"isNotesStatus\":\"0\",\"remark\":\"\",\"employeId\":\"\",\"placeId\":\"100\"}");
        r.put("id", reserveId);
        r.put("reserveId", reserveId);
        r.put("planId", planId);
        r.put("puserId", puserId);
        r.put("trueName", member.getString("trueName"));
        r.put("isMember", member.getString("isMember"));
        r.put("userMobile", member.getString("userMobile"));
        r.put("userCardId", card.getString("userCardId"));
        r.put("cardName", card.getString("cardName"));
        r.put("cardType", card.getString("cardType"));
        r.put("validValue", card.getString("validValue"));
        server.records("reserve.group").add(r);
        return r;
    }
}

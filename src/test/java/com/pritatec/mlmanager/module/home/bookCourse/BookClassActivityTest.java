/*
 * Browses the booking calendar: first the group classes of the chosen day, then the private tab
 * for the same day. It seeds a class today and one tomorrow and checks the day filter. It then
 * changes the day by tapping a day-of-month number in the shown week.
 */
package com.pritatec.mlmanager.module.home.bookCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import java.time.LocalDate;

public class BookClassActivityTest extends BookingsTestBase {

    @Test
    public void browseGroupClassesByDay() {
        LocalDate today = LocalDate.now();
        addGroupClass("3001", "晨间瑜伽", today.toString());
        addGroupClass("3002", "燃脂单车", today.plusDays(1).toString());
        addBooking("4001", "3001", "300");
        open(BookClassActivity.class);
        assertShows("晨间瑜伽");
        assertShows("09:00-10:00");
        assertFalse(shows("燃脂单车"));
        // courseType 1 is what the group tab sends when it loads the day's schedule.
        assertEquals("1", server.lastRequest("place.getScheduleInfo").params.get("courseType"));

        // another day of the shown week
        LocalDate other = today.plusDays(1);
        View day = app.find(String.valueOf(other.getDayOfMonth()));
        // Tomorrow may fall outside the shown week, or its number may belong to another date's
        // view. The tag check catches both cases, and then yesterday is used with its own 燃脂单车
        // class.
        if (day == null || !other.toString().equals(day.getTag())) {
            other = today.minusDays(1);
            addGroupClass("3003", "燃脂单车", other.toString());
        }
        app.tap(String.valueOf(other.getDayOfMonth()));
        assertEquals(other.toString(), server.lastRequest("place.getScheduleInfo").params.get("startDate"));
        assertShows("燃脂单车");
        assertFalse(shows("晨间瑜伽"));

        app.tap("私教课");
        // The private tab keeps the chosen day, sending it as nowDate, and lists coaches rather
        // than group classes.
        assertEquals(other.toString(), server.lastRequest("place.getCoachPlanInfo").params.get("nowDate"));
        assertFalse(shows("燃脂单车"));
        app.tap("王店长");
        assertTrue(app.top() instanceof BookPrivateDetailActivity);
    }
}

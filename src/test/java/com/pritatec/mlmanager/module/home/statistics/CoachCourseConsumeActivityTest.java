/*
 * Seeds two charges today on class 800 and checks the coach row's figures: one class, two visits,
 * and 25 + 30 = 55 in value.
 */
package com.pritatec.mlmanager.module.home.statistics;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.pritatec.mlmanager.module.home.report.ReportsTestBase;

import org.junit.Test;

/** See coach lesson consumption statistics: this month's classes, visits and charged value per coach. */
public class CoachCourseConsumeActivityTest extends ReportsTestBase {
    @Test
    public void seeCoachLessonConsumption() {
        setPaid();
        addCharge("950", "300", "25", "1", "800", TODAY);
        addCharge("951", "301", "30", "1", "800", TODAY);
        open(CoachCourseConsumeActivity.class);
        assertShows("王店长");
        assertEquals("1", ((TextView) app.find("tvcourseTimes")).getText().toString());
        assertEquals("2", ((TextView) app.find("tvpersonTimes")).getText().toString());
        assertEquals("55", ((TextView) app.find("tvtotalCardConsume")).getText().toString());
    }
}

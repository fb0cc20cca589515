/*
 * Checks the review summary screen's course tab and coach tab against the seeded reviews.
 */
package com.pritatec.mlmanager.module.home.evaluate;

import com.pritatec.mlmanager.module.home.bookCourse.BookingsTestBase;

import org.junit.Test;

public class EvaluateActivityTest extends BookingsTestBase {

    @Test
    public void seeCourseAndCoachReviews() {
        // the seed's reviews of 燃脂单车 with 王店长: 张三 5/4, 李四 3/5, and 王五 1/2 not displayed
        open(EvaluateActivity.class);
        assertShows("燃脂单车");
        assertShows("2次评价");
        // Only the two displayed reviews count: course scores 5 and 3 average 4.0, and coach
        // scores 4 and 5 average 4.5.
        assertShows("4.0分");
        app.tap("教练");
        assertShows("王店长");
        assertShows("4.5分");
    }
}

package com.pritatec.mlmanager.module.home.evaluate;

import com.pritatec.mlmanager.module.home.bookCourse.BookingsTestBase;

import org.junit.Test;

public class EvaluateActivityTest extends BookingsTestBase {

    @Test
    public void seeCourseAndCoachReviews() {
        open(EvaluateActivity.class);
        assertShows("流瑜伽");
        assertShows("4.8分");
        assertShows("5次评价");
    }
}

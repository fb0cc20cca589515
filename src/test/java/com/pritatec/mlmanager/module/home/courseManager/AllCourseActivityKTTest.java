package com.pritatec.mlmanager.module.home.courseManager;

import com.pritatec.mlmanager.module.home.cardType.CardCourseTestBase;
import com.pritatec.mlmanager.module.home.courseManager.course.AllCourseActivityKT;

import org.junit.Test;

/** Manage course catalogue (by course type tabs). */
public class AllCourseActivityKTTest extends CardCourseTestBase {
    @Test
    public void browseCourseCatalogue() {
        open(AllCourseActivityKT.class);
        assertShows("团课");
        assertShows("私教课");
        assertShows("燃脂单车");
    }
}

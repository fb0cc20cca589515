/*
 * Checks a member's practice data screen against seeded class data.
 */
package com.pritatec.mlmanager.module.home.vip.exerciseData;

import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.pritatec.mlmanager.module.home.vip.VipTestBase;

import org.junit.Test;

/** See a member's practice data (classes signed in): member detail → 练习数据. */
public class ViperExerciseDataActivityTest extends VipTestBase {
    @Test
    public void seeMemberPracticeData() {
        // A group class schedule at place 100, plus a reservation with status 2 (已签到) linking
        // member 300 to it. The screen counts this one class as 1次 and lists its date and its
        // start time together with the course name.
        server.records("place.schedule").add(JSON.parseObject("{id:'900',planId:'900',placeId:'100',courseName:'瑜伽',"
                + "courseType:'1',courseTypeStr:'团课',lessonTime:'60',scheduleDate:'2026-12-01',scheduleStartTime:'09:00'}"));
        server.records("reserve.group").add(JSON.parseObject("{id:'910',reserveId:'910',planId:'900',puserId:'300',"
                + "placeId:'100',status:'2',statusStr:'已签到'}"));
        // The brand is made paid before opening the detail, so 练习数据 leads to the data screen.
        setPaid();
        openMemberDetail("张三");
        app.tap("练习数据");
        assertTrue(app.top() instanceof ViperExerciseDataActivity);
        assertShows("1次");
        assertShows("2026-12-01");
        assertShows("09:00 瑜伽");
    }
}

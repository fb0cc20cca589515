package com.pritatec.mlmanager.module.home.systemSetting;

import com.pritatec.mlmanager.module.home.bookCourse.BookingsTestBase;

import org.junit.Test;

public class LogcatActivityTest extends BookingsTestBase {

    @Test
    public void seeOperationLog() {
        open(LogcatActivity.class);
        assertShows("删除会员卡");
        assertShows("删除了张三的年卡");
        assertShows("操作人：王店长");
    }
}

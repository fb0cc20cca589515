/*
 * Checks the permission and plan gates on the home screen and the advanced-functions screen. Each
 * test edits the seed staff's powers or the seed brand's plan on the server before logging in,
 * then taps an entry and checks which screen is on top and what prompt or toast appeared. A
 * refused tap leaves the previous screen on top; an allowed tap opens the target screen.
 */
package com.pritatec.mlmanager.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;
import com.pritatec.mlmanager.module.MainActivity;
import com.pritatec.mlmanager.module.home.VipFuncActivity;
import com.pritatec.mlmanager.module.home.courseManager.course.AllCourseActivityKT;
import com.pritatec.mlmanager.module.home.secondKill.SecondKillListActivity;
import com.pritatec.mlmanager.module.home.vip.NewViperActivity;

import org.junit.Test;

import java.time.LocalDate;

/**
 * MyApplication's permission and plan checks as the screens use them: the staff's power list from
 * place.getPlaceDetail, and the brand's paid plan (brandLevel and overDate) from user.login.
 */
public class MyApplicationTest extends StandInTestBase {

    /** Sets the seed brand on a paid plan (1 付费尊享, 2 PRO) until a year from today, as the test's own call. */
    private void payBrand(String level) {
        seedBrand().put("brandLevel", level);
        // The expiry is a year after today in ISO form, so the tests do not age;
        // expiredPaidPlanGetsPrompt overwrites it with yesterday.
        seedBrand().put("overDate", LocalDate.now().plusYears(1).toString());
    }

    @Test
    public void staffWithPowerOpensHomeGridFunction() {
        loginSeedStaff();
        app.tap("课程管理");
        assertEquals(AllCourseActivityKT.class, app.top().getClass());
    }

    @Test
    public void staffWithoutPowerIsRefusedFromHomeGrid() {
        // Removing the course power before login is all that separates this refusal from the
        // successful tap in the test above.
        seedStaffPowers().remove("course");
        loginSeedStaff();
        app.tap("课程管理");
        assertEquals("权限不足", AppDriver.lastToast());
        assertEquals(MainActivity.class, app.top().getClass());
    }

    @Test
    public void unpaidBrandGetsPaidPlanPrompt() {
        loginSeedStaff();
        assertFalse(MyApplication.isPaidUser());
        // This entry is tapped by its id name rather than by its text.
        app.tap("layout_report_3"); // 新增访客
        assertShows("升级成为青禾健身 付费尊享 用户");
        assertShows("新增访客");
        assertEquals(MainActivity.class, app.top().getClass());
    }

    @Test
    public void paidBrandIsLetThrough() {
        payBrand("1");
        loginSeedStaff();
        app.tap("layout_report_3"); // 新增访客
        assertEquals(NewViperActivity.class, app.top().getClass());
    }

    @Test
    public void expiredPaidPlanGetsPrompt() {
        payBrand("1");
        // Yesterday's date shows that the paid level alone is not enough: overDate must still lie
        // ahead.
        seedBrand().put("overDate", LocalDate.now().minusDays(1).toString());
        loginSeedStaff();
        app.tap("layout_report_3");
        assertShows("升级成为青禾健身 付费尊享 用户");
        assertEquals(MainActivity.class, app.top().getClass());
    }

    @Test
    public void unpaidBrandGetsProPromptForVipFunction() {
        loginSeedStaff();
        app.tap("高级功能");
        assertEquals(VipFuncActivity.class, app.top().getClass());
        // With no paid level, the advanced screen still opens, but this entry shows the PRO prompt
        // and the screen stays put.
        app.tap("秒杀");
        assertShows("升级青禾健身 PRO 高级版本");
        assertEquals(VipFuncActivity.class, app.top().getClass());
    }

    @Test
    public void proBrandOpensVipFunction() {
        payBrand("2");
        loginSeedStaff();
        app.tap("高级功能");
        app.tap("秒杀");
        assertEquals(SecondKillListActivity.class, app.top().getClass());
    }

    @Test
    public void proBrandStaffWithoutPowerIsRefusedByActivityChangeCenter() {
        payBrand("2");
        // On a PRO plan with the power removed, the plan check passes and the power check still
        // refuses, so the two are separate gates.
        seedStaffPowers().remove("second_kill");
        loginSeedStaff();
        app.tap("高级功能");
        app.tap("秒杀");
        assertEquals("权限不足", AppDriver.lastToast());
        assertEquals(VipFuncActivity.class, app.top().getClass());
    }
}

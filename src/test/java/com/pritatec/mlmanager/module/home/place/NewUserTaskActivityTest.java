/*
 * Checks the novice-task screen for the seed staff. Each task's status label reads 去完成 or 已完成
 * depending on what the store already holds. The first task's button must be legible, and tapping
 * the add-staff task opens StaffListActivity. assertReadable computes a contrast ratio between a
 * button's text colour and its background's fill, and status reads a label's text by view id.
 */
package com.pritatec.mlmanager.module.home.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;

public class NewUserTaskActivityTest extends StandInTestBase {
    @Test
    public void followNoviceTaskToAddStaff() {
        loginSeedStaff();
        // the home screen's novice-task banner
        app.start(new Intent(AppDriver.context(), NewUserTaskActivity.class));
        assertShows("录入员工");
        // done as the store holds it: the seed's course, card types and members' cards; no staff or class yet
        assertEquals("去完成", status("tv_status_1"));
        assertEquals("已完成", status("tv_status_2"));
        assertEquals("去完成", status("tv_status_3"));
        assertEquals("已完成", status("tv_status_5"));
        // a 去完成 button's word reads on its own fill (3:1 at least, as the blue words on the white page)
        assertReadable("tv_status_1");
        // The task is tapped by its own text, and it must lead to the staff list.
        app.tap("录入员工");
        assertTrue(app.top() instanceof StaffListActivity);
    }

    /** The button's text colour against its background's colour at its centre (the tests draw no pixels: a
     *  shape's fill, or the picture's centre pixel). */
    private void assertReadable(String id) {
        TextView button = (TextView) app.find(id);
        Drawable bg = button.getBackground();
        Bitmap picture = bg instanceof BitmapDrawable ? ((BitmapDrawable) bg).getBitmap() : null;
        // A bitmap background is sampled at its centre pixel. Any other background is cast to
        // GradientDrawable and its default fill colour is used, so a different drawable type fails
        // the cast.
        int fill = picture != null ? picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2)
                : ((GradientDrawable) bg).getColor().getDefaultColor();
        // calculateContrast returns a ratio from 1 to 21, for example 21 for black on white and 1
        // for two equal colours. It throws if the fill is not fully opaque.
        double contrast = ColorUtils.calculateContrast(button.getCurrentTextColor(), fill);
        assertTrue("contrast " + contrast, contrast >= 3);
    }

    private String status(String id) {
        // Reads the label's text as shown, for example 去完成 or 已完成.
        return ((android.widget.TextView) app.find(id)).getText().toString();
    }
}

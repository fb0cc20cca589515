/*
 * Checks that a member's labels can be chosen from seeded label records and saved back to that
 * member. The test expects the save request to carry the picked label id and the detail screen to
 * show the label name afterwards.
 */
package com.pritatec.mlmanager.module.home.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;

import org.junit.Test;

/** Set a member's labels: member detail → 点击添加标签 (ViperTagActivity) → pick → 保存. */
public class MemberTagsTest extends VipTestBase {
    @Test
    public void setMemberLabels() {
        // Two labels of labelType 1 give the tag screen a choice. Only id 70 is tapped, so
        // labelIds must be exactly that one id, with no second id or separator.
        server.records("place.label").add(JSON.parseObject("{labelId:'70',labelName:'减脂',labelType:'1',group:''}"));
        server.records("place.label").add(JSON.parseObject("{labelId:'71',labelName:'增肌',labelType:'1',group:''}"));
        openMemberDetail("张三");
        app.tap("点击添加标签");
        assertTrue(app.top() instanceof ViperTagActivity);
        app.tap("减脂");
        app.tap("保存");
        assertEquals("70", server.lastRequest("placeUser.setLabel").params.get("labelIds"));
        // After saving, the tag screen closes and the detail screen shows the new label.
        assertTrue(app.top() instanceof ViperDetailActivity);
        assertShows("减脂");
    }
}

/*
 * Seeds four people collecting blind box 701's set and checks the collect detail screen's rows and
 * its completion rate.
 */
package com.pritatec.mlmanager.module.home.blindbox;

import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** See who is collecting a blind box's set and how many finished. */
public class CollectTasksDetailActivityTest extends MarketingTestBase {
    @Test
    public void seeCollectingProgress() {
        BlindboxListActivityTest.blindbox(this);
        // Status 1 reads as 收集中 and status 2 as 已完成; 李四 has 3 of 5 collected, shown as 3个.
        addRecord("place.activeBlindboxGatherItem", "productId", "701", "trueName", "李四", "status", "1",
                "targetNum", "5", "collectNum", "3");
        addRecord("place.activeBlindboxGatherItem", "productId", "701", "trueName", "赵六", "status", "2",
                "targetNum", "5", "collectNum", "5");
        addRecord("place.activeBlindboxGatherItem", "productId", "701", "trueName", "钱七", "status", "1",
                "targetNum", "5", "collectNum", "1");
        addRecord("place.activeBlindboxGatherItem", "productId", "701", "trueName", "孙八", "status", "1",
                "targetNum", "5", "collectNum", "0");
        open(BlindboxListActivity.class);
        app.tap("收集明细");
        assertShows("李四");
        assertShows("收集中");
        assertShows("已完成");
        assertShows("3个");
        // Only 赵六 has status 2, so 1 finished out of 4 collectors gives 25%.
        assertShows("25%"); // 1 of 4 done
    }
}

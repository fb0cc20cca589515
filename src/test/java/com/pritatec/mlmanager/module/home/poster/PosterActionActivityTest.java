/*
 * Checks two ways into a poster preview: picking a template in PosterListActivity, and picking a
 * campaign in PosterActionActivity. Both end with PosterPreviewActivity on top. The first reads
 * the picked PosterBean back out of that screen's "poster" extra and looks its picture up in the
 * server's cloud storage. The second relies on product records added to the server before the
 * screen opens.
 */
package com.pritatec.mlmanager.module.home.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.bean.PosterSectionBean;

import org.junit.Test;

/** Make a campaign poster from a template: pick one of the campaigns on the shelf, see its poster. */
public class PosterActionActivityTest extends PosterTestBase {
    @Test
    public void seeTemplatesOfType() {
        // the poster menu's list of the seed's templates: 节日海报 has two, 活动海报 one
        open(PosterListActivity.class);
        // The header counts come from the seeded templates, so switching the type tab must change
        // it from 2 to 1.
        assertShows("共2套海报模板");
        app.tap("活动海报");
        assertShows("共1套海报模板");
        // each template's picture, served from the cloud storage: seen, and picked for the poster
        app.tap("节日海报");
        app.tap("iv_icon");
        assertShows("已选");
        app.tap("下一步");
        assertEquals(PosterPreviewActivity.class, app.top().getClass());
        PosterSectionBean.PosterBean picked = (PosterSectionBean.PosterBean) app.top().getIntent().getSerializableExtra("poster");
        // The URL must start with the storage's public prefix; what follows the prefix is the key
        // looked up in the server's stored files.
        assertTrue(picked.imageUrl, picked.imageUrl.startsWith("http://media.example/"));
        assertNotNull(server.qiniu().file(picked.imageUrl.substring("http://media.example/".length())));
    }

    @Test
    public void pickCampaignForPoster() {
        JSONObject card = new JSONObject();
        card.put("cardName", "私教体验卡");
        card.put("validValueStr", "30天");
        // Status "1" puts this seckill product on the shelf, and category "2" with price 9.9 is
        // what the list shows as 秒杀价 ¥9.9; the vote product below has status "0".
        addRecord("place.activeSeckillProduct", "id", "901", "productName", "双十二秒杀", "status", "1",
                "productCategory", "2", "price", "9.9", "marketPrice", "199", "sellStartDate", "2026-12-12 10:00:00",
                "sellEndDate", "2026-12-12 22:00:00").put("card", card);
        addRecord("place.activeVoteProduct", "id", "902", "productName", "最美学员评选", "status", "0",
                "productCategory", "7").put("card", card);
        Intent intent = intent(PosterActionActivity.class);
        // The template goes in the same "poster" extra that the preview screen reads, and tapping
        // a campaign forwards to the preview.
        intent.putExtra("poster", campaignTemplate());
        open(intent);
        assertShows("双十二秒杀");
        assertShows("秒杀价 ¥9.9");
        assertEquals(false, shows("最美学员评选")); // off the shelf

        app.tap("双十二秒杀");
        assertEquals(PosterPreviewActivity.class, app.top().getClass());
        // The same price in the preview's own format: no space, and 元 instead of the list's ¥.
        assertShows("秒杀价9.9元");
    }
}

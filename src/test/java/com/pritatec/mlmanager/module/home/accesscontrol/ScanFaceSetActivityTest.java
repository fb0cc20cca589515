/*
 * Checks the face-scan settings: the seeded values are shown, then a new distance, mute mode and
 * greeting are saved onto the door record.
 */
package com.pritatec.mlmanager.module.home.accesscontrol;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScanFaceSetActivityTest extends DoorTestBase {
    @Test
    public void setFaceScanOpening() {
        openDoorHub();
        app.tap("人脸设置");
        assertShows("0.5米");
        assertShows("欢迎光临");
        app.tap("llSensingDistance");
        app.tap("1米");
        app.tap("llVolumeSize");
        app.tap("静音模式");
        app.type("tvOpenPrompt", "早上好");
        app.tap("btnSave");
        // The choices are saved as codes, 2 for the distance and 1 for enableVoice, not as their
        // labels.
        assertEquals("2", door().getString("sensingDistance"));
        assertEquals("1", door().getString("enableVoice"));
        assertEquals("早上好", door().getString("openPrompt"));
    }
}

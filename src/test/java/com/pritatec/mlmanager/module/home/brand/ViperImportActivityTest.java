/*
 * Tests the member import flow that pairs the app with a PC page through a QR scan. The scan
 * helper grants camera permission, logs in, opens the import screen, moves on to the scanner and
 * finishes it with a chosen result, so each test controls the scanned text. The tests then check
 * either the login record the server fills in or the refusal toast.
 */
package com.pritatec.mlmanager.module.home.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Import members on the PC: scan the PC page's QR code; the test hands the scanner the text it reads. */
public class ViperImportActivityTest extends StandInTestBase {
    private void scan(String text) {
        // Camera permission is granted before anything starts, so the step to the scanner is not
        // held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        loginSeedStaff();
        // the brand hub's 批量导入
        app.start(new Intent(AppDriver.context(), ViperImportActivity.class));
        app.tap("下一步");
        Activity scanner = app.top();
        assertEquals(CaptureActivity.class, scanner.getClass());
        // The scanner is finished with RESULT_OK and the text under CameraScan.SCAN_RESULT, the
        // shape a real scan returns; settle lets the import screen handle that result before the
        // assertions run.
        scanner.setResult(Activity.RESULT_OK, new Intent().putExtra(CameraScan.SCAN_RESULT, text));
        scanner.finish();
        app.settle();
    }

    @Test
    public void logInOnPcToImportMembers() {
        // The record is kept by reference, so the checks below read the fields the server writes
        // into this same object when the scan is accepted.
        JSONObject code = JSON.parseObject("{code:'pc-import-51c2'}");
        server.records("place.scanLogin").add(code);
        // The scanned text is JSON whose value equals the record's code, which is how the server
        // matches this record.
        scan("{\"value\":\"pc-import-51c2\"}");
        assertEquals("1", code.getString("puserId"));
        assertEquals("import", code.getString("source"));
    }

    @Test
    public void qrCodeThatIsNotThePcsIsRefused() {
        // Text that is not JSON with a value is refused with a toast, and no scan-login request is
        // made.
        scan("https://example.com/");
        assertShows("ji 解析异常,请扫码正确二维码");
        assertFalse(anyRequest("place.scanLogin"));
    }
}

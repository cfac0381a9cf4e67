/*
 * Opens PermissionUtilsActivity from MainActivity for a result, the way the camera request with
 * code 20010 does. It confirms the explanation dialog, answers the system permission request, and
 * checks the code sent back: 200 when granted, 300 on a first denial, 400 on a repeated one, and
 * 10000 when the dialog is cancelled.
 */
package com.caldanor.hengyang.activity;

import android.content.Intent;

import com.caldanor.hengyang.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The permissions screen as ImageSelector opens it for the camera (code 20010). */
@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsActivityTest {
    private final Start start = new Start();

    /**
     * Returns both transcripts joined, so a caller can check the dialog text and the requested
     * permission names together.
     */
    private String ask() throws Exception {
        start.step("launch .activity.MainActivity");
        Intent intent = new Intent(start.top(), PermissionUtilsActivity.class).putExtra("code", 20010);
        start.top().startActivityForResult(intent, 20010);
        return start.step("wait 10") + start.step("click 确定");
    }

    @Test
    public void grantedGives200() throws Exception {
        String shown = ask();
        assertTrue(shown, shown.contains("授权相机权限说明") && shown.contains("REQUEST_PERMISSIONS_NAMES=[android.permission.CAMERA]"));
        assertTrue(start.step("grant CAMERA").contains("result 200 to MainActivity"));
    }

    @Test
    public void deniedGives300WhileAndroidWouldAskAgainAnd400AfterThat() throws Exception {
        ask();
        // "grant" with no permission names denies the request.
        assertTrue(start.step("grant").contains("result 300 to MainActivity"));
        ask();
        assertTrue(start.step("grant").contains("result 400 to MainActivity"));
        // Opened without a "code" extra, only the cancel button's 10000 is checked.
        start.top().startActivityForResult(new Intent(start.top(), PermissionUtilsActivity.class), 1);
        start.step("wait 10");
        assertTrue(start.step("click 取消").contains("result 10000 to MainActivity"));
    }
}

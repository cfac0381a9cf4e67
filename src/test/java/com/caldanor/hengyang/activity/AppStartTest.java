/*
 * Drives start-up through Start's text steps and checks each screen by the activity on top. On a
 * first launch the privacy dialog shows, its 隐私政策 link opens ExternalActivity, and agreeing leads
 * through two guide pages to MainActivity with its web view loading. A later launch with the
 * ProtocolDialog flag cleared goes straight to the main shell. Closing the dialog instead leaves
 * no activity at all.
 */
package com.caldanor.hengyang.activity;

import android.view.View;
import android.webkit.WebView;

import com.caldanor.hengyang.R;
import com.caldanor.hengyang.Start;
import com.caldanor.hengyang.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: splash → privacy dialog → guide pages → Cordova main shell. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own Start.
     */
    private final Start start = new Start();

    @Test
    public void firstLaunchAgreesThenGuideThenMainShell() throws Exception {
        String shown = start.step("launch");
        // On failure the whole transcript becomes the assertion message, which shows what the
        // dialog actually said.
        assertTrue(shown, shown.contains("《用户协议》、《隐私政策》"));
        start.step("tap tv_content 隐私政策");
        assertEquals("ExternalActivity", start.top().getClass().getSimpleName());
        assertEquals("https://portal.example/app/#/support/about/privacy?from=open",
                start.top().getIntent().getStringExtra("url"));
        start.step("back");
        start.step("click tv_ok");
        assertTrue(start.top() instanceof GuidePageActivity);
        start.step("click guide_page");
        start.step("click guide_page");
        start.step("click 立即体验");
        MainActivity main = (MainActivity) start.top();
        assertEquals("https://portal.example/app/", ((WebView) main.findViewById(R.id.cordova_webview)).getUrl());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_loading).getVisibility());
        // is_first reads 1 rather than its default 0 once the guide has been passed.
        assertEquals(1, SPUtil.getInt("is_first", 0));
    }

    @Test
    public void laterLaunchGoesToMainAfterTwoSeconds() throws Exception {
        SPUtil.put("ProtocolDialog", false);
        start.step("launch");
        // With no dialog pending, the splash must still be on top at 1800 and gone by 2200 of
        // waited time, which pins the switch between the two.
        start.step("wait 1800");
        assertTrue(start.top() instanceof SplashActivity);
        start.step("wait 400");
        assertTrue(start.top() instanceof MainActivity);
    }

    @Test
    public void closingThePrivacyDialogLeavesTheApp() throws Exception {
        start.step("launch");
        String shown = start.step("click tv_close");
        // "top: (none" in the transcript means no activity is left on the stack.
        assertTrue(shown, shown.contains("top: (none"));
    }
}

/*
 * Drives the app through a Start helper that takes one text step at a time (launch, plugin calls,
 * clicks, back, wait, finish) and returns a text report of what happened. The tests then check the
 * top activity, its views and the reported results. Each test begins with MainActivity launched in
 * mainShell, so every plugin step has a screen to act from and return to. The domain rule list set
 * on MyApplication is cleared after each test, so a blocking rule set by one test does not reach
 * the next. The tests cover opening and closing web screens, login results, link handling, pattern
 * lock and fingerprint login.
 */
package com.caldanor.hengyang.plugin.mywebview;

import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.caldanor.hengyang.MyApplication;
import com.caldanor.hengyang.R;
import com.caldanor.hengyang.Start;
import com.caldanor.hengyang.activity.MainActivity;
import com.caldanor.hengyang.activity.PatternLockActivity;
import com.caldanor.hengyang.activity.PromptActivity;
import com.caldanor.hengyang.bean.DoMain;
import com.caldanor.hengyang.util.GsonUtil;
import com.caldanor.hengyang.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MyWebView's actions as the page calls them from the main shell, and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class MyWebViewTest {
    /**
     * Holds the screen stack that every step acts on; JUnit builds a fresh test object, and so a
     * fresh Start, for each test method.
     */
    private final Start start = new Start();

    @Before
    public void mainShell() throws Exception {
        start.step("launch .activity.MainActivity");
    }

    @After
    public void noInterceptList() {
        // Clears the path rules that two of the tests install; without this a later test would
        // still see /blocked redirected to PromptActivity.
        MyApplication.Companion.setDoMain(null);
    }

    /**
     * Returns Start's text report of the step, which tests search with contains rather than
     * matching in full.
     */
    private String step(String line) throws Exception {
        return start.step(line);
    }

    @Test
    public void openPagesWithAndWithoutTitleBarThenClose() throws Exception {
        // The arguments are title, URL and 0; with these the test expects the URL to be loaded in
        // cordova_webview and rl_root to be GONE.
        step("plugin MyWebView open [\"标题\",\"https://portal.example/app/x\",0]");
        ExternalActivity page = (ExternalActivity) start.top();
        assertEquals("https://portal.example/app/x", ((WebView) page.findViewById(R.id.cordova_webview)).getUrl());
        assertEquals(View.GONE, page.findViewById(R.id.rl_root).getVisibility());
        // goBack here must leave MainActivity on top again.
        step("plugin MyWebView goBack []");
        assertTrue(start.top() instanceof MainActivity);

        // The fourth argument is JSON escaped twice, once for Java and once as a string inside the
        // JSON argument array, so the plugin receives {"shareUrl":...,"shareTitle":"t"}; the test
        // expects the share icon to open a dialog listing the share targets.
        step("plugin MyWebView openActivityToolbar [\"分享页\",\"https://portal.example/app/z\",0,"
                + "\"{\\\"shareUrl\\\":\\\"https://portal.example/s\\\",\\\"shareTitle\\\":\\\"t\\\"}\"]");
        page = (ExternalActivity) start.top();
        assertEquals("分享页", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(step("click iv_share").contains("dialog: 分享到 | QQ空间 | QQ | 微信 | 朋友圈"));
        step("back");
        // The back step runs first, while the dialog is still showing; close then reports
        // MainActivity as the top screen.
        assertTrue(step("plugin MyWebView close []").contains("top: " + MainActivity.class.getName()));

        // One rule for portal.example with a type "1" path /blocked; openActivity on that path
        // must land on PromptActivity instead of a web screen.
        MyApplication.Companion.setDoMain(GsonUtil.jsonToBean("{\"status\":200,\"data\":[{\"domain\":\"portal.example\","
                + "\"pathList\":[{\"type\":\"1\",\"name\":\"/blocked\"}]}]}", DoMain.class).getData());
        step("plugin MyWebView openActivity [\"https://portal.example/blocked\",0]");
        assertTrue(start.top() instanceof PromptActivity);
    }

    @Test
    public void loginResultFollowsTheStoredToken() throws Exception {
        step("plugin MyWebView openLogin [\"https://portal.example/login\"]");
        assertEquals("https://portal.example/login", ((WebView) start.top().findViewById(R.id.cordova_webview)).getUrl());
        // No login_token is stored yet, so the result sent back to MainActivity with request code
        // 1010 carries status=9 along with the message passed to closeLogin.
        String shown = step("plugin MyWebView closeLogin [\"done\"]");
        assertTrue(shown, shown.contains("result 1010 to MainActivity") && shown.contains("status=9 message=\"done\""));

        // With a token stored, the same closeLogin call reports status=1.
        SPUtil.put("login_token", "t1");
        step("plugin MyWebView openLogin [\"https://portal.example/login\"]");
        shown = step("plugin MyWebView closeLogin [\"done\"]");
        assertTrue(shown, shown.contains("status=1 message=\"done\""));

        step("plugin MyWebView openLogin [\"https://portal.example/login\"]");
        // Leaving the login screen with back reports status=9 and an empty message, even though
        // token t1 is still stored.
        shown = step("back");
        assertTrue(shown, shown.contains("status=9 message=\"\""));
    }

    @Test
    public void linksInWebScreensFollowTheUrlRules() throws Exception {
        MyApplication.Companion.setDoMain(GsonUtil.jsonToBean("{\"status\":200,\"data\":[{\"domain\":\"portal.example\","
                + "\"pathList\":[{\"type\":\"1\",\"name\":\"/blocked\"}]}]}", DoMain.class).getData());
        // The same link checks run against two kinds of screen: the login page and a plain page
        // opened with open.
        for (String open : new String[]{"openLogin [\"https://portal.example/login\"]", "open [\"t\",\"https://portal.example/a\",0]"}) {
            step("plugin MyWebView " + open);
            WebView view = start.top().findViewById(R.id.cordova_webview);
            // Calls the screen's WebViewClient directly, as the page would when following a link;
            // a non-http scheme must start a VIEW intent outside the app once the wait step lets
            // the main thread run.
            shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "weixin://wap/pay?prepay=1");
            assertTrue(step("wait 10").contains("started outside the app: Intent { act=android.intent.action.VIEW dat=weixin:"));
            step("finish 0");
            // The second URL shows the rule also catching a subdomain of portal.example; each
            // blocked URL opens PromptActivity, and back returns to the web screen.
            for (String blocked : new String[]{"https://portal.example/blocked", "https://m.portal.example/blocked"}) {
                shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, blocked);
                step("wait 10");
                assertTrue(blocked, start.top() instanceof PromptActivity);
                step("back");
            }
            // An ordinary URL on the same domain stays in this view and is loaded with a fixed
            // Referer header.
            shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://portal.example/next");
            assertEquals("https://portal.example/next", shadowOf(view).getLastLoadedUrl());
            assertEquals("http://www.referer.example/", shadowOf(view).getLastAdditionalHttpHeaders().get("Referer"));
            step("back");
        }
    }

    /**
     * Each character picks the view point_<char>, so "1236" clicks four points in that order
     * before confirming with btn_done.
     */
    private void draw(String points) throws Exception {
        for (char p : points.toCharArray()) step("click point_" + p);
        step("click btn_done");
    }

    @Test
    public void patternIsSetTwiceThenMustMatch() throws Exception {
        // Setting a pattern: three points are rejected with a hint asking for at least four, and a
        // second drawing that differs (1235 after 1236) restarts setup. Two equal drawings (1236,
        // 1236) store "1236" under PATTERN_LOCK and return to MainActivity.
        step("plugin MyWebView patternLock []");
        draw("123");
        assertEquals("至少连接4个点，请重新绘制", ((TextView) start.top().findViewById(R.id.tv_hint)).getText().toString());
        draw("1236");
        draw("1235");
        assertEquals("两次绘制不一致，请重新设置", ((TextView) start.top().findViewById(R.id.tv_hint)).getText().toString());
        draw("1236");
        draw("1236");
        assertEquals("1236", SPUtil.getString(PatternLockActivity.PATTERN_LOCK, ""));
        assertTrue(start.top() instanceof MainActivity);

        // Once a token exists, patternLock checks against the stored pattern; a wrong one shows an
        // error hint, and the right one returns a request code 1010 result with status=1 and
        // message "1".
        SPUtil.put("login_token", "t1");
        step("plugin MyWebView patternLock []");
        draw("1235");
        assertEquals("手势密码错误，请重新绘制", ((TextView) start.top().findViewById(R.id.tv_hint)).getText().toString());
        for (char p : "1236".toCharArray()) step("click point_" + p);
        String shown = step("click btn_done");
        assertTrue(shown, shown.contains("result 1010 to MainActivity") && shown.contains("status=1 message=\"1\""));
    }

    @Test
    public void fingerprintLoginReportsSupportThenThePrompt() throws Exception {
        // The shadow of the system BiometricManager decides what canAuthenticate reports to the
        // plugin.
        ShadowBiometricManager manager = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        manager.setCanAuthenticate(false);
        // Without support, the plugin answers at once with code 0 and does not show a prompt.
        String shown = step("plugin MyWebView fingerprintLogin []");
        assertTrue(shown, shown.contains("{\"code\":0,\"msg\":\"您的手机不支持指纹识别\"}"));

        manager.setCanAuthenticate(true);
        step("plugin MyWebView fingerprintLogin []");
        // Completes the open biometric prompt; the wait step lets the success callback run, which
        // reports code 1.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shown = step("wait 10");
        assertTrue(shown, shown.contains("{\"code\":1,\"msg\":\"指纹验证成功\"}"));
    }
}

/*
 * Runs MainActivity against a backend started on a temporary folder of reply files and judges it
 * by the text that Start's steps print. @Before writes the intercept list and the APK body, then
 * starts the backend. Each test writes its own version reply with latest() before launching, and
 * @After stops the backend and clears the application's domain. Assertions match pieces of that
 * step output, such as the dialog line with its texts joined by " | ", the top activity, or the
 * intent an update hands to the installer.
 */
package com.caldanor.hengyang;

import com.caldanor.hengyang.activity.MainActivity;
import com.caldanor.hengyang.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.BackendStandIn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** MainActivity against the backend stand-in: version check and update, intercept list, cordova.js. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    /**
     * A fresh folder for each test, deleted by JUnit afterwards, holds the reply files.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    /**
     * JUnit makes a new instance for each test method, so each test gets its own Start, with an
     * empty stack and counters at zero.
     */
    private final Start start = new Start();
    private BackendStandIn backend;

    @Before
    public void serve() throws Exception {
        // One domain with one listed path of type "1"; the link test expects that path to open the
        // prompt screen and any other path to load.
        write("api.example/app-api/api/intercept/url/list",
                "{\"status\":200,\"data\":[{\"domain\":\"portal.example\",\"pathList\":[{\"type\":\"1\",\"name\":\"/app/blocked\"}]}]}");
        // The download's body; the forced-update test compares the saved file with exactly these
        // bytes.
        write("api.example/d/hy.apk", "apk bytes");
        // Started after the fixed files; the version reply is written later by latest(), and the
        // update test changes it between launches.
        backend = BackendStandIn.start(dir.getRoot());
    }

    @After
    public void stop() {
        backend.stop();
        // The domain is held on the application's companion object, which outlives one test's app,
        // so it is cleared here.
        MyApplication.Companion.setDoMain(null);
    }

    private void write(String path, String text) throws Exception {
        File f = new File(dir.getRoot(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * versionCode goes in as text and updateType as a number; the tests use 1 for a forced update
     * and 0 for an optional one.
     */
    private void latest(String versionCode, int updateType) throws Exception {
        write("api.example/app-api/api/app/version/get_latest", "{\"status\":200,\"data\":{\"name\":\"hy.apk\",\"versionCode\":\"" + versionCode
                + "\",\"versionName\":\"9.9\",\"updateType\":" + updateType + ",\"downUrl\":\"https://api.example/d/hy.apk\",\"des\":\"news\"}}");
    }

    private String launch() throws Exception {
        // Half a second after the launch gives the version request time to be answered; both
        // steps' output is returned so a dialog line is in it.
        return start.step("launch .activity.MainActivity") + start.step("wait 500");
    }

    @Test
    public void newerForcedVersionShowsTheDialogAndDownloadsTheApkToTheInstaller() throws Exception {
        latest("2", 1);
        String shown = launch();
        // The texts are joined with " | " and the last separator is trimmed to " |": title with
        // version, name and description on two lines, the upgrade button. A forced update has no
        // cancel button.
        assertTrue(shown, shown.contains("dialog: 发现新版本 9.9 | hy.apk\nnews | 升级 |") && !shown.contains("取消"));
        String out = start.step("click 升级") + start.step("wait 500");
        // The finished download is handed to an outside screen as a VIEW intent with the APK MIME
        // type.
        assertTrue(out, out.contains("act=android.intent.action.VIEW") && out.contains("typ=application/vnd.android.package-archive"));
        assertArrayEquals("apk bytes".getBytes(StandardCharsets.UTF_8),
                Files.readAllBytes(new File(start.app().getExternalCacheDir(), "hy.apk").toPath()));
    }

    @Test
    public void optionalUpdateShowsOnceInTwoHoursAndAnOlderVersionNothing() throws Exception {
        // An older versionCode brings no dialog, even for a forced update.
        latest("0", 1);
        assertFalse(launch().contains("dialog:"));
        latest("2", 0);
        // The optional update was last offered an hour ago, within the two-hour gap, so it stays
        // hidden.
        SPUtil.put("startTime", System.currentTimeMillis() - 60 * 60 * 1000L);
        assertFalse(launch().contains("dialog:"));
        // Three hours ago is past the gap; the dialog appears with a cancel button, and the launch
        // right after shows nothing again.
        SPUtil.put("startTime", System.currentTimeMillis() - 3 * 60 * 60 * 1000L);
        String shown = launch();
        assertTrue(shown, shown.contains("dialog: 发现新版本 9.9") && shown.contains("取消"));
        assertFalse(launch().contains("dialog:"));
    }

    @Test
    public void listedLinksOpenThePromptOthersLoadAndBackGoesBackInHistory() throws Exception {
        latest("1", 1);
        launch();
        // A path not on the list is not kept by the app and loads in the web view.
        assertTrue(start.step("link https://portal.example/app/news").contains("loaded"));
        // The listed path opens the prompt activity instead of loading.
        assertTrue(start.step("link https://portal.example/app/blocked").contains("top: com.caldanor.hengyang.activity.PromptActivity"));
        assertTrue(start.step("back").contains("top: com.caldanor.hengyang.activity.MainActivity"));
        start.step("wait 300");
        // The wait lets the list request made on returning to the main screen arrive, two list
        // requests in all.
        assertEquals(2, backend.requests().stream().filter(r -> r.path.endsWith("/intercept/url/list")).count());
        MainActivity main = (MainActivity) start.top();
        assertEquals("https://portal.example/app/news", main.getSystemWebView().getUrl());
        start.step("back");
        // Back now steps through the web view's history, to the page that was open before the
        // link.
        assertEquals("https://portal.example/app/", main.getSystemWebView().getUrl());
        // A tel: link is not on the list and loads as well.
        assertTrue(start.step("link tel:10086").contains("loaded"));
    }

    @Test
    public void cordovaJsRequestedByThePageIsServedFromAssets() throws Exception {
        latest("1", 1);
        launch();
        // Size of the asset itself, to compare with what the web view client serves.
        int size = start.app().getAssets().open("www/cordova.js").readAllBytes().length;
        assertTrue(start.step("fetch https://portal.example/app/cordova.js").contains("served by the app: application/x-javascript, " + size + " bytes"));
        // Only cordova.js is answered from the app; other scripts are left to the network.
        assertTrue(start.step("fetch https://portal.example/app/main.js").contains("not served by the app"));
    }
}

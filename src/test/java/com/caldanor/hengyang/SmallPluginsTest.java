/*
 * Launches MainActivity before each test, then calls one plug-in the way the page does, through
 * Start's plugin step. A test checks either the intent that ended up on top as another app's
 * screen, read from Start's stack, or the result line that report prints, whose status is a
 * Cordova PluginResult ordinal. Steps such as finish, click and grant move the flow on between
 * calls, and the PDF test ends on the viewer activity.
 */
package com.caldanor.hengyang;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.webkit.CookieManager;
import android.widget.TextView;
import android.widget.VideoView;

import com.caldanor.hengyang.plugin.player.PlayerActivity;
import com.xhh.pdfui.PDFActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The small plug-ins (Call, ClearChchePlugin, Wps, PDF, Player) as the page calls them from the main shell. */
@RunWith(RobolectricTestRunner.class)
public class SmallPluginsTest {
    /**
     * A new Start per test, so its stack and counters begin empty.
     */
    private final Start start = new Start();

    @Before
    public void mainShell() throws Exception {
        start.step("launch .activity.MainActivity");
    }

    /** The intent of the other app's screen the last step started. */
    private Intent outside() {
        // The last screen on Start's stack; for another app's screen only its intent is kept.
        return start.stack.get(start.stack.size() - 1).intent;
    }

    @Test
    public void callOpensTheDialer() throws Exception {
        // The number arrives as the plug-in's JSON argument array.
        start.step("plugin CallPlugin call [\"10086\"]");
        assertEquals(Intent.ACTION_DIAL, outside().getAction());
        // The dialer is only opened with the number filled in, not called.
        assertEquals("tel:10086", outside().getDataString());
    }

    @Test
    public void clearCacheRemovesCookies() throws Exception {
        // A cookie set beforehand, so its absence afterwards can only come from the plug-in.
        CookieManager.getInstance().setCookie("https://portal.example", "sid=1");
        start.step("plugin ClearChchePlugin clearCache []");
        assertNull(CookieManager.getInstance().getCookie("https://portal.example"));
    }

    @Test
    public void wpsIsFoundAndOpensFilesInsideTheAppFilesOnly() throws Exception {
        // The package, a launcher activity and its MAIN/LAUNCHER filter are registered so the
        // plug-in can find the app and a launch intent for it.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo wps = new PackageInfo();
        wps.packageName = "cn.wps.moffice_eng";
        pm.installPackage(wps);
        ComponentName home = new ComponentName("cn.wps.moffice_eng", "cn.wps.moffice_eng.Home");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addActivityIfNotPresent(home);
        pm.addIntentFilterForActivity(home, launcher);

        // status=1 is PluginResult OK; the message's code 1 reports the app as found.
        assertTrue(start.step("plugin Wps checkWps []").contains("status=1 message={\"code\":1,"));
        start.step("plugin Wps openWps [\"content://docs/a.doc\"]");
        // openWps starts the registered launcher activity with the given URI as data.
        assertEquals(home, outside().getComponent());
        assertEquals("content://docs/a.doc", outside().getDataString());
        // Result 0 closes that outside screen, so the next outside() reads the intent of the next
        // call.
        start.step("finish 0");

        start.step("plugin Wps openFileByWps [\"/docs/a.docx\"]");
        assertEquals("cn.wps.moffice.documentmanager.PreStartActivity2", outside().getComponent().getClassName());
        // A path under external storage is sent as a content URI of the app's file provider: its
        // external_files root followed by the path.
        assertEquals("content://com.caldanor.hengyang.fileProvider/external_files/docs/a.docx", outside().getDataString());
        start.step("finish 0");

        // A path that climbs out with ".." is refused.
        String shown = start.step("plugin Wps openFileByWps [\"/../../shared_prefs/x.xml\"]");
        // status=9 is PluginResult ERROR, with code 0 and an invalid-path message.
        assertTrue(shown, shown.contains("status=9 message={\"code\":0,\"msg\":\"文件路径无效\"}"));
    }

    @Test
    public void pdfOpensTheViewerAfterTheStoragePermission() throws Exception {
        java.io.File pdf = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "two.pdf");
        // A minimal two-page PDF written to the cache folder for the viewer to open.
        java.nio.file.Files.write(pdf.toPath(), ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R 4 0 R]/Count 2>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>endobj\n4 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>endobj\n"
                + "trailer<</Root 1 0 R>>\n%%EOF\n").getBytes());
        start.step("plugin PDF showPDF [\"" + pdf + "\"]");
        // The OK button of the dialog shown before the storage permission is asked.
        start.step("click 确定");
        // Granting answers the pending request, after which the viewer opens on top.
        start.step("grant MANAGE_EXTERNAL_STORAGE");
        assertTrue(start.top() instanceof PDFActivity);
        // Robolectric has no PDF renderer: the viewer shows the path and why the pages can't be drawn
        String shown = start.step("shot pdf");
        // The screenshot's view list must hold the file's path and the message that the pages
        // can't be drawn.
        assertTrue(shown, shown.contains(pdf.getPath()) && shown.contains("无法绘制页面"));
    }

    @Test
    public void playerPlaysTheDefaultVideoForABlankUrl() throws Exception {
        // An empty URL with a title.
        start.step("plugin Player openPlayer [\"\",\"视频\"]");
        PlayerActivity player = (PlayerActivity) start.top();
        // The title argument is shown in the player's title view.
        assertEquals("视频", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://9890.vod.myqcloud.com/9890_4e292f9a3dd011e6b4078980237cc3d3.f20.mp4",
                shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());
        // an action the plug-in doesn't know is answered as invalid, not left waiting
        start.step("back");
        // Back has closed the player, so this call goes to MainActivity's web view; 7 is
        // PluginResult INVALID_ACTION.
        assertTrue(start.step("plugin Player stopPlayer []").contains("status=7"));
    }
}

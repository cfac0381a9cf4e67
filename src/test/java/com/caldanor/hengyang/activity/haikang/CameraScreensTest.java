/*
 * Runs the camera screens reached from HaiHomeActivity against a device that serves a temporary
 * folder. The tests cover the video list and its thumbnail download, playback with pause, resume
 * and seek, download and delete, and the image list. They also cover the failure paths: an empty
 * folder, a folder that does not exist, and no device at all. Helpers build a folder with one
 * video, its thumbnail and one picture, point the device at it, grant location and storage
 * permissions, then poll with until while the screens settle. tearDown finishes every screen,
 * stops the served devices and clears the CalveRelApi singleton, so the next test starts
 * unconnected.
 */
package com.caldanor.hengyang.activity.haikang;

import android.app.Dialog;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.hengyang.R;
import com.caldanor.hengyang.Start;
import com.calverel.library.CalveRelApi;
import com.hikvision.playerlibrary.HikRecordPlayer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The camera screens from HaiHomeActivity, against the device stand-in serving a folder on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class CameraScreensTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Start start = new Start();
    /**
     * Root under which downloads land in haikan_test/image and haikan_test/video.
     */
    private final File ext = Environment.getExternalStorageDirectory();

    @After
    public void tearDown() throws Exception {
        // the user leaves every screen: the player stops and frees its port, HaiHomeActivity disconnects
        for (int i = 0; i < 10 && start.top() != null; i++) {
            start.top().finish();
            start.step("wait 100");
        }
        start.step("wait 1200");
        start.stopStandIns();
        // a new process: no connection and no listeners of the last test's screens
        ReflectionHelpers.setStaticField(CalveRelApi.class, "sInstance", null);
    }

    @Test
    public void connectListsVideosWithThumbnails() throws Exception {
        File dir = folder();
        openList(dir);
        // The folder holds one video, so the list has one entry, and its rec_1.THM thumbnail is
        // saved byte for byte as image/rec_1.jpg.
        assertEquals(1, ((RecyclerView) start.top().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertArrayEquals(Files.readAllBytes(new File(dir, "rec_1.THM").toPath()),
                Files.readAllBytes(new File(ext, "haikan_test/image/rec_1.jpg").toPath()));
    }

    @Test
    public void playerPlaysPausesAndSeeks() throws Exception {
        File dir = folder();
        byte[] video = Files.readAllBytes(new File(dir, "rec_1.mp4").toPath());
        openPlayer(dir);
        TextView played = start.top().findViewById(R.id.tv_played_time);
        start.step("click tb_play");
        // The played time shows whole seconds; polling until it reaches 1 shows playback started.
        until(() -> Integer.parseInt(played.getText().toString()) >= 1);
        // 8 is the seconds value folder() wrote at header offset 28.
        assertEquals("8", ((TextView) start.top().findViewById(R.id.tv_total_time)).getText().toString());

        start.step("click tb_play");
        String paused = played.getText().toString();
        start.step("wait 1500");
        // While paused, the played time stays put across 1500 of waiting.
        assertEquals(paused, played.getText().toString());
        // played again: it goes on from there on the stream already open
        start.step("click tb_play");
        start.step("wait 1500");
        // A single open-success log across play, pause and play means resuming did not reopen the
        // stream.
        assertEquals(1, ShadowLog.getLogs().stream().filter(l -> l.msg.contains("s = NPCLIENT_OPEN_SUCCESS")).count());

        // half way: the device streams the second half, which the player caches
        File cache = new File((String) ReflectionHelpers.getStaticField(HikRecordPlayer.class, "TEMP_FILE_PATH"));
        start.step("seek sb_progress 4");
        // Seeking to 4 of 8 seconds expects the second half of the file. For 8 seconds the file is
        // 40 + 262144 = 262184 bytes, so the tail starts at 131092 and is 131092 bytes long.
        byte[] tail = Arrays.copyOfRange(video, video.length / 2, video.length);
        // Waits until the cache reaches the tail's size before comparing content, since it fills
        // while streaming.
        until(() -> cache.length() == tail.length);
        assertArrayEquals(tail, Files.readAllBytes(cache.toPath()));
        // and it plays on from there, the screen following
        until(() -> !paused.equals(played.getText().toString()));
    }

    @Test
    public void playerDownloadsThenDeletesOnTheDevice() throws Exception {
        File dir = folder();
        byte[] video = Files.readAllBytes(new File(dir, "rec_1.mp4").toPath());
        openPlayer(dir);
        start.step("click btn_dow");
        until(() -> ShadowToast.showedToast("下载完成"));
        assertArrayEquals(video, Files.readAllBytes(new File(ext, "haikan_test/video/rec_1.mp4").toPath()));

        start.step("click btn_delete");
        start.step("click 确认");
        until(() -> ShadowToast.showedToast("删除成功"));
        // Deleting removes the file from the served folder itself.
        assertFalse(new File(dir, "rec_1.mp4").exists());
        // A direct list request then succeeds without naming rec_1.
        String listing = start.step("request GetVideoListRequest chanNo=1 pageSize=14 type=3");
        assertTrue(listing, listing.contains("reply: success") && !listing.contains("rec_1"));
    }

    @Test
    public void emptyFolderSaysTheListIsEmpty() throws Exception {
        // No files: the list screen opens, shows the empty-list toast and no dialog stays up.
        launchAndGrant(tmp.newFolder());
        until(() -> ShadowToast.showedToast("视频列表为空"));
        assertTrue(start.top() instanceof VideoListActivity);
        assertFalse(loadingShown());
    }

    @Test
    public void failedListRequestClosesTheLoadingPopup() throws Exception {
        // A folder path that does not exist makes the list request fail with errorCode 201, and
        // the loading popup must still close.
        launchAndGrant(new File(tmp.getRoot(), "no-card"));
        until(() -> ShadowToast.showedToast("GetVideoListRequest errorCode = 201"));
        assertFalse(loadingShown());
    }

    @Test
    public void noDeviceSaysConnectFailedOncePerOpening() throws Exception {
        // No device step, so nothing answers the connect and HaiHomeActivity stays on top.
        launchAndGrant(null);
        until(() -> ShadowToast.showedToast("链接失败"));
        assertTrue(start.top() instanceof HaiHomeActivity);
        // opened again: only the new screen's listener hears the failed connect
        start.step("back");
        String again = start.step("launch .activity.haikang.HaiHomeActivity") + start.step("wait 2000");
        // split with -1 keeps trailing empty strings, so pieces minus one counts every occurrence,
        // even one at the very end.
        assertEquals(again, 1, again.split("toast: 链接失败", -1).length - 1);
    }

    @Test
    public void playedOutVideoEnds() throws Exception {
        // A one-second video plays to its end log, and the total shows 1.
        openPlayer(folder(1));
        start.step("click tb_play");
        until(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("PLAYER_ON_PLAY_END")));
        assertEquals("1", ((TextView) start.top().findViewById(R.id.tv_total_time)).getText().toString());
    }

    @Test
    public void imageListListsAndDownloadsImages() throws Exception {
        File dir = folder();
        openList(dir);
        start.step("launch .activity.haikang.ImageListActivity");
        RecyclerView list = start.top().findViewById(R.id.recycler_view);
        // Polls until the one picture is listed, then checks the downloaded copy of pic_1.jpg.
        until(() -> list.getAdapter().getItemCount() == 1);
        assertArrayEquals(Files.readAllBytes(new File(dir, "pic_1.jpg").toPath()),
                Files.readAllBytes(new File(ext, "haikan_test/image/pic_1.jpg").toPath()));
    }

    private File folder() throws Exception {
        return folder(8);
    }

    /** A video of the given seconds with its own media header, its thumbnail and an image. */
    private File folder(int seconds) throws Exception {
        File dir = tmp.newFolder();
        // 40 header bytes followed by seconds × 32 KiB of random payload; 8 seconds gives 262184
        // bytes.
        byte[] video = random(40 + seconds * 32 * 1024);
        // Little-endian: "IMKH" at 0, 0 at 24, the seconds at 28, the payload length at 32 and a
        // zero byte at 36, all overwriting the random bytes.
        ByteBuffer.wrap(video).order(ByteOrder.LITTLE_ENDIAN).put("IMKH".getBytes()).putInt(24, 0).putInt(28, seconds)
                .putInt(32, video.length - 40).put(36, (byte) 0);
        Files.write(new File(dir, "rec_1.mp4").toPath(), video);
        Files.write(new File(dir, "rec_1.THM").toPath(), random(3000));
        Files.write(new File(dir, "pic_1.jpg").toPath(), random(5000));
        return dir;
    }

    private void launchAndGrant(File device) throws Exception {
        // A null folder skips the device step, so no device is served.
        if (device != null) start.step("device " + device);
        start.step("launch .activity.haikang.HaiHomeActivity");
        start.step("grant ACCESS_COARSE_LOCATION ACCESS_FINE_LOCATION MANAGE_EXTERNAL_STORAGE");
    }

    private void openList(File dir) throws Exception {
        launchAndGrant(dir);
        // Opening the list counts as done only once VideoListActivity is on top and no dialog is
        // still showing.
        until(() -> start.top() instanceof VideoListActivity && !loadingShown());
    }

    private void openPlayer(File dir) throws Exception {
        openList(dir);
        start.step("click iv_image");
        assertTrue(start.top() instanceof VideoPlayerActivity);
    }

    private static boolean loadingShown() {
        // Any shown dialog still open counts as the loading popup.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) return true;
        }
        return false;
    }

    private void until(BooleanSupplier condition) throws Exception {
        // Polls at most 75 times with waits of 200, about 15000 of waited time, then checks once
        // more so a timeout fails with "timed out".
        for (int i = 0; i < 75 && !condition.getAsBoolean(); i++) start.step("wait 200");
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static byte[] random(int size) {
        byte[] bytes = new byte[size];
        // Seeding with the size makes the bytes the same on every run, and two calls with the same
        // size return equal arrays.
        new Random(size).nextBytes(bytes);
        return bytes;
    }
}

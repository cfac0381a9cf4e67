/*
 * Calls the DownLoader, Install, ImageSelector and QrCode plug-ins through "plugin" steps on
 * MainActivity. It checks the JSON each one returns and what reached the backend. serve writes the
 * download file and the upload reply under the temporary folder before starting BackendStandIn,
 * then launches the main shell. stop shuts the backend down and clears camera.frame, the property
 * the tests set to choose the image file the camera returns. Helpers draw images and QR codes,
 * place files in external storage, tick album items, and pick out the last upload request.
 */
package com.caldanor.hengyang.plugin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import com.caldanor.hengyang.Start;
import com.caldanor.hengyang.activity.ImgPreviewActivity;
import com.caldanor.hengyang.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Set;

import standin.BackendStandIn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** DownLoader, Install, ImageSelector and QrCode as the page calls them, against the backend and camera stand-ins. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaPluginsTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private final Start start = new Start();
    private BackendStandIn backend;

    @Before
    public void serve() throws Exception {
        // The path under backend/ is the host and path of the URL the test requests, so each
        // written file is that URL's reply.
        write("portal.example/files/a.pdf", "pdf bytes");
        write("portal.example/api/upload", "{\"status\":200,\"data\":${request}}");
        // Started only after both reply files exist.
        backend = BackendStandIn.start(new File(dir.getRoot(), "backend"));
        start.step("launch .activity.MainActivity");
    }

    @After
    public void stop() {
        backend.stop();
        // Cleared so a frame chosen in one test cannot reach the next.
        System.clearProperty("camera.frame");
    }

    private File write(String path, String text) throws Exception {
        File f = new File(dir.getRoot(), "backend/" + path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    private File image(String name, Bitmap bitmap) throws Exception {
        File f = new File(dir.getRoot(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The extension picks the format: .png is lossless, and anything else is JPEG at
            // quality 95.
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
        }
        return f;
    }

    private File qr(String name, String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // Copies ZXing's 200×200 module matrix into a bitmap pixel by pixel, black for set modules
        // and white otherwise.
        for (int y = 0; y < 200; y++) for (int x = 0; x < 200; x++) b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        return image(name, b);
    }

    /** A file in the device's external storage (the album lists images of 1 KB and more). */
    private byte[] onDevice(String path, byte[] bytes) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), bytes);
        // Returns the bytes so callers can compare their hashes with what was uploaded.
        return bytes;
    }

    private byte[] photo(int seed) {
        Bitmap b = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        java.util.Random r = new java.util.Random(seed);
        // Every pixel is random and forced opaque by 0xff000000. Noise barely compresses, so the
        // 100×80 PNG stays well above the album's 1 KB floor.
        for (int y = 0; y < 80; y++) for (int x = 0; x < 100; x++) b.setPixel(x, y, 0xff000000 | r.nextInt());
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Picks the n-th items of the album grid the plug-in opened (once the media query has listed them), taps 完成 and waits for the reply. */
    private String pick(int... items) throws Exception {
        for (int i : items) {
            // The check box may not be listed yet: on a "no view" failure it waits 100 and
            // retries, failing after 50 tries.
            for (int tries = 0; start.step("click btnCheck#" + i).contains("step failed: java.lang.IllegalArgumentException: no view"); tries++) {
                assertTrue("not listed: item " + i, tries < 50);
                start.step("wait 100");
            }
        }
        String out = start.step("click picture_tv_ok");
        // Appends up to 50 waits until the transcript holds the plug-in's "result:" entry.
        for (int t = 0; t < 50 && !out.contains("result:"); t++) out += start.step("wait 100");
        Thread.sleep(800); // PictureSelector takes a second open within 800 ms (real time) for a double tap and drops it
        return out;
    }

    /** The uploaded files as field:hash of the bytes. */
    private static Set<String> parts(BackendStandIn.Request r) {
        // Comparing sets of field:hash ignores the order in which the parts were uploaded.
        return r.files.stream().map(f -> f.field + ":" + Arrays.hashCode(f.bytes)).collect(java.util.stream.Collectors.toSet());
    }

    private BackendStandIn.Request upload() {
        // reduce keeps the last matching request, so each check sees the newest upload; get throws
        // if none was made.
        return backend.requests().stream().filter(r -> r.path.equals("/api/upload")).reduce((a, b) -> b).get();
    }

    @Test
    public void downloadGoesToTheFolderAndUploadSendsItWithItsPath() throws Exception {
        assertTrue(start.step("plugin DownLoader isExist [\"/Download/hy/a.pdf\"]").contains("{\"code\":0,\"msg\":\"文件不存在\"}"));
        start.step("plugin DownLoader download [\"https://portal.example/files/a.pdf\",\"/Download/hy/a.pdf\"]");
        start.step("click 确定");
        // 确定 confirms the explanation dialog, and the grant then lets the download run.
        String out = start.step("grant MANAGE_EXTERNAL_STORAGE") + start.step("wait 500");
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/hy/a.pdf");
        // The reply's JSON escapes each / as \/, so the expected absolute path is escaped the same
        // way.
        assertTrue(out, out.contains("{\"code\":1,\"msg\":\"" + saved.getAbsolutePath().replace("/", "\\/") + "\"}"));
        assertEquals("pdf bytes", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        assertTrue(start.step("plugin DownLoader isExist [\"/Download/hy/a.pdf\"]").contains("\"code\":1"));

        // The third argument reaches the backend as the query path=/docs, and the file goes under
        // the field "file".
        out = start.step("plugin DownLoader upload [\"https://portal.example/api/upload\",\"/Download/hy/a.pdf\",\"/docs\"]") + start.step("wait 500");
        assertTrue(out, out.contains("{\"code\":1,\"msg\":\"上传成功\"}"));
        BackendStandIn.Request r = upload();
        assertEquals("path=/docs", r.query);
        assertEquals("file", r.files.get(0).field);
        assertArrayEquals("pdf bytes".getBytes(StandardCharsets.UTF_8), r.files.get(0).bytes);
    }

    @Test
    public void installOpensTheUnknownSourcesScreenThenTheInstallerAndAMissingFileIsReported() throws Exception {
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/hy/b.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        String out = start.step("plugin Install install [\"/Download/hy/b.apk\"]");
        // With the file present, the first step is the screen for allowing unknown sources for
        // this package.
        assertTrue(out, out.contains("act=android.settings.MANAGE_UNKNOWN_APP_SOURCES dat=package:"));
        out = start.step("finish -1");
        // Ending that screen with -1, the value of Activity.RESULT_OK, moves on to a VIEW intent
        // for a content URI of the app's file provider.
        assertTrue(out, out.contains("act=android.intent.action.VIEW dat=content://com.caldanor.hengyang.fileProvider/"));
        Intent view = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Reading the URI back through the content resolver proves it resolves to the three
        // written bytes.
        assertArrayEquals(new byte[]{1, 2, 3}, org.robolectric.RuntimeEnvironment.getApplication().getContentResolver().openInputStream(view.getData()).readAllBytes());
        start.step("finish 0");
        // A missing file is reported with code 0 and an extra "success" field.
        assertTrue(start.step("plugin Install install [\"/Download/hy/none.apk\"]").contains("{\"code\":0,\"msg\":\"文件不存在\",\"success\":\"success\"}"));
    }

    @Test
    public void watermarkTakesAPhotoDrawsTheTextBandAndUploadsIt() throws Exception {
        Bitmap blue = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        // A plain 320×240 blue frame, so any drawing on it shows up as non-blue pixels.
        System.setProperty("camera.frame", image("photo.jpg", blue).getPath());
        start.step("plugin ImageSelector watermark [\"https://portal.example/api/upload\",0,2,\"衡阳\",\"U-1\"]");
        start.step("click 确定");
        start.step("grant CAMERA");
        start.step("grant WRITE_EXTERNAL_STORAGE");
        // -1 is Activity.RESULT_OK, so the camera screen counts as having taken the photo.
        String out = start.step("finish -1") + start.step("wait 1500");
        assertTrue(out, out.contains("\"code\":1,\"msg\":\"成功\""));
        BackendStandIn.Request r = upload();
        // The last argument arrives as the uuid form field.
        assertEquals("U-1", r.fields.get("uuid"));
        Bitmap sent = BitmapFactory.decodeByteArray(r.files.get(0).bytes, 0, r.files.get(0).bytes.length);
        assertEquals(320, sent.getWidth());
        // Same width but taller: rows were added to the photo.
        assertTrue(sent.getHeight() > 240);
        assertNotEquals(Color.BLUE, sent.getPixel(5, 5));
        // A pixel near the bottom is still the photo's blue within 8, allowing for JPEG loss,
        // while the top-left pixel is not blue.
        assertEquals(Color.blue(Color.BLUE), Color.blue(sent.getPixel(160, sent.getHeight() - 10)), 8);
    }

    @Test
    public void selectUploadsTheAlbumPicksUnderFilesAndAVideoUnderFile() throws Exception {
        byte[] a = onDevice("Pictures/a.png", photo(1)), b = onDevice("DCIM/b.png", photo(2));
        java.nio.ByteBuffer mp4 = java.nio.ByteBuffer.allocate(4096); // ftyp, moov with a 5 s mvhd, mdat
        mp4.putInt(16).put("ftypisom".getBytes()).putInt(0).putInt(116).put("moov".getBytes()).putInt(108).put("mvhd".getBytes())
                .putInt(0).putInt(0).putInt(0).putInt(1000).putInt(5000).put(new byte[80]).putInt(mp4.remaining()).put("mdat".getBytes());
        byte[] video = onDevice("Movies/v.mp4", mp4.array());
        start.step("plugin ImageSelector select [\"https://portal.example/api/upload\",1,1]");
        start.step("click 确定");
        start.step("grant MANAGE_EXTERNAL_STORAGE");
        start.step("grant READ_EXTERNAL_STORAGE");
        String out = pick(1, 2);
        assertTrue(out, out.contains("\"code\":1,\"msg\":\"成功\""));
        // No uuid argument was given, so the field is sent empty.
        assertEquals("", upload().fields.get("uuid"));
        // Both album picks arrive, each under the field "files".
        assertEquals(Set.of("files:" + Arrays.hashCode(a), "files:" + Arrays.hashCode(b)), parts(upload()));

        // No confirm or grant steps this time: the permissions granted earlier in this test still
        // hold.
        start.step("plugin ImageSelector select [\"https://portal.example/api/upload\",0,3]");
        assertTrue(pick(1).contains("\"code\":1"));
        assertEquals(Set.of("file:" + Arrays.hashCode(video)), parts(upload()));
    }

    @Test
    public void paramsUploadDropsTheLastPairOrNamesTheFilesFieldByIt() throws Exception {
        byte[] a = onDevice("Pictures/a.png", photo(1));
        start.step("plugin ImageSelector paramsUpload [\"https://portal.example/api/upload\",0,1,[{\"key\":\"a\",\"value\":\"1\"},{\"key\":\"b\",\"value\":\"2\"}]]");
        start.step("click 确定");
        start.step("grant MANAGE_EXTERNAL_STORAGE");
        start.step("grant READ_EXTERNAL_STORAGE");
        // With 0, the last key/value pair (b=2) is not sent and the file goes under "file".
        pick(1);
        assertEquals("{a=1}", upload().fields.toString());
        assertEquals(Set.of("file:" + Arrays.hashCode(a)), parts(upload()));
        start.step("plugin ImageSelector paramsUpload [\"https://portal.example/api/upload\",1,1,[{\"key\":\"a\",\"value\":\"1\"},{\"key\":\"pics\",\"value\":\"x\"}]]");
        // With 1, the last pair's key "pics" names the files field instead, and that pair is not
        // sent as a field.
        pick(1);
        assertEquals("{a=1}", upload().fields.toString());
        assertEquals(Set.of("pics:" + Arrays.hashCode(a)), parts(upload()));
    }

    @Test
    public void imgPreviewShowsThePagesFromTheGivenIndex() throws Exception {
        // Each \\\" in the source becomes \" in the step text, so the argument is one JSON string
        // that itself holds a JSON array of the two paths.
        String list = "[\\\"" + qr("a.png", "a").getPath() + "\\\",\\\"" + qr("b.png", "b").getPath() + "\\\"]";
        start.step("plugin ImageSelector imgPreview [\"" + list + "\",1]");
        start.step("wait 500");
        ImgPreviewActivity preview = (ImgPreviewActivity) start.top();
        // Index 1 is the second of two pages, so the title reads 2/2 and the pager sits on item 1.
        assertEquals("2/2", preview.binding.tvTitle.getText().toString());
        assertEquals(1, preview.binding.viewpager.getCurrentItem());
        assertTrue(start.step("click ll_back").contains("top: com.caldanor.hengyang.activity.MainActivity"));
    }

    @Test
    public void qrCodeReadsTheCameraFrameAndAnAlbumImageWithoutCodeFails() throws Exception {
        System.setProperty("camera.frame", qr("qr.png", "https://portal.example/qr/42").getPath());
        start.step("plugin QrCode scan [\"扫一扫\"]");
        String out = start.step("grant CAMERA READ_EXTERNAL_STORAGE WRITE_EXTERNAL_STORAGE") + start.step("wait 500");
        // The QR text comes back as data, with its slashes escaped as \/.
        assertTrue(out, out.contains("{\"code\":1,\"msg\":\"扫描成功\",\"data\":\"https:\\/\\/portal.example\\/qr\\/42\"}"));

        // No camera frame from here on, so only the album image is decoded.
        System.clearProperty("camera.frame");
        Bitmap white = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        pictures.mkdirs();
        // A blank white image in Pictures gives the album something to pick that holds no code.
        Files.copy(image("white.png", white).toPath(), new File(pictures, "white.png").toPath());
        start.step("plugin QrCode scan [\"\"]");
        start.step("click iv_operator");
        // Tapping iv_operator switches its drawable to icon_custom_light_close.
        assertEquals(R.drawable.icon_custom_light_close, shadowOf(((android.widget.ImageView) start.top().findViewById(R.id.iv_operator)).getDrawable()).getCreatedFromResId());
        start.step("click iv_photo");
        out = start.step("click white.png") + start.step("wait 500");
        assertTrue(out, out.contains("{\"code\":0,\"msg\":\"扫描失败\",\"data\":\"未扫描到内容\"}"));
    }
}

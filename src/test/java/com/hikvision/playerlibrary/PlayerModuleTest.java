package com.hikvision.playerlibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.TextureView;

import org.MediaPlayer.PlayM4.Player;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import standin.FileStreamServer;
import standin.PreviewServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayerModuleTest {
    static {
        System.setProperty("device.ip", "127.0.0.1");
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Each server field stays null unless its test starts one, which is why tearDown checks for
     * null.
     */
    private FileStreamServer files;
    private PreviewServer preview;
    private ServerSocket raw;
    /**
     * Failure callbacks as "code msg"; most tests end by asserting this is still empty.
     */
    private final List<String> failures = new ArrayList<>();
    /**
     * Success codes in arrival order; tests wait for specific codes such as 216 and 226.
     */
    private final List<Integer> events = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        if (files != null) files.stop();
        if (preview != null) preview.stop();
        if (raw != null) raw.close();
    }

    @Test
    public void downloadsServedFilesByteForByte() throws Exception {
        File dir = tmp.newFolder();
        File thumb = write(dir, "t_1.jpg", random(5000));
        // Twice the packet size plus 12345 bytes, so the download spans three packets, the last
        // one partial.
        File big = write(dir, "big.jpg", random(FileStreamServer.PACKET_SIZE * 2 + 12345));
        // 8 seconds at 16 KiB per second: 131072 body bytes plus the 40-byte header, 131112 bytes
        // in all.
        File video = write(dir, "rec_1.mp4", video(8, 16 * 1024));
        files = FileStreamServer.start(dir);
        for (File file : new File[]{thumb, big, video}) {
            assertArrayEquals(file.getName(), Files.readAllBytes(file.toPath()), download(file.getName()));
        }
    }

    @Test
    public void recordPlayerPlaysSeeksAndStops() throws Exception {
        File dir = tmp.newFolder();
        byte[] video = video(8, 16 * 1024);
        write(dir, "rec_1.mp4", video);
        files = FileStreamServer.start(dir);
        File cache = new File(tmp.getRoot(), "cache/temp.txt");
        HikRecordPlayer player = recordPlayer(cache, "rec_1.mp4");

        // The model was given a total time of 100, yet 8 is expected: the seconds field written
        // into the file's media header.
        await(() -> player.getPlayedTime() >= 1);
        assertEquals(8, player.getTotalTime());
        assertTrue(events.contains(105) && events.contains(216));

        // half way: the device streams from byte size * 4 / 8 and the cache file holds that tail
        player.playOnlineAtTime(4);
        // For this 131112-byte file, the tail runs from byte 65556 to the end, 65556 bytes, and
        // must match the cache file exactly.
        byte[] tail = Arrays.copyOfRange(video, video.length / 2, video.length);
        await(() -> cache.length() == tail.length);
        assertArrayEquals(tail, Files.readAllBytes(cache.toPath()));

        // Stopping must report 226 and no failure along the whole run.
        player.stopPlay();
        await(() -> events.contains(226));
        assertEquals("[]", failures.toString());
    }

    @Test
    public void previewPlayersStartAndStop() throws Exception {
        File dir = tmp.newFolder();
        // 4 seconds at 32 KiB per second; the preview players below read this file.
        write(dir, "rec_1.mp4", video(4, 32 * 1024));
        preview = PreviewServer.start(dir);
        HikVideoModel model = new HikVideoModel();
        model.setUrl("1");
        model.setPreviewProtocol(PreviewProtocol.PREVIEW_PROTOCOL_PRIVATE);
        model.setTextureView(new TextureView(RuntimeEnvironment.getApplication()));

        // Single-channel player: start must report 216 and stop 226.
        HikPreviewPlayer single = new HikPreviewPlayer();
        single.setVideoCallBack(callBack());
        single.startPreview(model);
        await(() -> events.contains(216));
        single.stopPreview();
        await(() -> events.contains(226));

        // another user holds a port: stopping the multi-channel player must leave it alone
        int held = Player.getInstance().getPort();
        events.clear();
        HikPreviewMultiChannelPlayer multi = new HikPreviewMultiChannelPlayer();
        multi.setVideoCallBack(callBack());
        multi.startPreview(model, 1);
        await(() -> events.contains(216));
        multi.stopPreview(1);
        await(() -> events.contains(226));
        assertTrue(Player.getInstance().freePort(held));
        assertEquals("[]", failures.toString());

        // two channels at once: each thread reads its own channel (channel 1 now shows rec_2)
        byte[] second = video(6, 32 * 1024);
        write(dir, "rec_2.mp4", second);
        // Three slots so the indices match channel numbers 1 and 2; slot 0 stays unused.
        byte[][] heads = new byte[3][];
        List<PrivateProtocolPreviewThread> threads = new ArrayList<>();
        for (int channel = 1; channel <= 2; channel++) {
            // A final copy of the loop variable, for use inside the anonymous listener.
            final int c = channel;
            threads.add(new PrivateProtocolPreviewThread(new PrivateProtocolPreviewThread.ISocketDataListener() {
                public void onDataStarted(byte[] head) {
                    heads[c] = head;
                }

                public void onDataReceived(byte[] data) {
                }

                public void onDataFinished() {
                }

                public void onDataFailed(int errorCode) {
                }
            }, channel));
        }
        for (PrivateProtocolPreviewThread thread : threads) thread.start();
        await(() -> heads[1] != null && heads[2] != null);
        // Each head must be the first 40 bytes, the media header, of the file served on that
        // channel.
        assertArrayEquals(Arrays.copyOf(second, 40), heads[1]);
        assertArrayEquals(Arrays.copyOf(Files.readAllBytes(new File(dir, "rec_1.mp4").toPath()), 40), heads[2]);
        // Closes both preview threads; the test does not wait for them to end.
        for (PrivateProtocolPreviewThread thread : threads) thread.close();
    }

    /** A header split across the first two reads, then two packet boundaries in one read: payload once, no header bytes. */
    @Test
    public void packetsAreCutAtEveryBoundary() throws Exception {
        // Payloads of 100, 50, 80 and 30 bytes, each packet marked with a total of 260. The stream
        // is 324 bytes: read one ends at 126, inside the second header. Read two ends at 304,
        // crossing the boundaries at 182 and 278, and read three holds the last 20 bytes.
        byte[][] payloads = {random(100), random(50), random(80), random(30)};
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        for (byte[] payload : payloads) {
            stream.write(packet(payload, 260));
        }
        byte[] all = stream.toByteArray();
        int cut = 16 + 100 + 10;
        int cut2 = all.length - 20;
        raw = rawDevice(Arrays.copyOf(all, cut), Arrays.copyOfRange(all, cut, cut2), Arrays.copyOfRange(all, cut2, all.length));

        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        for (byte[] payload : payloads) {
            expected.write(payload);
        }
        // The download must return only the payloads, back to back, with no header bytes.
        assertArrayEquals(expected.toByteArray(), download("parse.mp4"));
    }

    /** A first read shorter than the 16-byte packet header: the rest of the header is waited for. */
    @Test
    public void firstReadShorterThanThePacketHeader() throws Exception {
        byte[] payload = random(100);
        // The first read stops after 10 of the 16 header bytes.
        byte[] all = packet(payload, payload.length);
        raw = rawDevice(Arrays.copyOf(all, 10), Arrays.copyOfRange(all, 10, all.length));
        assertArrayEquals(payload, download("short.mp4"));
    }

    /** Media header and body in one packet and one read: header parsed, body cached in full. */
    @Test
    public void firstReadWithoutBoundaryKeepsHeaderAndBody() throws Exception {
        // 6 seconds at 500 bytes per second plus the 40-byte header: 3040 bytes, all in one packet
        // and one read.
        byte[] video = video(6, 500);
        raw = rawDevice(packet(video, video.length));
        File cache = new File(tmp.getRoot(), "temp.txt");
        HikRecordPlayer player = recordPlayer(cache, "raw.mp4");

        // The cache gets the 3000 body bytes, everything after the media header, and the total
        // time comes from that header.
        await(() -> cache.length() == video.length - 40);
        assertArrayEquals(Arrays.copyOfRange(video, 40, video.length), Files.readAllBytes(cache.toPath()));
        assertEquals(6, player.getTotalTime());
        player.stopPlay();
        await(() -> events.contains(226));
    }

    /**
     * Starts online playback of the named file with the given cache path; the model's total time
     * of 100 is not what the tests expect to see reported.
     */
    private HikRecordPlayer recordPlayer(File cache, String name) {
        HikVideoModel model = new HikVideoModel();
        model.setTextureView(new TextureView(RuntimeEnvironment.getApplication()));
        model.setUrl(name);
        model.setPackageFormat(PackageFormat.PACKAGE_FORMAT_PS);
        model.setPlaybackProtocol(PlaybackProtocol.PLAYBACK_PROTOCOL_PRIVATE);
        model.setStorageType(StorageType.STORAGE_TYPE_PRE_DISTRIBUTION);
        model.setTotalTime(100);
        HikRecordPlayer player = new HikRecordPlayer();
        player.setCacheFilePath(cache.getPath());
        player.setVideoCallBack(callBack());
        player.playOnline(model);
        return player;
    }

    private HikVideoCallBack callBack() {
        return new HikVideoCallBack() {
            @Override
            public void onVideoSuccess(int code, String msg) {
                events.add(code);
            }

            @Override
            public void onVideoFailure(int code, String msg, int errorCode) {
                failures.add(code + " " + msg);
            }
        };
    }

    /**
     * Runs one download thread and collects its data, waiting until it reports the end or a
     * failure. Any failure fails the test; the announced total size is ignored.
     */
    private byte[] download(String name) {
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        boolean[] finished = {false};
        new PrivateProtocolThread(new PrivateProtocolThread.ISocketDataListener() {
            public void onDataStarted(int totalSize) {
            }

            public void onDataReceived(byte[] data) {
                received.write(data, 0, data.length);
            }

            public void onDataFinished() {
                finished[0] = true;
            }

            public void onDataFailed(int errorID) {
                failures.add("download " + errorID);
            }
        }, name).start();
        await(() -> finished[0] || !failures.isEmpty());
        assertEquals("[]", failures.toString());
        return received.toByteArray();
    }

    /** A device on 7881 that takes one request and answers with the chunks, one read each. */
    private static ServerSocket rawDevice(byte[]... chunks) throws Exception {
        ServerSocket server = new ServerSocket();
        // Address reuse lets this bind the fixed port right after an earlier test closed a socket
        // there.
        server.setReuseAddress(true);
        // Bound to FileStreamServer.PORT on loopback, the port the download and playback threads
        // connect to.
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), FileStreamServer.PORT));
        new Thread(() -> {
            try (Socket socket = server.accept()) {
                // The client's 144-byte request is read and discarded; only the chunks that follow
                // matter.
                socket.getInputStream().readNBytes(144);
                OutputStream out = socket.getOutputStream();
                for (byte[] chunk : chunks) {
                    out.write(chunk);
                    out.flush();
                    // A 300 ms pause after each chunk, so the client sees them as separate reads.
                    Thread.sleep(300);
                }
                // Blocks until the client sends more or closes, so the socket is not closed while
                // the client is still reading.
                socket.getInputStream().read();
            } catch (Exception e) {
                // test over
            }
        }).start();
        return server;
    }

    private static byte[] packet(byte[] payload, int total) {
        // Four big-endian ints (ByteBuffer's default order): 0, 0, payload length and the total
        // the packet claims, then the payload.
        return ByteBuffer.allocate(16 + payload.length).putInt(0).putInt(0).putInt(payload.length).putInt(total)
                .put(payload).array();
    }

    /** A video with its own 40-byte media header: seconds long, bytesPerSecond of body. */
    private static byte[] video(int seconds, int bytesPerSecond) {
        byte[] video = random(40 + seconds * bytesPerSecond);
        // Little-endian fields over random bytes: the ASCII bytes IMKH at offset 0, 0 at 24,
        // seconds at 28, body size at 32 and a zero byte at 36; all other bytes stay random.
        ByteBuffer.wrap(video).order(ByteOrder.LITTLE_ENDIAN).put("IMKH".getBytes()).putInt(24, 0)
                .putInt(28, seconds).putInt(32, seconds * bytesPerSecond).put(36, (byte) 0);
        return video;
    }

    private static byte[] random(int size) {
        byte[] bytes = new byte[size];
        // Seeded by the size, so equal sizes always give the same bytes and a run can be repeated
        // exactly.
        new Random(size).nextBytes(bytes);
        return bytes;
    }

    private static File write(File dir, String name, byte[] bytes) throws Exception {
        File file = new File(dir, name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    /**
     * Fails with "timed out" after 15 s. Each pass idles the main looper first, so callbacks
     * posted there can change the condition, and an interrupt becomes an AssertionError.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

/*
 * Runs the CalveRelApi object against a DeviceStandIn server on loopback whose files live in a
 * temporary folder. Connection events and device notifications are recorded as short strings in
 * one list. Tests poll that list with waitFor, which idles the main looper, because callbacks are
 * posted to the main thread and only run when the looper is idled. Each test connects, sends
 * requests through call and checks the answers, the message ids the device received, or the
 * notification events. Some tests read private fields by reflection, to check the heartbeat
 * counter or to feed raw frames to the reader. tearDown disconnects and waits for that before
 * unregistering listeners and stopping the device.
 */
package com.calverel.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calverel.library.listener.Callback;
import com.calverel.library.listener.ConnectListener;
import com.calverel.library.listener.NotificationListener;
import com.calverel.library.pojo.file.MediaFile;
import com.calverel.library.pojo.file.MediaFileList;
import com.calverel.library.pojo.notification.Notification;
import com.calverel.library.pojo.storage.RecordSchedule;
import com.calverel.library.pojo.system.GenericInfo;
import com.calverel.library.pojo.system.OSDInfo;
import com.calverel.library.request.Request;
import com.calverel.library.request.file.DeleteFileListRequest;
import com.calverel.library.request.file.GetVideoListRequest;
import com.calverel.library.request.storage.GetRecordScheduleRequest;
import com.calverel.library.request.storage.SetRecordScheduleRequest;
import com.calverel.library.request.system.GetGenericSettingRequest;
import com.calverel.library.request.system.GetOSDInfoRequest;
import com.calverel.library.request.system.SetGenericSettingRequest;
import com.calverel.library.request.system.SetOSDInfoRequest;
import com.calverel.library.util.CallBack;
import com.calverel.library.util.ParseUtil;
import com.hikvision.encryptelibrary.AESUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.DeviceStandIn;

/** CalveRelApi against the device stand-in on 127.0.0.1 (the library needs no app class). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CalveRelApiTest {
    /**
     * The device's file store: files written here appear in its video lists and in newFile and
     * fileDel notifications.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Obtained through getInstance rather than constructed, so the listeners registered in setUp
     * are removed again in tearDown.
     */
    private final CalveRelApi api = CalveRelApi.getInstance();
    /**
     * Synchronized so callbacks can add to it while the test thread reads and clears it.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    /**
     * Each connection event is recorded as a fixed word that tests look for with contains.
     */
    private final ConnectListener listener = new ConnectListener() {
        @Override public void onConnectSuccess() { events.add("success"); }
        @Override public void onConnectFailed() { events.add("failed"); }
        @Override public void onDisconnectSuccess() { events.add("disconnected"); }
        @Override public void onConnectLost() { events.add("lost"); }
    };
    /**
     * Notifications are recorded as type:param; deleting v2.mp4, for example, adds an entry
     * starting fileDel:[{"name":"v2.mp4".
     */
    private final NotificationListener notifications = n -> events.add(n.getType() + ":" + n.getParam());
    private DeviceStandIn device;

    @Before public void setUp() throws Exception {
        // Posts callbacks to the main looper, which under Robolectric runs them only when idled;
        // every wait below therefore goes through waitFor.
        api.setCallbackThread(CallbackThread.MAIN_THREAD);
        api.registerConnectListener(listener);
        api.registerNotificationListener(notifications);
        // Port 0 lets the system choose a free port; getPort tells connect which one was taken.
        device = DeviceStandIn.start(folder.getRoot(), 0);
    }

    @After public void tearDown() {
        // the socket closes 1 s later; wait, so it is not the next test's connection that closes
        events.clear();
        api.disconnect();
        waitFor(() -> events.contains("disconnected"), 5000);
        // Listeners are removed only after "disconnected" has arrived, so the disconnect event of
        // this test is still delivered and recorded.
        api.unregisterConnectListener(listener);
        api.unRegisterNotificationListener(notifications);
        device.stop();
    }

    interface Condition { boolean holds(); }

    /** Lets the main looper run until the condition holds or the time is up. */
    private static boolean waitFor(Condition condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            // Runs posted callbacks before each check, so a result delivered during the last 20 ms
            // sleep is seen on the next pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) return true;
            try { Thread.sleep(20); } catch (InterruptedException e) { return false; }
        }
        return false;
    }

    private void connect() {
        api.connect("127.0.0.1", device.getPort(), 0);
        assertTrue(waitFor(() -> events.contains("success"), 5000));
    }

    /**
     * Sends a request and blocks up to 3 s for either callback; the one-element array carries the
     * answer out of the anonymous callback. A failure object is returned through the unchecked
     * cast too, so it shows up as a ClassCastException where the caller assigns the result.
     */
    private <T> T call(Request<T> request) {
        Object[] result = new Object[1];
        api.sendRequest(request, new Callback<T>() {
            @Override public void onOperationSuccess(T t) { result[0] = t; }
            @Override public void onOperationFail(Error error) { result[0] = error; }
        });
        assertTrue(waitFor(() -> result[0] != null, 3000));
        @SuppressWarnings("unchecked") T t = (T) result[0];
        return t;
    }

    /**
     * Uses getDeclaredField on the object's own runtime class, so only fields declared there, not
     * in superclasses, can be read.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test public void connectKeepsAliveByHeartbeatAndDisconnects() throws Exception {
        connect();
        // Waits 6 s so the connection outlives at least one heartbeat interval.
        waitFor(() -> false, 6000);
        assertTrue(api.isConnected());
        assertFalse(events.contains("lost"));
        // a heartbeat went out at ~4 s and its reply reset the beat count
        Object beat = field(field(field(api, "mHeartBeat"), "mHeartBeatThread"), "mBeatTime");
        assertTrue(((AtomicInteger) beat).get() < 4);
        api.disconnect();
        assertTrue(waitFor(() -> events.contains("disconnected") && !api.isConnected(), 3000));
        // 258 is checked among the message ids the device recorded.
        assertTrue(device.received().contains(258)); // the session is stopped before the link drops
    }

    /**
     * Each setting is written and then read back over the same connection, so the device must keep
     * what it was sent.
     */
    @Test public void setThenGetReturnsWhatWasSet() throws Exception {
        connect();
        GenericInfo generic = new GenericInfo();
        generic.setEnterScreenSaverTime(30);
        generic.setPlateNumber("A12345");
        SetGenericSettingRequest setGeneric = new SetGenericSettingRequest();
        setGeneric.setGenericInfo(generic);
        call(setGeneric);
        GenericInfo got = call(new GetGenericSettingRequest());
        assertEquals(30, got.getEnterScreenSaverTime());
        assertEquals("A12345", got.getPlateNumber());

        SetOSDInfoRequest setOsd = new SetOSDInfoRequest();
        setOsd.setChannel(1);
        setOsd.setChannelName("front");
        setOsd.setChannelNameSwitch(true);
        call(setOsd);
        OSDInfo osd = call(new GetOSDInfoRequest());
        assertEquals("front", osd.getChannelName());
        assertTrue(osd.isChannelNameSwitch());

        SetRecordScheduleRequest setSchedule = new SetRecordScheduleRequest();
        // org.json accepts the unquoted keys and single-quoted strings used here.
        setSchedule.setRecordSchedule(new RecordSchedule(new JSONObject(
                "{chanNo:1,listing:[{day:2,timeslots:[{type:1,startTime:'08:00:00',endTime:'18:00:00'}]}]}")));
        call(setSchedule);
        RecordSchedule schedule = call(new GetRecordScheduleRequest());
        assertEquals(2, schedule.getSchedule().get(0).getDay());
        RecordSchedule.TimeSlot slot = schedule.getSchedule().get(0).getTimeSlots().get(0);
        // Joined into one string so a single assertion shows all three slot fields on failure.
        assertEquals("08:00:00 18:00:00 1", slot.getStartTime() + " " + slot.getEndTime() + " " + slot.getType());
    }

    @Test public void listsDeletesAndNotifiesFiles() throws Exception {
        connect();
        // Three videos of 10, 20 and 30 bytes plus one picture; the video list below must count
        // only the three videos.
        for (int i = 1; i <= 3; i++) Files.write(new File(folder.getRoot(), "v" + i + ".mp4").toPath(), new byte[i * 10]);
        Files.write(new File(folder.getRoot(), "p.jpg").toPath(), new byte[5]);
        // (?s) lets .* cross line breaks; the wait ends once newFile for v1 and entries for v2 and
        // v3 have all been recorded.
        assertTrue(waitFor(() -> events.toString().matches("(?s).*newFile.*v1.*") && events.toString().contains("v2")
                && events.toString().contains("v3"), 3000));
        GetVideoListRequest list = new GetVideoListRequest();
        list.setType(3);
        list.setChanNo(1);
        list.setPageSize(14);
        MediaFileList videos = call(list);
        assertEquals(3, videos.getTotalFileNumber());
        List<String> got = new ArrayList<>();
        for (MediaFile file : videos.getMediaFiles()) got.add(file.getName() + "=" + file.getFileSize());
        // Sorted because the order of the device's list is not relied on; each entry pairs name
        // and size, e.g. v2.mp4=20.
        Collections.sort(got);
        assertEquals(Arrays.asList("v1.mp4=10", "v2.mp4=20", "v3.mp4=30"), got);

        DeleteFileListRequest delete = new DeleteFileListRequest();
        delete.setFileList(Collections.singletonList("v2.mp4"));
        // One deleted file is reported in the count, removed from disk and announced with a
        // fileDel notification.
        assertEquals(1, ((com.calverel.library.pojo.file.DeleteFile) call(delete)).getCount());
        assertFalse(new File(folder.getRoot(), "v2.mp4").exists());
        assertTrue(waitFor(() -> events.toString().contains("fileDel:[{\"name\":\"v2.mp4\""), 3000));
    }

    @Test public void deadDeviceSilentDeviceAndWrongKey() throws Exception {
        int port = device.getPort();
        // The port stays known but nothing listens on it any more, so connect must report
        // "failed".
        device.stop();
        api.connect("127.0.0.1", port, 0);
        assertTrue(waitFor(() -> events.contains("failed"), 5000));

        // accepts the connection but never answers the session start: fails after 3 s
        events.clear();
        try (ServerSocket silent = new ServerSocket(0)) {
            // try-with-resources closes the silent socket once the failure has been seen.
            api.connect("127.0.0.1", silent.getLocalPort(), 0);
            assertTrue(waitFor(() -> events.contains("failed"), 6000));
        }

        // the session names a key the device does not use: the device cannot read the request
        // and drops the client; the request never gets an answer
        events.clear();
        // A fresh device, since the first was stopped above; tearDown stops this one.
        device = DeviceStandIn.start(folder.getRoot(), 0);
        device.announceWrongKey();
        connect();
        Object[] answer = new Object[1];
        api.sendRequest(new GetGenericSettingRequest(), new Callback<GenericInfo>() {
            @Override public void onOperationSuccess(GenericInfo info) { answer[0] = info; }
            @Override public void onOperationFail(Error error) { answer[0] = error; }
        });
        assertTrue(waitFor(() -> events.contains("lost"), 3000));
        // Neither callback ran before the link was reported lost, so answer is still null.
        assertEquals(null, answer[0]);
    }

    /** A device frame carrying a fileDel notification for the given name. */
    private static byte[] frame(String key, String name, int length) {
        String body = AESUtils.AESEncryptGB2312(
                "{\"msgId\":601,\"type\":\"fileDel\",\"param\":\"[{\\\"name\\\":\\\"" + name + "\\\"}]\"}", key);
        byte[] bytes = ParseUtil.hexStrToBytes("41424243" + ParseUtil.bytesToHexString(ParseUtil.intToByteArray(7))
                + ParseUtil.bytesToHexString(ParseUtil.intToByteArray(length < 0 ? length : body.length())));
        return length < 0 ? bytes : concat(bytes, body.getBytes());
    }

    /**
     * Joins arrays by converting each to hex and the combined hex back to bytes.
     */
    private static byte[] concat(byte[]... parts) {
        StringBuilder hex = new StringBuilder();
        for (byte[] part : parts) hex.append(ParseUtil.bytesToHexString(part));
        return ParseUtil.hexStrToBytes(hex.toString());
    }

    @Test public void frameParserReassemblesAndSkips() throws Exception {
        connect();
        // The reader that receives raw socket bytes; calling getMessage directly delivers chosen
        // chunks without going through the socket.
        CallBack reader = (CallBack) field(api, "callback");
        Object session = field(api, "mSession");
        Method info = session.getClass().getDeclaredMethod("getSessionInfo");
        info.setAccessible(true);
        // Reads the session's AES key, so the frames built below are encrypted the way the session
        // expects.
        String key = ((com.calverel.library.pojo.SessionInfo) info.invoke(session)).getAESKey();
        events.clear();

        // One frame in three pieces (bytes 0–5, 5–20, 20 to end) must come out as a single
        // notification.
        byte[] split = frame(key, "split", 0);
        reader.getMessage(Arrays.copyOfRange(split, 0, 5));
        reader.getMessage(Arrays.copyOfRange(split, 5, 20));
        reader.getMessage(Arrays.copyOfRange(split, 20, split.length));
        // Two frames in one chunk must give two notifications, in order.
        reader.getMessage(concat(frame(key, "one", 0), frame(key, "two", 0)));
        // Junk bytes before a frame are skipped and the frame after them is still read.
        reader.getMessage(concat("xyz".getBytes(), frame(key, "afterJunk", 0)));
        // A header with length -5 and no body is dropped, and the good frame after it is still
        // read.
        reader.getMessage(concat(frame(key, "", -5), frame(key, "afterBadLength", 0)));
        waitFor(() -> events.size() >= 5, 2000);
        // The regex strips each fileDel wrapper down to the name, so the five events compare in
        // arrival order.
        assertEquals("[split, one, two, afterJunk, afterBadLength]", events.toString()
                .replaceAll("fileDel:\\[\\{\"name\":\"([^\"]*)\"\\}\\]", "$1"));
    }
}

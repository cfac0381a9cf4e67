// Stand-in for Hikvision's native PlayM4 decoder (org.MediaPlayer.PlayM4.Player, a JNI wrapper over
// .so files that cannot be had): the members the player module calls. It decodes and renders
// nothing. Per port it keeps the stream state and counts the bytes fed; a clock thread consumes
// them at the stream's byte rate while playing (paused, stopped and speed steps change that) and
// calls the display callback once per tick, the last frame staying shown when no new bytes came.
// The rate comes from the 40-byte media header given to openStream/openFile (little-endian ints:
// 24 start second, 28 end second, 32 body size in bytes), else NOMINAL_BYTES_PER_SECOND. Played time = consumed bytes / rate; file
// time = header end - start, else fed bytes / rate.
package org.MediaPlayer.PlayM4;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Player {
    public static class MPRect {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    public static class SESSION_INFO {
        public int nInfoLen;
        public int nInfoType;
    }

    public static class MPInteger {
        public int value;
    }

    private static final int MAX_PORT = 32;
    private static final int FRAME_RATE = 25;
    private static final int TICK_MS = 40;
    /** Byte rate of a stream whose header gives no length (4 Mbit/s). */
    private static final int NOMINAL_BYTES_PER_SECOND = 512 * 1024;
    private static final int ERR_PORT = 1;
    private static final int ERR_ORDER = 2;
    private static final int ERR_OPEN_FILE = 3;
    private static final int ERR_BUF_OVER = 11;
    private static final int ERR_NO_PICTURE = 28;

    private static Player sInstance;
    private final Port[] mPorts = new Port[MAX_PORT];
    private final int[] mErrors = new int[MAX_PORT];
    private Thread mClock;

    private static final class Port {
        boolean isOpen, isPlaying, isPaused, isEnd, isEndReported, isHardDecode, isPreRecord;
        int headTime, headSize, bufSize, frames, speedStep;
        long fed, consumed;
        double carry;
        PlayerCallBack.PlayerDisplayCB displayCB;
        PlayerCallBack.PlayerPlayEndCB endCB;
        PlayerCallBack.PlayerFileRefCB fileRefCB;
        PlayerCallBack.PlayerPreRecordCB preRecordCB;

        int rate() {
            return headTime > 0 && headSize > 0 ? Math.max(1, headSize / headTime) : NOMINAL_BYTES_PER_SECOND;
        }

        void readHead(byte[] head, int len) {
            if (head != null && len >= 40 && head.length >= 40 && head[0] == 'I' && head[1] == 'M' && head[2] == 'K' && head[3] == 'H') {
                headTime = le(head, 28) - le(head, 24);
                headSize = le(head, 32);
            }
        }
    }

    private static int le(byte[] b, int off) {
        return (b[off] & 0xFF) | ((b[off + 1] & 0xFF) << 8) | ((b[off + 2] & 0xFF) << 16) | ((b[off + 3] & 0xFF) << 24);
    }

    public static synchronized Player getInstance() {
        if (sInstance == null) {
            sInstance = new Player();
        }
        return sInstance;
    }

    /**
     * Fixed at 0 here, unlike PlayM4, which reports the version of the native library.
     */
    public int getSdkVersion() {
        return 0;
    }

    public synchronized int getPort() {
        for (int i = 0; i < MAX_PORT; i++) {
            if (mPorts[i] == null) {
                mPorts[i] = new Port();
                mErrors[i] = 0;
                return i;
            }
        }
        return -1;
    }

    public synchronized boolean freePort(int port) {
        if (port(port) == null) {
            return false;
        }
        mPorts[port] = null;
        return true;
    }

    public synchronized int getLastError(int port) {
        return port >= 0 && port < MAX_PORT ? mErrors[port] : ERR_PORT;
    }

    /** The port's state, or null (error set) when it is not allocated. */
    private Port port(int port) {
        if (port < 0 || port >= MAX_PORT || mPorts[port] == null) {
            if (port >= 0 && port < MAX_PORT) {
                mErrors[port] = ERR_PORT;
            }
            return null;
        }
        return mPorts[port];
    }

    /** The port's state if a stream or file is open on it, else null (error set). */
    private Port open(int port) {
        Port p = port(port);
        if (p != null && !p.isOpen) {
            mErrors[port] = ERR_ORDER;
            return null;
        }
        return p;
    }

    private boolean fail(int port, int error) {
        mErrors[port] = error;
        return false;
    }

    /**
     * The mode is ignored; this stub only checks that the port is allocated.
     */
    public synchronized boolean setStreamOpenMode(int port, int mode) {
        return port(port) != null;
    }

    public synchronized boolean openStream(int port, byte[] head, int headLen, int bufSize) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        p.readHead(head, headLen);
        p.bufSize = bufSize;
        p.isOpen = true;
        return true;
    }

    /**
     * Protocol, session info and SDP are not parsed and the header fields are left as they are, so
     * a fresh port keeps the nominal byte rate.
     */
    public synchronized boolean openStreamAdvanced(int port, int protocol, SESSION_INFO info, byte[] sdp, int bufSize) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        p.bufSize = bufSize;
        p.isOpen = true;
        return true;
    }

    public synchronized boolean closeStream(int port) {
        Port p = open(port);
        if (p == null) {
            return false;
        }
        mPorts[port] = new Port();
        return true;
    }

    public boolean openFile(int port, String path) {
        PlayerCallBack.PlayerFileRefCB fileRefCB;
        synchronized (this) {
            Port p = port(port);
            if (p == null) {
                return false;
            }
            File file = new File(path);
            byte[] head = new byte[40];
            try (FileInputStream in = new FileInputStream(file)) {
                p.readHead(head, in.read(head));
            } catch (IOException e) {
                return fail(port, ERR_OPEN_FILE);
            }
            p.fed = file.length() - (p.headSize > 0 || p.headTime > 0 ? 40 : 0);
            p.bufSize = (int) Math.min(Integer.MAX_VALUE, p.fed);
            p.isEnd = true;
            p.isOpen = true;
            fileRefCB = p.fileRefCB;
        }
        if (fileRefCB != null) {
            fileRefCB.onFileRefDone(port);
        }
        return true;
    }

    public synchronized boolean closeFile(int port) {
        return closeStream(port);
    }

    /**
     * The frame count is ignored; there is no display buffer here.
     */
    public synchronized boolean setDisplayBuf(int port, int frames) {
        return port(port) != null;
    }

    public synchronized boolean setHardDecode(int port, int hardDecode) {
        Port p = port(port);
        if (p != null) {
            p.isHardDecode = hardDecode == 1;
        }
        return p != null;
    }

    public synchronized int getDecoderType(int port) {
        Port p = port(port);
        return p != null && p.isHardDecode ? 1 : 0;
    }

    public synchronized boolean setDisplayCB(int port, PlayerCallBack.PlayerDisplayCB cb) {
        Port p = port(port);
        if (p != null) {
            p.displayCB = cb;
        }
        return p != null;
    }

    public synchronized boolean setFileEndCB(int port, PlayerCallBack.PlayerPlayEndCB cb) {
        Port p = port(port);
        if (p != null) {
            p.endCB = cb;
        }
        return p != null;
    }

    public synchronized boolean setFileRefCB(int port, PlayerCallBack.PlayerFileRefCB cb) {
        Port p = port(port);
        if (p != null) {
            p.fileRefCB = cb;
        }
        return p != null;
    }

    public synchronized boolean setPreRecordFlag(int port, boolean flag) {
        Port p = open(port);
        if (p != null) {
            p.isPreRecord = flag;
        }
        return p != null;
    }

    public synchronized boolean setPreRecordCallBack(int port, PlayerCallBack.PlayerPreRecordCB cb) {
        Port p = port(port);
        if (p != null) {
            p.preRecordCB = cb;
        }
        return p != null;
    }

    public synchronized boolean play(int port, SurfaceHolder holder) {
        return start(port);
    }

    public synchronized boolean playEx(int port, SurfaceTexture texture) {
        return start(port);
    }

    private boolean start(int port) {
        Port p = open(port);
        if (p == null) {
            return false;
        }
        p.isPlaying = true;
        p.isPaused = false;
        if (mClock == null) {
            mClock = new Thread(this::runClock, "PlayM4-standin-clock");
            mClock.setDaemon(true);
            mClock.start();
        }
        return true;
    }

    public synchronized boolean stop(int port) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        p.isPlaying = false;
        return true;
    }

    /** pause 1 pauses, 0 resumes. */
    public synchronized boolean pause(int port, int pause) {
        Port p = open(port);
        if (p == null) {
            return false;
        }
        p.isPaused = pause == 1;
        return true;
    }

    /** Each call doubles the speed (up to 16x). */
    public synchronized boolean fast(int port) {
        Port p = open(port);
        if (p == null || p.speedStep >= 4) {
            return p != null && fail(port, ERR_ORDER);
        }
        p.speedStep++;
        return true;
    }

    /** Each call halves the speed (down to 1/16x). */
    public synchronized boolean slow(int port) {
        Port p = open(port);
        if (p == null || p.speedStep <= -4) {
            return p != null && fail(port, ERR_ORDER);
        }
        p.speedStep--;
        return true;
    }

    /**
     * Only checks that a stream is open; no audio is decoded or played here.
     */
    public synchronized boolean playSound(int port) {
        return open(port) != null;
    }

    /**
     * The volume is ignored, unlike PlayM4, which changes the playback volume.
     */
    public synchronized boolean adjustWaveAudio(int port, int volume) {
        return open(port) != null;
    }

    /** Queues len bytes; data null (len -1) marks the end of the stream. */
    public boolean inputData(int port, byte[] data, int len) {
        PlayerCallBack.PlayerPreRecordCB preRecordCB = null;
        synchronized (this) {
            Port p = open(port);
            if (p == null) {
                return false;
            }
            if (data == null) {
                p.isEnd = true;
                return true;
            }
            if (p.fed - p.consumed + len > p.bufSize) {
                return fail(port, ERR_BUF_OVER);
            }
            p.fed += len;
            if (p.isPreRecord) {
                preRecordCB = p.preRecordCB;
            }
        }
        if (preRecordCB != null) {
            preRecordCB.onPreRecord(port, data, len);
        }
        return true;
    }

    /** Bytes fed and not yet played. */
    public synchronized int getSourceBufferRemain(int port) {
        Port p = port(port);
        return p == null ? 0 : (int) (p.fed - p.consumed);
    }

    /** Drops the bytes fed and not yet played. */
    public synchronized boolean resetBuffer(int port, int type) {
        Port p = open(port);
        if (p == null) {
            return false;
        }
        p.fed = p.consumed;
        p.isEnd = false;
        p.isEndReported = false;
        return true;
    }

    public synchronized int getFileTime(int port) {
        Port p = port(port);
        if (p == null) {
            return 0;
        }
        return p.headTime > 0 ? p.headTime : (int) (p.fed / p.rate());
    }

    /** Seconds played. */
    public synchronized int getPlayedTime(int port) {
        Port p = port(port);
        return p == null ? 0 : (int) (p.consumed / p.rate());
    }

    public synchronized int getPlayedFrames(int port) {
        Port p = port(port);
        return p == null ? 0 : p.frames;
    }

    public synchronized boolean setPlayedTimeEx(int port, int ms) {
        Port p = open(port);
        if (p == null) {
            return false;
        }
        p.consumed = Math.min(p.fed, (long) ms * p.rate() / 1000);
        p.isEndReported = false;
        return true;
    }

    /** Byte offset of a time in the stream. */
    public synchronized int getPlayTimeOffset(int port, int ms) {
        Port p = open(port);
        return p == null ? -1 : (int) ((long) ms * p.rate() / 1000);
    }

    /**
     * Always fails with the no-picture error here, since nothing is decoded; PlayM4 fills the
     * buffer with a capture of the current frame.
     */
    public synchronized boolean getBMP(int port, byte[] buf, int size, MPInteger outLen) {
        return port(port) != null && fail(port, ERR_NO_PICTURE);
    }

    /**
     * Always fails with the no-picture error here, where PlayM4 returns the current frame as a
     * JPEG.
     */
    public synchronized boolean getJPEG(int port, byte[] buf, int size, MPInteger outLen) {
        return port(port) != null && fail(port, ERR_NO_PICTURE);
    }

    /**
     * Always fails, where PlayM4 returns the decoded picture's width and height.
     */
    public synchronized boolean getPictureSize(int port, MPInteger width, MPInteger height) {
        return port(port) != null && fail(port, ERR_NO_PICTURE);
    }

    /**
     * Region and texture are ignored, so nothing is drawn on the given surface.
     */
    public synchronized boolean setVideoWindowEx(int port, int region, SurfaceTexture texture) {
        return port(port) != null;
    }

    /**
     * Rectangle, texture and the enable flag are ignored; only the port is checked.
     */
    public synchronized boolean setDisplayRegionEx(int port, int region, MPRect rect, SurfaceTexture texture, int enable) {
        return port(port) != null;
    }

    private void runClock() {
        long last = System.currentTimeMillis();
        while (true) {
            try {
                Thread.sleep(TICK_MS);
            } catch (InterruptedException e) {
                return;
            }
            long now = System.currentTimeMillis();
            List<Runnable> events = new ArrayList<>();
            synchronized (this) {
                for (int i = 0; i < MAX_PORT; i++) {
                    tick(i, mPorts[i], now - last, events);
                }
            }
            last = now;
            for (Runnable event : events) {
                event.run();
            }
        }
    }

    private void tick(int port, Port p, long ms, List<Runnable> events) {
        if (p == null || !p.isPlaying || p.isPaused) {
            return;
        }
        p.carry += p.rate() * Math.pow(2, p.speedStep) * ms / 1000.0;
        long bytes = Math.min((long) p.carry, p.fed - p.consumed);
        p.carry -= (long) p.carry;
        if (bytes > 0) {
            p.consumed += bytes;
            p.frames = (int) (p.consumed * FRAME_RATE / p.rate());
        } else if (p.isEnd && !p.isEndReported && p.consumed == p.fed) {
            p.isEndReported = true;
            PlayerCallBack.PlayerPlayEndCB cb = p.endCB;
            if (cb != null) {
                events.add(() -> cb.onPlayEnd(port));
            }
        }
        // Once a frame is shown, the picture stays on the latest one while the port plays: a display
        // callback every tick (the frame rate), also when no new bytes came.
        PlayerCallBack.PlayerDisplayCB cb = p.displayCB;
        int frames = p.frames;
        int stamp = (int) (p.consumed * 1000 / p.rate());
        if (cb != null && p.consumed > 0) {
            // The frame is passed as null with size, width, height and type 0, whereas PlayM4
            // hands over the decoded picture; only the millisecond stamp and the frame count carry
            // values.
            events.add(() -> cb.onDisplay(port, null, 0, 0, 0, stamp, 0, frames));
        }
    }
}

/*
 * Runs a background thread that connects to a device over TCP, sends a fixed request, and splits
 * the reply stream into a 40-byte header followed by 1404-byte frame slots, each a 4-byte length
 * plus up to 1400 payload bytes. run() owns the socket and all parse state. writeRequestData()
 * must follow every new socket because it swaps in the streams the read loop reads from. Every
 * listener call is posted to the main thread, and byte data handed over is a fresh copy, so
 * listeners never see the reused read buffer.
 */
package com.hikvision.playerlibrary;

import android.os.Handler;
import android.os.Looper;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Arrays;

public class PrivateProtocolPreviewThread extends Thread {

    public static final String TAG = PrivateProtocolPreviewThread.class.getSimpleName();

    /**
     * Host comes from the device.ip system property, falling back to the given default, and is
     * read once when the class loads.
     */
    private static final String serverIp = System.getProperty("device.ip", "192.168.42.1");
    private int socketPort = 9801;
    private Socket socket = null;
    /**
     * Sum of all read() results since the last reset; it is -1 only when the first read after a
     * request hits end of stream, since read() into a non-empty buffer never returns 0.
     */
    private int mReceivedDataSize = 0;
    /**
     * Bytes received after the header and not yet consumed as frames; it equals the length of the
     * working array minus the parse index.
     */
    private int mCurrentDataSize = 0;
    /**
     * Set once and never reset, so the end-of-stream reconnect happens at most once per thread
     * instance.
     */
    private boolean isRetry = false;
    /**
     * True once code 99 has been posted, so the code after the loop does not report a second
     * failure.
     */
    private boolean isCallback = false;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InputStream in;
    private OutputStream out;
    private DataInputStream dis;
    /**
     * Tail of an incomplete frame slot carried over to the next read; null when nothing is
     * pending.
     */
    private byte[] mRestData;
    private final byte[] mHeadData = new byte[40];
    private int mHeadSize = 0;
    /**
     * Volatile because close() is called from another thread while run() polls it.
     */
    private volatile boolean runFlg = true;

    //拿到数据的回调
    public interface ISocketDataListener {
        void onDataStarted(byte[] buffer);      //数据开始

        void onDataReceived(byte[] buffer);

        void onDataFinished();

        void onDataFailed(int errorCode);
    }

    private ISocketDataListener mListener;

    public PrivateProtocolPreviewThread(ISocketDataListener listener, int socketIndex) {
        mListener = listener;
        // Each instance has its own port and socket, e.g. index 1 gives 9801.
        socketPort = 9800 + socketIndex;
        HikPlayerLog.infoLog(TAG, "socketPort = " + socketPort);
    }

    @Override
    public void run() {
        try {
            if (socket == null) {
                HikPlayerLog.infoLog(TAG, "new Socket");
                socket = new Socket(serverIp, socketPort);
            } else {
                HikPlayerLog.infoLog(TAG, "not new Socket");
            }

            // If the first request fails, reconnect once and send again; a
            // second failure goes to the IOException handler.
            try {
                HikPlayerLog.infoLog(TAG, "writeRequestData first");
                writeRequestData();
            } catch (IOException e) {
                HikPlayerLog.infoLog(TAG, "writeRequestData second");
                HikPlayerLog.infoLog(TAG, "new Socket");
                HikPlayerUtil.closeSocket(socket);
                socket = new Socket(serverIp, socketPort);
                writeRequestData();
            }

            // Must be rebuilt after every writeRequestData(), because that call replaces in with
            // the current socket's stream.
            dis = new DataInputStream(in);

            //每帧: 4字节长度头 + 1400字节数据
            int maxFrameLength = 1400;
            int maxFrameHeadLength = 4;

            int read;
            int singleDataSize = maxFrameLength + maxFrameHeadLength;

            // One read may return several frame slots at once, or only part of one.
            byte[] buffer = new byte[65536];

            // The flag is checked only between reads, so a blocked read keeps the thread running
            // until data or end of stream arrives.
            while (runFlg) {
                read = dis.read(buffer);
                HikPlayerLog.infoLog(TAG, "read = " + read);
                mReceivedDataSize = mReceivedDataSize + read;
                HikPlayerLog.infoLog(TAG, "mReceivedDataSize = " + mReceivedDataSize);
                if (read == -1) {
                    // -1 here means nothing arrived since the request: reconnect and resend once,
                    // then stop. End of stream after some data instead reports code 99.
                    if (mReceivedDataSize == -1) {
                        //重试一次
                        if (!isRetry) {
                            isRetry = true;
                            HikPlayerLog.infoLog(TAG, "writeRequestData third");
                            HikPlayerLog.infoLog(TAG, "new Socket");
                            HikPlayerUtil.closeSocket(socket);
                            socket = new Socket(serverIp, socketPort);
                            writeRequestData();
                            dis = new DataInputStream(in);
                            Thread.sleep(500);
                            continue;
                        } else {
                            HikPlayerLog.infoLog(TAG, "writeRequestData third break");
                            break;
                        }
                    } else {
                        isCallback = true;
                        HikPlayerLog.infoLog(TAG, "read == -1 file total size not equal");
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onDataFailed(99);
                            }
                        });
                        break;
                    }
                }
                // The first 40 bytes of the stream are collected as the header, across reads if
                // needed; frame counting starts after them.
                int headPart = 0;
                if (mHeadSize < 40) {
                    headPart = Math.min(40 - mHeadSize, read);
                    System.arraycopy(buffer, 0, mHeadData, mHeadSize, headPart);
                    mHeadSize = mHeadSize + headPart;
                }
                // Example: a first read of 1000 bytes gives headPart 40 and 960 payload bytes;
                // once the header is full, headPart is 0 and the whole read is kept.
                final byte[] data = Arrays.copyOfRange(buffer, headPart, read);
                mCurrentDataSize = mCurrentDataSize + data.length;
                HikPlayerLog.infoLog(TAG, "mCurrentDataSize before = " + mCurrentDataSize);
                // headPart > 0 makes onDataStarted fire only on the read that completes the
                // header, not on every later read.
                if (headPart > 0 && mHeadSize == 40) {
                    final byte[] head = Arrays.copyOf(mHeadData, 40);
                    HikPlayerLog.infoLog(TAG, "onDataStarted");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onDataStarted(head);
                        }
                    });
                }

                // The pending tail goes first so a frame slot split across reads is parsed as one
                // contiguous run.
                byte[] streamByte = mRestData;
                byte[] bytes;
                if (streamByte != null) {
                    bytes = new byte[streamByte.length + data.length];
                    System.arraycopy(streamByte, 0, bytes, 0, streamByte.length);
                    System.arraycopy(data, 0, bytes, streamByte.length, data.length);
                } else {
                    bytes = data;
                }
                int index = 0;
                while (true) {
                    // Only whole 1404-byte slots are parsed. Example: 3000 bytes with no tail
                    // yields slots at index 0 and 1404, leaving 192 bytes for mRestData.
                    if (mCurrentDataSize >= singleDataSize) {
                        byte lengthByte[] = Arrays.copyOfRange(bytes, index, index + maxFrameHeadLength);
                        byte[] mLengthByte = Arrays.copyOfRange(lengthByte, 0, maxFrameHeadLength);
                        // The four bytes at the slot start are decoded by byteArrayToInt into the
                        // payload length.
                        final int length = HikPlayerUtil.byteArrayToInt(mLengthByte, 0);
                        HikPlayerLog.infoLog(TAG, "index = " + index);
                        HikPlayerLog.infoLog(TAG, "length = " + length);
                        // The length picks how much of the 1400-byte slot is payload, but the
                        // index always advances by the full 1404. An out-of-range length zeroes
                        // the count, which ends the loop and drops the buffered bytes.
                        if (length >= 0 && length <= maxFrameLength) {
                            final byte[] mData = Arrays.copyOfRange(bytes, index + maxFrameHeadLength, index + maxFrameHeadLength + length);
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mListener.onDataReceived(mData);
                                }
                            });
                            mCurrentDataSize = mCurrentDataSize - maxFrameHeadLength - maxFrameLength;
                            index = index + maxFrameHeadLength + maxFrameLength;
                        } else {
                            mCurrentDataSize = 0;
                        }
                    } else {
                        break;
                    }
                }
                if (mCurrentDataSize > 0) {
                    mRestData = Arrays.copyOfRange(bytes, index, bytes.length);
                    HikPlayerLog.infoLog(TAG, "mRestData = " + mRestData.length);
                } else {
                    mRestData = null;
                    HikPlayerLog.infoLog(TAG, "mRestData = null");
                }
                HikPlayerLog.infoLog(TAG, "mCurrentDataSize after = " + mCurrentDataSize);
            }

            HikPlayerLog.infoLog(TAG, "file download finish");

            // The loop ends through close(), the exhausted retry, or the code-99 break; every path
            // except the last reports code 103 here.
            if (!isCallback) {
                HikPlayerLog.infoLog(TAG, "file total size not equal");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onDataFailed(103);
                    }
                });
            }

            // Unless close() was called, the socket stays open.
            if (!runFlg) {
                out.close();
                HikPlayerLog.infoLog(TAG, "mp4 socket = null");
                socket = null;
            }

            resetData();
        } catch (UnknownHostException e) {
            HikPlayerLog.infoLog(TAG, "UnknownHostException " + e.getMessage());
            HikPlayerLog.infoLog(TAG, "1 socket = null");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onDataFailed(102);
                }
            });
            HikPlayerUtil.closeSocket(socket);
            socket = null;
        } catch (IOException e) {
            HikPlayerLog.infoLog(TAG, "IOException " + e.getMessage());
            HikPlayerLog.infoLog(TAG, "2 socket = null");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onDataFailed(101);
                }
            });
            HikPlayerUtil.closeSocket(socket);
            socket = null;
        } catch (Exception e) {
            HikPlayerLog.infoLog(TAG, "Exception " + e.getMessage());
            HikPlayerLog.infoLog(TAG, "3 socket = null");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onDataFailed(100);
                }
            });
            HikPlayerUtil.closeSocket(socket);
            socket = null;
        } finally {
            // Runs after every path, so counters are always cleared; interrupt() sets this
            // thread's own interrupt flag.
            HikPlayerLog.infoLog(TAG, "interrupt");
            resetData();
            interrupt();
        }
    }

    /**
     * Clears parse state, binds in and out to the current socket, writes two fixed byte sequences
     * decoded from hex and then the ints 0, 1 and 0 from intToByteArray, and flushes. A null
     * decode skips that part instead of failing, while write errors go to the caller.
     */
    private void writeRequestData() throws IOException {
        HikPlayerLog.infoLog(TAG, "init size");
        resetData();

        HikPlayerLog.infoLog(TAG, "prepare write to server");
        in = socket.getInputStream();
        out = socket.getOutputStream();
        HikPlayerLog.infoLog(TAG, "begin write to server");
        byte[] buffer1 = HikPlayerUtil.hexStrToBytes("AABB");
        if (buffer1 != null) {
            out.write(buffer1);
            HikPlayerLog.infoLog(TAG, "write 1 AABB");
        } else {
            HikPlayerLog.errorLog(TAG, "write 1 null");
        }
        byte[] buffer2 = HikPlayerUtil.hexStrToBytes("BA0B");
        if (buffer2 != null) {
            out.write(buffer2);
            HikPlayerLog.infoLog(TAG, "write 2 BA0B");
        } else {
            HikPlayerLog.errorLog(TAG, "write 2 null");
        }
        byte[] buffer3 = HikPlayerUtil.intToByteArray(0);
        out.write(buffer3);
        HikPlayerLog.infoLog(TAG, "write 3 0");

        byte[] buffer4 = HikPlayerUtil.intToByteArray(1);
        out.write(buffer4);
        HikPlayerLog.infoLog(TAG, "write 4 1");

        byte[] buffer5 = HikPlayerUtil.intToByteArray(0);
        out.write(buffer5);
        HikPlayerLog.infoLog(TAG, "write 5 0");
        out.flush();
        HikPlayerLog.infoLog(TAG, "after write to server");
    }

    /**
     * Only asks the loop to stop; it neither closes the socket nor wakes a pending read.
     */
    public void close() {
        runFlg = false;
    }

    /**
     * Leaves isRetry and isCallback untouched, so they persist across reconnects.
     */
    private void resetData() {
        mReceivedDataSize = 0;
        mCurrentDataSize = 0;
        mRestData = null;
        mHeadSize = 0;
    }
}

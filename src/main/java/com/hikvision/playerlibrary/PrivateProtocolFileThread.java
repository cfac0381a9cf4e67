/*
 * Downloads one named file over TCP on a background thread and passes its payload to a listener on
 * the main thread. run opens or reuses a socket held in a static field that every instance shares,
 * sends a fixed-layout request through writeRequestData, then reads the reply in chunks of up to
 * 64 KiB. The reply is a run of packets, each a 16-byte header carrying a return code, a payload
 * length and a total file size, followed by that many payload bytes. run strips the headers,
 * including ones split across two chunks, and posts each payload slice in order. isCallback
 * records whether a terminal onDataFinished or onDataFailed was posted, so the code after the loop
 * adds one only when none was. close() stops the loop between reads.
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
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Per-download counters live in instance fields, but the connection is the static socket, so two
 * instances running at once would write to and read from the same stream.
 */
public class PrivateProtocolFileThread extends Thread {

    public static final String TAG = "PrivateProtocolFileThread";

    /**
     * Host comes from the "device.ip" system property, falling back to the built-in default when
     * it is unset.
     */
    private static final String serverIp = System.getProperty("device.ip", "192.168.42.1");
    private static final int socketPort = 7891;
    /**
     * Shared by all instances; when a finished download leaves it open, the next thread's run
     * reuses it instead of connecting again.
     */
    private static Socket socket = null;
    private InputStream in;
    private OutputStream out;
    private DataInputStream dis;
    /**
     * Sum of raw read() results, including a -1 at end of stream, so it is -1 only when the stream
     * ended before any byte arrived.
     */
    private int mReceivedDataSize = 0;
    /**
     * Payload bytes handed to the listener, with headers excluded; compared against mFileSize to
     * detect completion.
     */
    private int mReceivedFileSize = 0;
    /**
     * Bytes counted from the first byte of the current packet's 16-byte header, across chunks;
     * once it passes 16 + mPacketSize the chunk holds a packet boundary.
     */
    private int mCurrentDataSize = 0;
    private int mPacketSize = 0;
    /**
     * Total size taken from a header; -1 means not yet known and keeps isFileFinished false.
     */
    private int mFileSize = 0;
    private ISocketDataListener mListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String mFileName;
    private boolean isFirstData = true;
    private boolean isHikHeaderGotten = false;
    private ISocketDataHeaderListener mHeaderListener;
    /**
     * How many header bytes are still missing when a header was cut off at the end of a chunk;
     * also where the next chunk's payload starts.
     */
    private int mSplitHeadSize = 0;
    /**
     * Holds the partial 16-byte header until the next chunk completes it; null when no header is
     * split.
     */
    private byte[] mHeadData;
    private boolean isRetry = false;
    private boolean isCallback = false;
    private int mSeekType = 0;
    private int mSeekValue = 0;
    /**
     * Volatile because close() writes it from another thread while run reads it.
     */
    private volatile boolean runFlg = true;

    public PrivateProtocolFileThread(ISocketDataListener listener, String fileName) {
        this.mListener = listener;
        this.mFileName = fileName;
        HikPlayerLog.infoLog(TAG,"PrivateProtocolFileThread init 1 file name = "+fileName);
    }

    @Override
    public void run() {
        try {
            // A socket left open by an earlier download is reused; it may have been closed by the
            // server since.
            if (socket == null) {
                HikPlayerLog.infoLog(TAG,"new Socket");
                socket = new Socket(serverIp, socketPort);
            } else {
                HikPlayerLog.infoLog(TAG,"not new Socket");
            }
            // The first write can fail on a stale reused socket, so one reconnect and rewrite is
            // tried; a second IOException propagates and is reported as code 101.
            try {
                HikPlayerLog.infoLog(TAG,"writeRequestData first");
                writeRequestData();
            } catch (IOException e) {
                HikPlayerLog.infoLog(TAG,"writeRequestData second");
                HikPlayerUtil.closeSocket(socket);
                HikPlayerLog.infoLog(TAG,"new Socket");
                socket = new Socket(serverIp, socketPort);
                writeRequestData();
            }
            // Wraps the stream that writeRequestData assigned to in for the current socket.
            dis = new DataInputStream(in);
            // The buffer is overwritten by every read, so each slice handed to the listener is a
            // copy made by Arrays.copyOfRange.
            byte[] buffer = new byte[64 * 1024];
            // runFlg is checked only between reads; a read that is blocked waiting for data does
            // not end because close() was called.
            while (runFlg) {
                int read = dis.read(buffer);
                HikPlayerLog.infoLog(TAG,"read = "+read);
                mReceivedDataSize += read;
                HikPlayerLog.infoLog(TAG,"mReceivedDataSize = "+mReceivedDataSize);
                // Example: no bytes ever arrive, so 0 + -1 = -1 and this branch retries; after any
                // data the sum stays above -1 and the plain end-of-stream branch runs instead.
                if (read == -1 && mReceivedDataSize == -1) {
                    // retry once
                    if (!isRetry) {
                        isRetry = true;
                        HikPlayerLog.infoLog(TAG,"writeRequestData third");
                        HikPlayerUtil.closeSocket(socket);
                        HikPlayerLog.infoLog(TAG,"new Socket");
                        socket = new Socket(serverIp, socketPort);
                        // writeRequestData calls resetData, which sets mReceivedDataSize back to 0
                        // so the -1 test can fire again on the new connection; on that second
                        // empty reply the else branch gives up.
                        writeRequestData();
                        // Must be rebuilt because writeRequestData replaced in with the new
                        // socket's stream.
                        dis = new DataInputStream(in);
                        // sleep 500ms
                        sleep(500);
                        continue;
                    } else {
                        HikPlayerLog.infoLog(TAG,"writeRequestData third break");
                        break;
                    }
                } else if (read == -1) {
                    isCallback = true;
                    // file download over
                    if(isFileFinished()){
                        HikPlayerLog.infoLog(TAG,"read == -1 file total size equal");
                        // mReceivedFileSize >= mFileSize,file download finish
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onDataFinished();
                            }
                        });
                    }else {
                        HikPlayerLog.infoLog(TAG,"read == -1 file total size not equal");
                        // mFileSize != mReceivedFileSize,error:99
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onDataFailed(99);
                            }
                        });
                    }
                    break;
                } else {
                    // A first read shorter than the header is topped up with readFully so bytes 0
                    // to 16 of the buffer hold a whole header; if the stream ends first, readFully
                    // throws and run reports code 101.
                    if (isFirstData && read < 16) {
                        dis.readFully(buffer, read, 16 - read);
                        mReceivedDataSize += 16 - read;
                        read = 16;
                    }
                    byte[] realData = Arrays.copyOfRange(buffer, 0, read);
                    mCurrentDataSize += read;
                    HikPlayerLog.infoLog(TAG,"mCurrentDataSize = "+mCurrentDataSize);
                    if (isFirstData) {
                        byte[] headData = Arrays.copyOfRange(realData, 0, 16);
                        // Header layout: bytes 4 to 8 return code, 8 to 12 payload length, 12 to
                        // 16 file size.
                        int retVal = HikPlayerUtil.byteArrayToInt(Arrays.copyOfRange(headData, 4, 8), 0);
                        HikPlayerLog.infoLog(TAG,"first package retVal == "+retVal);
                        // The first header accepts only 0 or 1; any other code, negative ones
                        // included, is forwarded to onDataFailed and ends the loop.
                        if (retVal != 0 && retVal != 1) {
                            // retVal error,neither 0 nor 1,retVal is the return code from device
                            isCallback = true;
                            HikPlayerLog.infoLog(TAG,"first package retVal error");
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mListener.onDataFailed(retVal);
                                }
                            });
                            break;
                        }
                        // Throws IOException on a negative length, which run reports as code 101.
                        mPacketSize = readPacketSize(headData);
                        HikPlayerLog.infoLog(TAG,"first package mPacketSize = "+mPacketSize);
                        mFileSize = HikPlayerUtil.byteArrayToInt(Arrays.copyOfRange(headData, 12, 16), 0);
                        HikPlayerLog.infoLog(TAG,"first package mFileSize = "+mFileSize);
                        // send callback file Size
                        if(mFileSize != -1){
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mListener.onDataStarted(mFileSize);
                                }
                            });
                        }
                    }
                    // Completes a header cut off at the end of the previous chunk: if 4 bytes were
                    // saved, mSplitHeadSize is 12 and the first 12 bytes of this chunk fill
                    // positions 4 to 16.
                    if (mHeadData != null) {
                        System.arraycopy(realData, 0, mHeadData, 16 - mSplitHeadSize, mSplitHeadSize);
                        int retVal = HikPlayerUtil.byteArrayToInt(Arrays.copyOfRange(mHeadData, 4, 8), 0);
                        HikPlayerLog.infoLog(TAG,"split mHeadData package retVal == "+retVal);
                        // Later headers fail only on a code above 1, unlike the first header's
                        // check.
                        if (retVal > 1) {
                            // retVal error,greater than 1,retVal is the return code from device
                            isCallback = true;
                            HikPlayerLog.infoLog(TAG,"split mHeadData package retVal error");
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mListener.onDataFailed(retVal);
                                }
                            });
                            break;
                        }
                        mPacketSize = readPacketSize(mHeadData);
                        HikPlayerLog.infoLog(TAG,"split mHeadData package mPacketSize = "+mPacketSize);
                        // Cleared so the next chunk is not taken as a header continuation.
                        mHeadData = null;
                    }
                    boolean isGo = false;
                    // Start of the payload in this chunk that has not been passed on yet: after the
                    // first header, after the completed split header, or after the last content2.
                    int start = isFirstData ? 16 : mSplitHeadSize;
                    // Example: read 100 with mPacketSize 50 gives 100 > 66, so the current packet
                    // ends at offset 66 in this chunk and more data follows it.
                    if (mCurrentDataSize > 16 + mPacketSize) {
                        while (mCurrentDataSize > 16 + mPacketSize) {
                            // Bytes of this chunk past the end of the current packet: 100 - 50 -
                            // 16 = 34, so the next header starts at read - 34 = 66.
                            mCurrentDataSize = mCurrentDataSize - mPacketSize - 16;
                            HikPlayerLog.infoLog(TAG,"total greater than packet mCurrentDataSize = "+mCurrentDataSize);
                            // At least 16 bytes remain, so the whole next header lies in this
                            // chunk.
                            if (mCurrentDataSize >= 16) {
                                byte[] headData = Arrays.copyOfRange(realData, read - mCurrentDataSize,
                                        read - mCurrentDataSize + 16);
                                mSplitHeadSize = 0;
                                mHeadData = null;
                                int retVal = HikPlayerUtil.byteArrayToInt(Arrays.copyOfRange(headData, 4, 8), 0);
                                HikPlayerLog.infoLog(TAG,"total greater than packet retVal == "+retVal);
                                if (retVal > 1) {
                                    // retVal error,greater than 1,retVal is the return code from device
                                    isCallback = true;
                                    HikPlayerLog.infoLog(TAG,"total greater than packet retVal error");
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mListener.onDataFailed(retVal);
                                        }
                                    });
                                    // isGo carries the error out of the inner loop so the outer
                                    // read loop stops too.
                                    isGo = true;
                                    break;
                                }
                                mPacketSize = readPacketSize(headData);
                                HikPlayerLog.infoLog(TAG,"total greater than packet mPacketSize = "+mPacketSize);
                                // Picks up a file size that earlier headers gave as -1.
                                if (mFileSize == -1) {
                                    mFileSize = HikPlayerUtil.byteArrayToInt(Arrays.copyOfRange(headData, 12, 16), 0);
                                    HikPlayerLog.infoLog(TAG,"total greater than packet mFileSize = "+mFileSize);
                                    // send callback file Size
                                    if(mFileSize != -1){
                                        mainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mListener.onDataStarted(mFileSize);
                                            }
                                        });
                                    }
                                }
                                isFirstData = false;
                                // The payload that ends the current packet, from start.
                                byte[] content = Arrays.copyOfRange(realData, start, read - mCurrentDataSize);
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mListener.onDataReceived(content);
                                    }
                                });
                                // Headers are never counted, so mReceivedFileSize tracks payload
                                // bytes only.
                                mReceivedFileSize += content.length;
                                HikPlayerLog.infoLog(TAG,"total greater than packet content = "+content.length);
                                // Passed the payload that ends the packet; on a first packet it
                                // starts right after the 16-byte header.
                                analyzeHikHeaderData(content);
                                // Payload of the next packet inside this chunk, clipped to the
                                // chunk end: header at 66, so content2 is bytes 82 to min(100, 82
                                // + mPacketSize), at most 18 bytes here.
                                byte[] content2 = Arrays.copyOfRange(realData, read - mCurrentDataSize + 16,
                                        Math.min(read, read - mCurrentDataSize + 16 + mPacketSize));
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mListener.onDataReceived(content2);
                                    }
                                });
                                mReceivedFileSize += content2.length;
                                // Moves start past content2 (82 + 18 = 100) so that, if another
                                // boundary is found in this chunk, its content begins after the
                                // bytes already sent.
                                start = read - mCurrentDataSize + 16 + content2.length;
                                HikPlayerLog.infoLog(TAG,"total greater than packet content2 = "+content2.length);
                            } else {
                                // Fewer than 16 bytes remain, so the header is split: read 70 with
                                // mPacketSize 50 leaves 4 bytes, saved into mHeadData, and
                                // mSplitHeadSize becomes 12.
                                mSplitHeadSize = 16 - mCurrentDataSize;
                                mHeadData = new byte[16];
                                System.arraycopy(realData, read - mCurrentDataSize, mHeadData, 0, mCurrentDataSize);
                                HikPlayerLog.infoLog(TAG,"total less than 16 mCurrentDataSize = "+mCurrentDataSize);
                                byte[] content = Arrays.copyOfRange(realData, start, read - mCurrentDataSize);
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mListener.onDataReceived(content);
                                    }
                                });
                                mReceivedFileSize += content.length;
                                HikPlayerLog.infoLog(TAG,"total less than 16 content = "+content.length);
                                isFirstData = false;
                                // The rest of the chunk is only the header fragment, so there is
                                // nothing further to post.
                                break;
                            }
                        }
                        // Reached when a header failed with a code above 1.
                        if (isGo) {
                            break;
                        }
                    } else {
                        // No boundary in this chunk: everything after the header, or after the
                        // completed split header, belongs to the current packet.
                        if (isFirstData) {
                            byte[] content = Arrays.copyOfRange(realData, 16, read);
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mListener.onDataReceived(content);
                                }
                            });
                            mReceivedFileSize += content.length;
                            HikPlayerLog.infoLog(TAG,"first package total less than packet content = "+content.length);
                            HikPlayerLog.infoLog(TAG,"first package total less than packet mReceivedFileSize = "+mReceivedFileSize);
                            analyzeHikHeaderData(content);
                            isFirstData = false;
                        } else {
                            // Skips the mSplitHeadSize bytes that completed a split header; 0 when
                            // no header was split.
                            byte[] content = Arrays.copyOfRange(realData, mSplitHeadSize, read);
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mListener.onDataReceived(content);
                                }
                            });
                            mReceivedFileSize += content.length;
                            HikPlayerLog.infoLog(TAG,"not first package total less than packet content = "+content.length);
                            HikPlayerLog.infoLog(TAG,"not first package total less than packet mReceivedFileSize = "+mReceivedFileSize);
                            // The split header has been consumed, so later chunks start their
                            // payload at offset 0.
                            mSplitHeadSize = 0;
                            analyzeHikHeaderData(content);
                        }
                        isFirstData = false;
                    }
                    HikPlayerLog.infoLog(TAG,"mReceivedFileSize = "+mReceivedFileSize+" mFileSize = "+mFileSize);
                    // Stops as soon as the expected size is reached, without waiting for the
                    // server to close the stream.
                    if (isFileFinished()) {
                        // mReceivedFileSize >= mFileSize,file download finish
                        isCallback = true;
                        HikPlayerLog.infoLog(TAG,"file total size equal mReceivedFileSize = "+mReceivedFileSize
                        +" mFileSize = "+mFileSize);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onDataFinished();
                            }
                        });
                        break;
                    }
                }
            }
            HikPlayerLog.infoLog(TAG,"file download finish");
            // send callback if none has been sent yet
            if(!isCallback){
                // file download over
                if(isFileFinished()){
                    HikPlayerLog.infoLog(TAG,"file total size equal");
                    // mReceivedFileSize >= mFileSize,file download finish
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onDataFinished();
                        }
                    });
                }else {
                    HikPlayerLog.infoLog(TAG,"file total size not equal");
                    // mFileSize != mReceivedFileSize,error:103
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onDataFailed(103);
                        }
                    });
                }
            }
            // After a natural end only names ending in .mp4 or video close the connection; for
            // other names the socket stays in the static field for the next download to reuse.
            // Closing a socket's output stream also closes the socket.
            if(runFlg){
                if(mFileName.endsWith(".mp4") || mFileName.endsWith("video")){
                    out.close();
                    HikPlayerLog.infoLog(TAG,"mp4 socket = null");
                    socket = null;
                }
            }else {
                // Stopped through close(): the connection is always dropped, since unread reply
                // data may still be queued on it.
                out.close();
                HikPlayerLog.infoLog(TAG,"mp4 socket = null");
                socket = null;
            }
            resetData();
        } catch (UnknownHostException e) {
            HikPlayerLog.infoLog(TAG,"UnknownHostException "+e.getMessage());
            HikPlayerLog.infoLog(TAG,"1 socket = null");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onDataFailed(102);
                }
            });
            HikPlayerUtil.closeSocket(socket);
            socket = null;
        } catch (IOException e) {
            HikPlayerLog.infoLog(TAG,"IOException "+e.getMessage());
            HikPlayerLog.infoLog(TAG,"2 socket = null");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onDataFailed(101);
                }
            });
            HikPlayerUtil.closeSocket(socket);
            socket = null;
        }catch(Exception e){
            HikPlayerLog.infoLog(TAG,"Exception "+e.getMessage());
            HikPlayerLog.infoLog(TAG,"3 socket = null");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onDataFailed(100);
                }
            });
            HikPlayerUtil.closeSocket(socket);
            socket = null;
        } finally {
            HikPlayerLog.infoLog(TAG,"interrupt");
            // Runs after every outcome, so the counters start at zero whichever path ended the
            // download.
            resetData();
            // Only sets the interrupt flag on this thread as run returns.
            this.interrupt();
        }
    }

    /**
     * Sends the request on the current static socket: two 2-byte markers from hex strings, the
     * request type 0, two 14-byte zero fields and a 128-byte file name field.
     */
    private void writeRequestData() throws IOException {
        HikPlayerLog.infoLog(TAG,"init size");
        // Counters restart with each request, which the retry path in run relies on.
        resetData();
        HikPlayerLog.infoLog(TAG,"prepare write to server");
        in = socket.getInputStream();
        out = socket.getOutputStream();
        HikPlayerLog.infoLog(TAG,"begin write to server");
        byte[] head = HikPlayerUtil.hexStrToBytes("AABB");
        // A null conversion is only logged and the request goes out without that marker.
        if (head != null) {
            out.write(head);
            HikPlayerLog.infoLog(TAG,"write 1 AABB");
        } else {
            HikPlayerLog.errorLog(TAG,"write 1 null");
        }
        byte[] head2 = HikPlayerUtil.hexStrToBytes("BB0B");
        if (head2 != null) {
            out.write(head2);
            HikPlayerLog.infoLog(TAG,"write 2 BB0B");
        } else {
            HikPlayerLog.errorLog(TAG,"write 2 null");
        }
        byte[] request_type = HikPlayerUtil.intToByteArray(0);
        out.write(request_type);
        HikPlayerLog.infoLog(TAG,"write 3 0");
        byte[] param = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        out.write(param);
        HikPlayerLog.infoLog(TAG,"write 4 0");
        byte[] cameraId = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        out.write(cameraId);
        HikPlayerLog.infoLog(TAG,"write 5 0");

        // The name is UTF-8 in a zero-padded 128-byte field; a longer name makes arraycopy throw
        // IndexOutOfBoundsException, which run reports as code 100.
        byte[] fileName = new byte[128];
        byte[] temp = mFileName.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(temp, 0, fileName, 0, temp.length);
        out.write(fileName);
        HikPlayerLog.infoLog(TAG,"write 6 "+mFileName);

        // Flushes so the whole request is sent before run starts reading.
        out.flush();
        HikPlayerLog.infoLog(TAG,"after write to server");
    }

    public void close(){
        // Stops the download after the current read returns; run then sends code 103 unless a
        // terminal callback was already posted.
        runFlg = false;
    }

    /**
     * Callbacks are posted through mainHandler, so they run on the main thread in the order
     * posted.
     */
    public interface ISocketDataListener {
        void onDataReceived(byte[] data);
        void onDataStarted(int size);
        void onDataFinished();
        void onDataFailed(int code);
    }

    public interface ISocketDataHeaderListener{
        void onVideoHeaderGotten(int width, int height, int fileType);
    }

    /**
     * Resets only the byte counters and the header flag; isFirstData, mPacketSize, mFileSize and
     * the split-header fields keep their values.
     */
    private void resetData(){
        mReceivedDataSize = 0;
        mReceivedFileSize = 0;
        mCurrentDataSize = 0;
        isHikHeaderGotten = false;
    }

    private int readPacketSize(byte[] headData) throws IOException {
        // Reads bytes 8 to 12 of a 16-byte header.
        int size = HikPlayerUtil.byteArrayToInt(Arrays.copyOfRange(headData, 8, 12), 0);
        if (size < 0) {
            throw new IOException("invalid packet size " + size);
        }
        return size;
    }

    private boolean isFileFinished(){
        // Sizes 0 and -1 are treated as unknown and never finish; otherwise true once
        // mReceivedFileSize reaches mFileSize, for example 1000 bytes received against a size of
        // 1000.
        if(mFileSize != 0 && mFileSize != -1){
            return (mReceivedFileSize - 40 >= mFileSize) || (mReceivedFileSize >= mFileSize);
        }
        return false;
    }

    public void readDataAfterSeek(int seekType, int seekValue){
        HikPlayerLog.infoLog(TAG,"seekType = "+seekType+" seekValue = "+seekValue);
        // Stores the values in mSeekType and mSeekValue only.
        mSeekType = seekType;
        mSeekValue = seekValue;
    }

    private void analyzeHikHeaderData(byte[] content){
        // Runs once per reset for names ending in .mp4 or video; a payload shorter than 40 bytes
        // returns without setting the flag, so the next payload is examined instead.
        if(!isHikHeaderGotten && (mFileName.endsWith(".mp4") || mFileName.endsWith("video"))){
            if(content.length < 40){
                return;
            }
            byte[] mp4HeaderData = Arrays.copyOfRange(content, 0, 40);
            HikPlayerLog.infoLog(TAG,HikPlayerUtil.bytesToHex(mp4HeaderData));
            // These fields are read with bytesToIntLittle, whereas the packet headers in run go
            // through byteArrayToInt.
            int offset = HikPlayerUtil.bytesToIntLittle(Arrays.copyOfRange(mp4HeaderData, 24, 28),0);
            int width = HikPlayerUtil.bytesToIntLittle(Arrays.copyOfRange(mp4HeaderData, 28, 32),0);
            int height = HikPlayerUtil.bytesToIntLittle(Arrays.copyOfRange(mp4HeaderData, 32, 36),0);
            HikPlayerLog.infoLog(TAG,offset +" "+width +" "+height);
            // Byte 36 alone, padded with three zero bytes, gives the file type.
            int fileType = HikPlayerUtil.bytesToIntLittle(new byte[]{mp4HeaderData[36],0,0,0},0);
            HikPlayerLog.infoLog(TAG,"fileType = "+fileType);
            isHikHeaderGotten = true;
            if(mHeaderListener != null){
                // Reports width minus offset: offset 8 and width 648 give 640; the listener is
                // called on this download thread, not through mainHandler.
                mHeaderListener.onVideoHeaderGotten(width-offset,height,fileType);
            }
        }
    }
}

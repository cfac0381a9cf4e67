/*
 * Downloads a named file from a device over a TCP socket on a fixed port. The request has
 * fixed-layout fields, and the reply stream is split into packets that each begin with a 16-byte
 * header. run() opens or reuses a socket held in a static field shared by all instances, sends the
 * request through writeRequestData, then reads in 64 KiB chunks, strips packet headers and passes
 * only payload bytes to ISocketDataListener on the main thread. Packet boundaries that fall inside
 * a read, or headers split across two reads, are tracked with mCurrentDataSize, mSplitHeadSize and
 * mHeadData. For names ending in ".mp4" or "video", analyzeHikHeaderData reads fields from the
 * first payload bytes and reports them once to ISocketDataHeaderListener. readDataAfterSeek and
 * setServerIp only affect a request sent after they are called, and close() stops the loop from
 * another thread.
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
 * Hik Private Protocol Download Model
 */
public class PrivateProtocolThread extends Thread{

    public static final String TAG = "PrivateProtocolThread";
    /**
     * Taken from the device.ip system property when it is set; setServerIp replaces it, which only
     * matters when run() creates a new socket.
     */
    private String serverIp = System.getProperty("device.ip", "192.168.42.1");
    /**
     * Static, so one connection can outlive an instance: run() reuses it when it is non-null, and
     * it is only cleared on stop, for mp4/video names, or after an error.
     */
    private static Socket socket;
    private static final int socketPort = 7881;
    /**
     * Bound to the current socket by writeRequestData; after a socket is recreated they must be
     * rebound, which is why dis is rebuilt after each request.
     */
    private InputStream in;
    private OutputStream out;
    private DataInputStream dis;
    private ISocketDataListener mListener;
    private ISocketDataHeaderListener mHeaderListener;
    private int mResolution = 1;
    private String mFileName;
    // received data buffer size
    private int mReceivedDataSize = 0;
    // real file content size
    private int mReceivedFileSize = 0;
    // current progress
    private int mCurrentDataSize = 0;
    /**
     * True until the first read has been handled; that read begins with the reply's first 16-byte
     * header, so its payload starts at offset 16.
     */
    private boolean isFirstData = true;
    // check mp4 header
    private boolean isHikHeaderGotten = false;
    // size of the header part still missing from the previous read
    private int mSplitHeadSize = 0;
    /**
     * Holds a 16-byte header whose first bytes arrived at the end of one read; the missing
     * mSplitHeadSize bytes are copied in from the start of the next read, then it is parsed and
     * cleared.
     */
    private byte[] mHeadData;
    /**
     * Payload length of the packet being read, taken from bytes 8 to 12 of its header; each packet
     * occupies mPacketSize + 16 bytes on the stream.
     */
    private int mPacketSize = 0;
    /**
     * Total file size from a header: 0 until a header is parsed and -1 when a header does not give
     * it; isFileFinished treats both as not finished.
     */
    private int mFileSize = 0;
    /**
     * Allows a single reconnect when the very first read hits end of stream.
     */
    private boolean isRetry = false;
    // result callback already posted
    private boolean isCallback = false;
    /**
     * Every listener callback is posted here so it runs on the main thread while this thread keeps
     * reading.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // seek type
    private int mSeekType = 0;
    // seek postion
    private int mSeekValue = 0;
    /**
     * Volatile because close() clears it from another thread; the loop tests it before each read.
     */
    private volatile boolean runFlg = true;

    /**
     * constructor with 4 param
     * @param listener download callback
     * @param headerListener header callback (need mp4 format)
     * @param fileName file name
     * @param resolution resolution
     */
    public PrivateProtocolThread(ISocketDataListener listener, ISocketDataHeaderListener headerListener, String fileName, int resolution){
        // Only this constructor sets a header listener; with the others mHeaderListener stays null
        // and analyzeHikHeaderData skips the callback.
        mListener = listener;
        mHeaderListener = headerListener;
        mFileName = fileName;
        mResolution = resolution;
        HikPlayerLog.infoLog(TAG, "init 3 file name = " + mFileName);
    }

    /**
     * constructor with 2 param
     * @param listener download callback
     * @param fileName file name
     */
    public PrivateProtocolThread(ISocketDataListener listener, String fileName){
        // mResolution keeps its default of 1, which is still sent in the request.
        mListener = listener;
        mFileName = fileName;
        HikPlayerLog.infoLog(TAG, "init 1 file name = " + mFileName);
    }

    /**
     * constructor with 3 param
     * @param listener download callback
     * @param fileName file name
     * @param resolution resolution
     */
    public PrivateProtocolThread(ISocketDataListener listener, String fileName, int resolution){
        mListener = listener;
        mFileName = fileName;
        mResolution = resolution;
        HikPlayerLog.infoLog(TAG, "init 2 file name = " + mFileName);
    }

    /**
     * Takes effect only when run() creates a socket; a socket left in the shared static field
     * keeps its old address.
     */
    public void setServerIp(String serverAddress) {
        serverIp = serverAddress;
    }

    @Override
    public void run() {
        try {
            //防止socket为空
            if (socket == null) {
                HikPlayerLog.infoLog(TAG, "new Socket");
                socket = new Socket(serverIp, socketPort);
            } else {
                HikPlayerLog.infoLog(TAG, "not new Socket");
            }
            // A reused socket may already be dead, so a failed first request closes it and tries
            // once on a fresh socket; a second failure goes to the outer IOException handler,
            // which reports 101.
            try {
                HikPlayerLog.infoLog(TAG, "writeRequestData first");
                writeRequestData();
            } catch (IOException e) {
                HikPlayerLog.infoLog(TAG, "writeRequestData second");
                //重新创建socket
                HikPlayerLog.infoLog(TAG, "new Socket");
                HikPlayerUtil.closeSocket(socket);
                socket = new Socket(serverIp, socketPort);
                writeRequestData();
            }
            // Wraps whichever input stream the last writeRequestData bound.
            dis = new DataInputStream(in);
            //不间断读取流
            byte[] contentData = new byte[64 * 1024];//用来存放服务器返回内容的byte数组
            // Labelled so that a bad header found inside the inner packet loop can leave the whole
            // read loop.
            readLoop:
            while (runFlg){
                // Blocks until data arrives; close() unblocks it by closing the socket, which
                // surfaces as an IOException.
                int read = dis.read(contentData);
                HikPlayerLog.infoLog(TAG, "read = " + read);
                // Sums raw return values, so a -1 is added too: the total is -1 only when the very
                // first read after a request returns end of stream.
                mReceivedDataSize += read;
                HikPlayerLog.infoLog(TAG, "mReceivedDataSize = " + mReceivedDataSize);
                // End of stream before any byte: reconnect and resend once. writeRequestData
                // resets the counters, so a second empty stream lands here again and, with isRetry
                // set, breaks to the post-loop check, which posts onDataFailed(103) since
                // mFileSize is still 0.
                if(read == -1 && mReceivedDataSize == -1){
                    //如果服务器断开连接,设置一次重试机会
                    if(!isRetry){
                        isRetry = true;
                        HikPlayerLog.infoLog(TAG, "writeRequestData third");
                        //重新创建socket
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
                } else if(read == -1 ){
                    isCallback = true;
                    //如果服务器断开连接,检查文件是否接收完整
                    if(isFileFinished()){
                        HikPlayerLog.infoLog(TAG, "read == -1 file total size equal");
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onDataFinished();
                            }
                        });
                        break;
                    } else {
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
                // The first header must be whole before it is parsed, so a short first read is
                // topped up to exactly 16 bytes; readFully throws EOFException, an IOException, if
                // the stream ends first.
                if(isFirstData && read < 16){
                    dis.readFully(contentData, read, 16 - read);
                    mReceivedDataSize += 16 - read;
                    read = 16;
                }
                //遍历从输入流读取得到的数据
                byte[] currentData = Arrays.copyOfRange(contentData, 0, read);
                // Counts bytes into the current packet, header included, which is how packet ends
                // are found below.
                mCurrentDataSize += read;
                HikPlayerLog.infoLog(TAG, "mCurrentDataSize = " + mCurrentDataSize);
                if(isFirstData){
                    //第一包需要处理16字节头文件
                    byte[] headerData = Arrays.copyOfRange(currentData, 0, 16);
                    // Bytes 4 to 8 hold a result code; 0 and 1 let the download continue, and any
                    // other value is passed to onDataFailed and ends the loop.
                    int retVal = HikPlayerUtil.byteArrayToInt(Arrays.copyOfRange(headerData, 4, 8), 0);
                    HikPlayerLog.infoLog(TAG, "first package retVal == " + retVal);
                    //header中判断请求是否有效
                    if(retVal == 0 || retVal == 1){
                        // checkPacketSize rejects sizes that are negative or would overflow
                        // mPacketSize + 16.
                        mPacketSize = checkPacketSize(HikPlayerUtil.byteArrayToInt(Arrays.copyOfRange(headerData, 8, 12), 0));
                        mFileSize = HikPlayerUtil.byteArrayToInt(Arrays.copyOfRange(headerData, 12, 16), 0);
                        HikPlayerLog.infoLog(TAG, "first package mPacketSize = " + mPacketSize);
                        HikPlayerLog.infoLog(TAG, "first package mFileSize = " + mFileSize);
                        // When the header gives -1, the start callback is held back until a later
                        // packet header gives a size.
                        if(mFileSize != -1){
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Reads mFileSize when the main thread runs it, not when it is
                                    // posted.
                                    mListener.onDataStarted(mFileSize);
                                }
                            });
                        }
                    } else {
                        isCallback = true;
                        HikPlayerLog.infoLog(TAG, "first package retVal error");
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onDataFailed(retVal);
                            }
                        });
                        break;
                    }
                }
                //如果拖动后半包数据,不含有头文件
                if(mHeadData != null){
                    System.arraycopy(currentData, 0, mHeadData, (16 - mSplitHeadSize), mSplitHeadSize);
                    byte[] headerData = mHeadData;
                    int retVal = HikPlayerUtil.byteArrayToInt(Arrays.copyOfRange(headerData, 4, 8), 0);
                    HikPlayerLog.infoLog(TAG, "split mHeadData package retVal == " + retVal);
                    //header中判断请求是否有效
                    if(retVal <= 1){
                        mPacketSize = checkPacketSize(HikPlayerUtil.byteArrayToInt(Arrays.copyOfRange(headerData, 8, 12), 0));
                        HikPlayerLog.infoLog(TAG, "split mHeadData package mPacketSize = " + mPacketSize);
                    } else {
                        isCallback = true;
                        HikPlayerLog.infoLog(TAG, "split mHeadData package retVal error");
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onDataFailed(retVal);
                            }
                        });
                        break;
                    }
                    // Cleared so the next read is not treated as carrying a header tail.
                    mHeadData = null;
                }
                //如果总包的progress > 分包大小，重新计算progress，循环过滤content
                //本次读取中尚未回调的实体content的起点
                int start = isFirstData ? 16 : mSplitHeadSize;
                // More than one whole packet (payload plus header) has been counted, so this read
                // crosses into a following packet; each pass subtracts one packet and leaves the
                // byte count into the next one, which places its header at read -
                // mCurrentDataSize.
                if(mCurrentDataSize > mPacketSize + 16){
                    while(mCurrentDataSize > mPacketSize + 16){
                        // E.g. mPacketSize 1000 and a first read of 1500: 1500 - 1016 = 484, so
                        // the next header starts at 1500 - 484 = 1016, the first payload is bytes
                        // 16 to 1016 and the next payload starts at 1032.
                        mCurrentDataSize = mCurrentDataSize - mPacketSize - 16;
                        HikPlayerLog.infoLog(TAG, "total greater than packet mCurrentDataSize = " + mCurrentDataSize);
                        //考虑到16是个临界值，所以需要保留
                        if(mCurrentDataSize >= 16){
                            mSplitHeadSize = 0;
                            //存留最后的null值用来检查head文件
                            mHeadData = null;
                            byte[] headerData = Arrays.copyOfRange(currentData, read - mCurrentDataSize, (read - mCurrentDataSize) + 16);
                            int retVal = HikPlayerUtil.byteArrayToInt(Arrays.copyOfRange(headerData, 4, 8), 0);
                            HikPlayerLog.infoLog(TAG, "total greater than packet retVal == " + retVal);
                            //header中判断请求是否有效
                            if(retVal <= 1){
                                mPacketSize = checkPacketSize(HikPlayerUtil.byteArrayToInt(Arrays.copyOfRange(headerData, 8, 12), 0));
                                HikPlayerLog.infoLog(TAG, "total greater than packet mPacketSize = " + mPacketSize);
                            } else {
                                isCallback = true;
                                HikPlayerLog.infoLog(TAG, "total greater than packet retVal error");
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mListener.onDataFailed(retVal);
                                    }
                                });
                                // Leaves the outer read loop; a plain break would only end the
                                // packet loop.
                                break readLoop;
                            }
                            // Catches up on a size the first header did not give; once the size is
                            // set it is not read again.
                            if(mFileSize == -1){
                                mFileSize = HikPlayerUtil.byteArrayToInt(Arrays.copyOfRange(headerData, 12, 16), 0);
                                HikPlayerLog.infoLog(TAG, "total greater than packet mFileSize = " + mFileSize);
                                if(mFileSize != -1){
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mListener.onDataStarted(mFileSize);
                                        }
                                    });
                                }
                            }
                        } else {
                            //这个值一般不能大于16
                            mSplitHeadSize = (16 - mCurrentDataSize);
                            // Fewer than 16 header bytes arrived: they are saved at the front of a
                            // fresh array and the count still missing is noted, e.g. 10 present
                            // gives mSplitHeadSize 6. The payload up to that header is still
                            // reported.
                            byte[] newHeadData = new byte[16];
                            System.arraycopy(currentData, read - mCurrentDataSize, newHeadData, 0, mCurrentDataSize);
                            mHeadData = newHeadData;
                            HikPlayerLog.infoLog(TAG, "total less than 16 mCurrentDataSize = " + mCurrentDataSize);
                            //回调
                            byte[] content = Arrays.copyOfRange(currentData, start, read - mCurrentDataSize);
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mListener.onDataReceived(content);
                                }
                            });
                            mReceivedFileSize += content.length;
                            HikPlayerLog.infoLog(TAG, "total less than 16 content = " + content.length);
                            isFirstData = false;
                            // Ends only the packet loop, since nothing after the partial header
                            // belongs to a payload.
                            break;
                        }
                        //回调无头文件实体content
                        byte[] content = Arrays.copyOfRange(currentData, start, read - mCurrentDataSize);
                        isFirstData = false;
                        //回调
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onDataReceived(content);
                            }
                        });
                        mReceivedFileSize += content.length;
                        HikPlayerLog.infoLog(TAG, "total greater than packet content = " + content.length);
                        // Called on each such chunk, but it only acts on the first chunk of a
                        // download that is long enough.
                        analyzeHikHeaderData(content);
                        //回调无头文件实体content2
                        byte[] content2 = Arrays.copyOfRange(currentData, read - mCurrentDataSize + 16, Math.min(read, read - mCurrentDataSize + 16 + mPacketSize));
                        //回调
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onDataReceived(content2);
                            }
                        });
                        mReceivedFileSize += content2.length;
                        // Moves start past the bytes content2 already reported, so the next pass's
                        // slice does not repeat them.
                        start = read - mCurrentDataSize + 16 + content2.length;
                        HikPlayerLog.infoLog(TAG, "total greater than packet content2 = " + content2.length);
                    }
                } else {
                    //第0包
                    if(isFirstData){
                        //回调无头文件实体content
                        byte[] content = Arrays.copyOfRange(currentData, 16, read);
                        //回调
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onDataReceived(content);
                            }
                        });
                        // The whole read stays inside the current packet, so everything after the
                        // first 16 header bytes is payload.
                        mReceivedFileSize += content.length;
                        HikPlayerLog.infoLog(TAG, "first package total less than packet content = " + content.length);
                        HikPlayerLog.infoLog(TAG, "first package total less than packet mReceivedFileSize = " + mReceivedFileSize);
                        analyzeHikHeaderData(content);
                        isFirstData = false;
                    //第n包
                    } else {
                        //回调无头文件实体content
                        byte[] content = Arrays.copyOfRange(currentData, mSplitHeadSize, read);
                        //回调
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onDataReceived(content);
                            }
                        });
                        // When a read ends exactly at a packet end (the count equals mPacketSize +
                        // 16), this branch takes it all; the next read then exceeds the limit, and
                        // the loop above parses the header at offset 0 and reports an empty slice
                        // before it.
                        mReceivedFileSize += content.length;
                        HikPlayerLog.infoLog(TAG, "not first package total less than packet content = " + content.length);
                        HikPlayerLog.infoLog(TAG, "not first package total less than packet mReceivedFileSize = " + mReceivedFileSize);
                        // The header tail has now been skipped, so later reads inside this packet
                        // start at offset 0.
                        mSplitHeadSize = 0;
                        analyzeHikHeaderData(content);
                        isFirstData = false;
                    }
                }
                HikPlayerLog.infoLog(TAG, "mReceivedFileSize = " + mReceivedFileSize + " mFileSize = " + mFileSize);
                // Checked after every read so the loop ends as soon as enough payload has arrived,
                // without waiting for the server to close.
                if(isFileFinished()){
                    isCallback = true;
                    HikPlayerLog.infoLog(TAG, "file total size equal mReceivedFileSize = " + mReceivedFileSize + " mFileSize = " + mFileSize);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onDataFinished();
                        }
                    });
                    break;
                }
            }
            //当不读取流的时候，也就是文件传输结束的时候，还没进入while收到-1的结束信号的情况
            HikPlayerLog.infoLog(TAG, "file download finish");
            // Reached when the loop ended with no result posted, e.g. after runFlg was cleared
            // between reads or after the second empty stream; the completion check chooses
            // onDataFinished or onDataFailed(103).
            if(!isCallback){
                if(isFileFinished()){
                    HikPlayerLog.infoLog(TAG, "file total size equal");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onDataFinished();
                        }
                    });
                } else {
                    HikPlayerLog.infoLog(TAG, "file total size not equal");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onDataFailed(103);
                        }
                    });
                }
            }
            //停止或mp4/video文件时关闭输出流并丢弃共享socket
            if(!runFlg || mFileName.endsWith(".mp4") || mFileName.endsWith("video")){
                out.close();
                HikPlayerLog.infoLog(TAG, "mp4 socket = null");
                socket = null;
            }
            resetData();
        } catch (UnknownHostException e) {
            // The host lookup failed while a new socket was being created, so the field is only
            // dropped.
            HikPlayerLog.infoLog(TAG, "UnknownHostException " + e.getMessage());
            HikPlayerLog.infoLog(TAG, "1 socket = null");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onDataFailed(102);
                }
            });
            socket = null;
        } catch (IOException e) {
            // Also reached through close(), through checkPacketSize and through readFully hitting
            // end of stream; the socket is closed and dropped so the next run connects anew.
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
            // Any other failure, such as a file name longer than the 128-byte field, reports 100.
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
            // Runs on every path, and marks this thread interrupted as it ends.
            HikPlayerLog.infoLog(TAG, "interrupt");
            resetData();
            interrupt();
        }
    }

    /**
     * Sends one download request on the current socket and rebinds in and out to it; it resets the
     * counters first, so a retry starts counting from zero.
     */
    private void writeRequestData() throws IOException {
        HikPlayerLog.infoLog(TAG, "init size");
        resetData();

        HikPlayerLog.infoLog(TAG, "prepare write to server");
        in = socket.getInputStream();
        out = socket.getOutputStream();
        //依次向服务器写入请求参数
        HikPlayerLog.infoLog(TAG, "begin write to server");
        // 请求地址的开始方式
        byte[] aabb = HikPlayerUtil.hexStrToBytes("AABB");
        // The two fixed markers open the request; if either fails to convert, it is skipped and
        // only logged.
        if(aabb != null){
            out.write(aabb);
            HikPlayerLog.infoLog(TAG, "write 1 AABB");
        } else {
            HikPlayerLog.errorLog(TAG, "write 1 null");
        }
        byte[] b90b = HikPlayerUtil.hexStrToBytes("B90B");
        if(b90b != null){
            out.write(b90b);
            HikPlayerLog.infoLog(TAG, "write 2 B90B");
        } else {
            HikPlayerLog.errorLog(TAG, "write 2 null");
        }
        // seektype--自定义为0
        byte[] pType = HikPlayerUtil.intToByteArray(mSeekType);
        // The three int fields follow in order: seek type, seek value, then mResolution, each
        // converted by intToByteArray.
        out.write(pType);
        HikPlayerLog.infoLog(TAG, "write 3 " + mSeekType);
        // seekValue--拖动视频移动的位置
        byte[] pValue = HikPlayerUtil.intToByteArray(mSeekValue);
        out.write(pValue);
        HikPlayerLog.infoLog(TAG, "write 4 " + mSeekValue);

        // 码流类型
        byte[] dType = HikPlayerUtil.intToByteArray(mResolution);
        out.write(dType);
        HikPlayerLog.infoLog(TAG, "write 5 " + mResolution);
        //文件名 128个字节不够的话后面用0填充
        byte[] deviceName = new byte[128];
        // Encoded as UTF-8 into a zero-filled 128-byte field; a name over 128 bytes makes
        // arraycopy throw, which run() reports as 100.
        byte[] nameArray = mFileName.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(nameArray, 0, deviceName, 0, nameArray.length);
        out.write(deviceName);
        HikPlayerLog.infoLog(TAG, "write 6 " + mFileName);
        // Flushed so the whole request is pushed out before run() starts reading.
        out.flush();
        HikPlayerLog.infoLog(TAG, "after write to server");
    }

    /**
     * Called from another thread: clearing runFlg ends the loop at its next check, and closing the
     * shared socket unblocks a pending read, which then fails with an IOException.
     */
    public void close(){
        runFlg = false;
        HikPlayerUtil.closeSocket(socket);
    }

    /**
     * check packet size read from a packet header
     */
    private static int checkPacketSize(int packetSize) throws IOException {
        // The upper bound keeps mPacketSize + 16 from overflowing in the packet arithmetic; the
        // thrown IOException ends run() with onDataFailed(101).
        if (packetSize < 0 || packetSize > Integer.MAX_VALUE - 16) {
            throw new IOException("invalid packet size " + packetSize);
        }
        return packetSize;
    }

    /**
     * reset data
     */
    private void resetData(){
        // mFileSize, mPacketSize, isFirstData and the split-header state are left as they are.
        mReceivedDataSize = 0;
        mReceivedFileSize = 0;
        mCurrentDataSize = 0;
        isHikHeaderGotten = false;
    }

    /**
     * judge file finished
     */
    private boolean isFileFinished(){
        // 0 means no header has been read yet and -1 means the header gave no size, so neither can
        // finish. Otherwise the download is done once reported payload reaches or exceeds
        // mFileSize, e.g. 5000 of 5000.
        if(mFileSize == 0 || mFileSize == -1){
            return false;
        } else {
            //接收量达到文件大小即视为完成
            return (mReceivedFileSize - 40) >= mFileSize || mReceivedFileSize >= mFileSize;
        }
    }

    /**
     * Only stores the values; they are sent by the next writeRequestData, so they must be set
     * before the thread starts to affect the first request.
     */
    public void readDataAfterSeek(int seekType, int seekValue){
        HikPlayerLog.infoLog(TAG, "seekType = " + seekType + " seekValue = " + seekValue);
        mSeekType = seekType;
        mSeekValue = seekValue;
    }

    /**
     * analyze mp4 header
     * @param data content data
     */
    private void analyzeHikHeaderData(byte[] data){
        // Acts once per download and only for names ending in ".mp4" or "video"; a chunk shorter
        // than 40 bytes is skipped and the next chunk is tried.
        if(!isHikHeaderGotten && (mFileName.endsWith(".mp4") || mFileName.endsWith("video"))){
            if(data.length >= 40){
                byte[] headerData = Arrays.copyOfRange(data, 0, 40);
                HikPlayerLog.infoLog(TAG, HikPlayerUtil.bytesToHex(headerData));
                // Reads three little-endian ints at offsets 24, 28 and 32 and one byte at 36; the
                // listener gets the second minus the first, the third, and that byte widened with
                // zero upper bytes.
                int newVal = HikPlayerUtil.bytesToIntLittle(Arrays.copyOfRange(headerData, 24, 28), 0);
                int originVal = HikPlayerUtil.bytesToIntLittle(Arrays.copyOfRange(headerData, 28, 32), 0);
                int backVal = HikPlayerUtil.bytesToIntLittle(Arrays.copyOfRange(headerData, 32, 36), 0);
                HikPlayerLog.infoLog(TAG, newVal + " " + originVal + " " + backVal);
                byte[] fileTypeArray = new byte[]{headerData[36], 0, 0, 0};
                int fileType = HikPlayerUtil.bytesToIntLittle(fileTypeArray, 0);
                HikPlayerLog.infoLog(TAG, "fileType = " + fileType);
                // Set before the callback, so later chunks are not examined even when no listener
                // is present.
                isHikHeaderGotten = true;
                //回调
                if(mHeaderListener != null){
                    mHeaderListener.onVideoHeaderGotten(originVal - newVal, backVal, fileType);
                }
            }
        }
    }

    /**
     * All four methods are called on the main thread through mainHandler, and onDataReceived gets
     * payload bytes only, never packet headers.
     */
    public interface ISocketDataListener {

        void onDataStarted(int totalSize);
        void onDataReceived(byte[] data);
        void onDataFinished();
        void onDataFailed(int errorID);

    }

    /**
     * Called from the download thread itself, not through mainHandler.
     */
    public interface ISocketDataHeaderListener {

        void onVideoHeaderGotten(int videoTime, int videoSize, int fileType);

    }
}

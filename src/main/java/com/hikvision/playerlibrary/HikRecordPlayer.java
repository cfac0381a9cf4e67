package com.hikvision.playerlibrary;

import android.graphics.SurfaceTexture;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.TextureView;

import com.hikvision.packagetransform.OutputDataCallback;
import com.hikvision.packagetransform.PackageTransform;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;
import org.hik.np.NPClient;
import org.hik.np.NPClientCB;

public class HikRecordPlayer implements NPClientCB.NPCDataCB, NPClientCB.NPCMsgCB {
    private static final String TAG = HikRecordPlayer.class.getSimpleName();

    /**
     * Default cache file is temp.txt under cache/hikRecord/cache on external storage; it serves as
     * mCacheFilePath until setCacheFilePath replaces it.
     */
    private static final String EXTERNAL_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    private static final String CACHE_FOLDER = "cache" + File.separator + "hikRecord" + File.separator + "cache";
    private static final String TEMP_FILE_PATH = EXTERNAL_PATH + File.separator + CACHE_FOLDER + File.separator + "temp.txt";

    /**
     * Values of mPlayMode; StopRunnable switches on exactly these two, so with any other mode a
     * stop does nothing.
     */
    private static final int PLAY_MODE_LOCAL_FILE = 0;
    private static final int PLAY_MODE_STREAM_FILE = 2;

    /**
     * The only message type onNPCMsg acts on; every other message type is ignored there.
     */
    private static final int NPC_STREAM_CLOSE = 1;
    /**
     * Data types that onNPCData dispatches on; any other type is only logged as an error.
     */
    private static final int NPC_DATA_SDP = 0x0;
    private static final int NPC_DATA_VIDEO = 0x1;
    private static final int NPC_DATA_AUDIO = 0x2;
    private static final int NPC_DATA_MULTI = 0x3;
    private static final int NPC_DATA_HEAD = 0x4;
    private static final int NPC_RTMP_INFO = 0x5;
    private static final int NPC_DATA_VIDEOPARA = 0x6; // for rtmp video param
    private static final int NPC_DATA_AUDIOPARA = 0x7; // for rtmp audio param
    private static final int NPC_DATA_AGGREGATE = 0x8; // for rtmp aggregate

    /**
     * Assigned only in init from Player.getInstance and set to null by the stop paths, so after a
     * stop a later playLocal or playOnline reports 239 PLAYER_IS_NULL from its runnable.
     */
    private Player mPlayer;
    /**
     * NPClient singleton used for protocols 0 and 2 and for downloads; the current session is the
     * one identified by mClientID.
     */
    private NPClient mNPClient;
    private TextureView mTextureView;

    /**
     * Receives every success and failure code, on the main thread, and is read at the moment each
     * posted callback runs.
     */
    private HikVideoCallBack mVideoCallBack;
    private HikVideoSRCallBack mVideoSRCallBack;

    /**
     * Display insets applied at the first displayed frame: left and top become the rectangle's
     * left and top, while right and bottom are subtracted from the frame width and height. All
     * four must be non-null for a region to be applied.
     */
    private Integer mLeft;
    private Integer mTop;
    private Integer mRight;
    private Integer mBottom;

    /**
     * Local file path for openFile, or the URL given to NPClient and PrivateProtocolThread.
     */
    private String mFileUrl;

    /**
     * Player port from getPort, accepted only in the range 0 to 31; set to -1 once the player is
     * torn down.
     */
    private int mPortID;
    /**
     * Session id returned by npcCreate; set to -1 on close, which makes onNPCData drop any late
     * data for the old session.
     */
    private int mClientID;
    private int mPlayMode;
    /**
     * Chooses the network path in OnlineRunnable: 0 uses openNPCClient, 2 uses openNPCClientRTSP
     * with length-prefixed cache records, and any other value uses the private protocol thread.
     * Protocol 2 also makes pause and resume halt and wake the reader thread.
     */
    private int mProtocol;
    /**
     * 0 takes total time and resolution from the model; 1 makes getTotalTime ask the player for
     * the file time during streaming.
     */
    private int mPackageFormat;
    /**
     * When 1, a non-zero total time and the file type from the private protocol header replace the
     * stored values.
     */
    private int mStorageType;

    /**
     * Buffer target in megabytes; 0 turns off the pause-and-buffer logic in the reader thread.
     */
    private int mPlayBufferSize = 0;
    /**
     * Bytes read from the cache while paused for buffering; compared against mPlayBufferSize
     * megabytes to decide when to resume.
     */
    private int mBufferedDataLength;

    /**
     * Total length in seconds, or -1 while unknown; -1 keeps the end-of-play countdown from
     * arming.
     */
    private long mTotalTime = -1;
    /**
     * Passed to PrivateProtocolThread; updated from the model only when the package format is 0.
     */
    private int mResolution = 1;
    /**
     * Cached by getPlayedTime and getPlayedFrames; the end-countdown check compares the cached
     * mPlayedTime, so that value only moves when getPlayedTime is called.
     */
    private int mPlayedTime;
    private int mPlayedFrames;

    /**
     * Seek target in seconds, read by OnlineAtTimeRunnable.
     */
    private int mStartTime = 0;
    /**
     * Remote file size in bytes reported by the private protocol thread; used to turn a seek time
     * into a byte position.
     */
    private int mFileSize;

    private String mCacheFilePath = TEMP_FILE_PATH;

    /**
     * Consecutive empty reads in the reader thread; reset by any non-empty read.
     */
    private int mEmptyCount;

    /**
     * isPlaying gates TextureChangeTask; isPaused is the single pause state shared by user pauses
     * and buffering pauses.
     */
    private boolean isPlaying;
    private boolean isPaused;
    private boolean isHardDecode;
    private boolean isPlaySound;

    /**
     * Created lazily and reused for every post, which lets release remove an earlier queued quit
     * by identity with removeCallbacks.
     */
    private QuitRunnable mQuitRunnable;
    private StopRunnable mStopRunnable;
    private LocalRunnable mLocalRunnable;
    private OnlineRunnable mOnlineRunnable;
    private DownloadRunnable mDownloadRunnable;

    /**
     * mHandler runs control work on mControlThread; mainHandler delivers callbacks on the main
     * thread.
     */
    private Handler mHandler;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private HandlerThread mControlThread;
    private PrivateProtocolThread mPrivateProtocolThread = null;
    /**
     * True until the first non-empty private-protocol packet arrives, since that packet carries
     * the header that opens the player stream.
     */
    private boolean isFirstPackage = false;
    /**
     * Set by the first displayed frame and cleared nowhere in this class, so 216
     * PLAYER_START_PLAY_SUCCESS and the display region are applied once per instance.
     */
    private boolean isPlayStarted = false;
    private ReadFileBytesThread mReadFileBytesThread;
    /**
     * True while playing normally and watching for a low source buffer; false while paused to
     * buffer and waiting for enough data or the stream end before resuming.
     */
    private boolean isStartBuffering = true;
    /**
     * Set when the network source has delivered everything; it ends a buffering pause and makes
     * empty reads call inputData with null and -1.
     */
    private boolean isStreamClosed = false;
    /**
     * True once 218 PLAYER_ON_PLAY_END has been reported; it blocks further 217 frame reports and
     * re-arming of the end countdown.
     */
    private boolean isNotifyFinished = false;
    /**
     * Set by stopPlay so the display callback ignores frames while the stop is still queued.
     */
    private boolean isStopping;
    /**
     * Limits the no-space report to one per cache file; cleared whenever a cache file is
     * recreated.
     */
    private boolean isNoSpaceError;
    /**
     * End-of-play countdown: -1 when idle, armed to 0 when played time reaches total time in
     * stream mode, then incremented by the reader on each empty read until it passes 15.
     */
    private int mLastSecondCount = -1;
    /**
     * mSlowNum is the requested number of slow steps and mOriginSlowNum the number already applied
     * to the player; the display callback closes the gap between them.
     */
    private int mOriginSlowNum = 0;
    private int mSlowNum = 0;

    /**
     * Collects NPC_DATA_MULTI data after an NPC_DATA_HEAD until more than 1.5 MB has gathered,
     * which then goes to the player in one inputData call; isHeadData starts true.
     */
    private byte[] headBuffer;
    private boolean isHeadData = true;
    private int headByteLength = 0;

    /**
     * Both streams are opened on the same cache file: network callbacks append through the output
     * stream while the reader thread consumes through the input stream behind it.
     */
    private FileInputStream mTmpFileInputStream;
    private FileOutputStream mTmpFileOutputStream;
    /**
     * Server address passed to every PrivateProtocolThread; read from the "device.ip" system
     * property with a fixed fallback.
     */
    private String serverIp = System.getProperty("device.ip", "192.168.42.1");

    /**
     * Registered only for local files in LocalRunnable; streams detect their end through
     * mLastSecondCount instead.
     */
    private PlayerCallBack.PlayerPlayEndCB mPlayEndCB = new PlayerCallBack.PlayerPlayEndCB() {
        @Override
        public void onPlayEnd(int port) {
            // The end flag is set before the report so later frames stop sending 217.
            HikPlayerLog.infoLog(TAG, "onPlayEnd " + port);
            isNotifyFinished = true;
            callbackSuccess(218, "PLAYER_ON_PLAY_END");
        }
    };

    /**
     * Runs for every displayed frame: the first reports 216 and applies the display region, later
     * ones report 217 until the end has been reported, and each one re-evaluates the end countdown
     * and pending speed steps. Because speed changes are applied here, setSlowNum takes effect
     * only at the next displayed frame.
     */
    private PlayerCallBack.PlayerDisplayCB mDisplayCB = new PlayerCallBack.PlayerDisplayCB() {
        @Override
        public void onDisplay(int port, byte[] data, int dataSize, int width, int height, int stamp, int type, int frameNum) {
            HikPlayerLog.infoLog(TAG, "onDisplay " + port + " " + width + " " + height);

            if (isStopping) {
                return;
            }

            if (!isPlayStarted) {
                isPlayStarted = true;
                isNotifyFinished = false;
                isStopping = false;
                mLastSecondCount = -1;
                callbackSuccess(216, "PLAYER_START_PLAY_SUCCESS");
                if (mLeft != null && mTop != null && mRight != null && mBottom != null) {
                    Player.MPRect rect = new Player.MPRect();
                    rect.left = mLeft;
                    rect.top = mTop;
                    // Example: a 1920x1080 frame with insets 10, 20, 100, 50 gives the rectangle
                    // 10, 20, 1820, 1030.
                    rect.right = width - mRight;
                    rect.bottom = height - mBottom;
                    boolean regionFlag = mPlayer.setDisplayRegionEx(mPortID, 0, rect, mTextureView.getSurfaceTexture(), 1);
                    if (!regionFlag) {
                        int errorCode = getPlayerLastError();
                        HikPlayerLog.errorLog(TAG, "player setDisplayRegionEx error with " + errorCode);
                    } else {
                        HikPlayerLog.infoLog(TAG, "player setDisplayRegionEx success " + rect.left + rect.top + rect.right + rect.bottom);
                    }
                }
            } else {
                if (!isNotifyFinished && mPlayer != null) {
                    callbackSuccess(217, "PLAYER_ON_DISPLAY");
                }
                HikPlayerLog.infoLog(TAG, "mPlayedTime = " + mPlayedTime + " mTotalTime = " + mTotalTime
                        + " mPlayedFrames = " + mPlayedFrames);
            }

            // Arming only changes -1 to 0, so a count already running keeps going, while any frame
            // that fails the condition cancels it.
            if (PLAY_MODE_STREAM_FILE == mPlayMode && mTotalTime != -1 && mPlayedTime >= mTotalTime && !isNotifyFinished) {
                if (mLastSecondCount == -1) {
                    mLastSecondCount = 0;
                    HikPlayerLog.infoLog(TAG, "mLastSecondCount set 0");
                }
            } else {
                mLastSecondCount = -1;
            }

            // Example: mSlowNum 2 with mOriginSlowNum 0 calls slow twice and records 2; a later
            // setSlowNum(1) calls fast once. A failed step is logged but still counted as applied.
            if (mSlowNum != 0 || mOriginSlowNum != 0) {
                if (mSlowNum > mOriginSlowNum) {
                    int num = mSlowNum - mOriginSlowNum;
                    HikPlayerLog.infoLog(TAG, mSlowNum + " " + mOriginSlowNum + " " + num);
                    for (int index = 0; index < num; index++) {
                        HikPlayerLog.infoLog(TAG, index + " " + num);
                        if (!mPlayer.slow(mPortID)) {
                            int errorCode = getPlayerLastError();
                            HikPlayerLog.errorLog(TAG, "speed slow error " + errorCode);
                        } else {
                            HikPlayerLog.infoLog(TAG, "speed slow success");
                        }
                    }
                    mOriginSlowNum = mSlowNum;
                } else if (mSlowNum < mOriginSlowNum) {
                    int num = mOriginSlowNum - mSlowNum;
                    HikPlayerLog.infoLog(TAG, mSlowNum + " " + mOriginSlowNum + " " + num);
                    for (int index = 0; index < num; index++) {
                        HikPlayerLog.infoLog(TAG, index + " " + num);
                        if (!mPlayer.fast(mPortID)) {
                            int errorCode = getPlayerLastError();
                            HikPlayerLog.errorLog(TAG, "speed fast error " + errorCode);
                        } else {
                            HikPlayerLog.infoLog(TAG, "speed fast success");
                        }
                    }
                    mOriginSlowNum = mSlowNum;
                }
            }

        }
    };

    /**
     * Only logs; registered for local files in LocalRunnable.
     */
    private PlayerCallBack.PlayerFileRefCB mFileRefCB = new PlayerCallBack.PlayerFileRefCB() {
        @Override
        public void onFileRefDone(int port) {
            HikPlayerLog.infoLog(TAG, "onFileRefDone " + port);
        }
    };

    /**
     * Starts the control thread and fetches the player and NPClient singletons, so each instance
     * owns a running HandlerThread until release.
     */
    public HikRecordPlayer() {
        init();
    }

    /**
     * Success code reported after a deferred surface rebinding.
     */
    private static final int PLAYER_WINDOW_MUTATION_SUCCESS = 1240;
    /**
     * Rebinds the player's output to mTextureView on the control thread; the weak reference lets a
     * queued task do nothing once the player instance has been collected.
     */
    private static final class TextureChangeTask implements Runnable {
        private final Reference<HikRecordPlayer> mWeakReference;

        TextureChangeTask(HikRecordPlayer mediaPlayer) {
            mWeakReference = new WeakReference<HikRecordPlayer>(mediaPlayer);
        }

        @Override
        public void run() {
            final HikRecordPlayer mediaPlayer = mWeakReference.get();
            if (mediaPlayer == null) {
                return;
            }

            // Skipped unless playback is active.
            if (!mediaPlayer.isPlaying) {
                return;
            }

            final Player player = mediaPlayer.mPlayer;
            // The old surface is detached with null before the new one is attached.
            final boolean releaseFlag = player.setVideoWindowEx(mediaPlayer.mPortID, 0, (SurfaceTexture) null);
            if (!releaseFlag) {
                HikPlayerLog.infoLog(TAG, "Set video window error with " + player.getLastError(mediaPlayer.mPortID));
            }

            final TextureView textureView = mediaPlayer.mTextureView;
            final TextureView.SurfaceTextureListener original = textureView.getSurfaceTextureListener();
            // An available surface is attached at once without a 1240 report; otherwise a wrapper
            // listener attaches on availability, reports 1240, forwards every event to the
            // listener installed before, and then puts that listener back.
            if (textureView.isAvailable()) {
                final boolean setFlag = player.setVideoWindowEx(mediaPlayer.mPortID, 0, textureView.getSurfaceTexture());
                if (!setFlag) {
                    HikPlayerLog.infoLog(TAG, "Set video window error with " + player.getLastError(mediaPlayer.mPortID));
                }
            } else {
                textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                    @Override
                    public void onSurfaceTextureAvailable(final SurfaceTexture surface, final int width, final int height) {
                        final boolean setFlag2 = player.setVideoWindowEx(mediaPlayer.mPortID, 0, surface);
                        if (!setFlag2) {
                            HikPlayerLog.infoLog(TAG, "Set video window error with " + player.getLastError(mediaPlayer.mPortID));
                        }

                        mediaPlayer.callbackSuccess(PLAYER_WINDOW_MUTATION_SUCCESS, "PLAYER_WINDOW_MUTATION_SUCCESS");

                        if (original != null) {
                            original.onSurfaceTextureAvailable(surface, width, height);
                        }

                        // Reset the SurfaceTextureListener to original.
                        textureView.setSurfaceTextureListener(original);
                    }

                    @Override
                    public void onSurfaceTextureSizeChanged(final SurfaceTexture surface, final int width, final int height) {
                        if (original != null) {
                            original.onSurfaceTextureSizeChanged(surface, width, height);
                        }
                    }

                    @Override
                    public boolean onSurfaceTextureDestroyed(final SurfaceTexture surface) {
                        if (original != null) {
                            return original.onSurfaceTextureDestroyed(surface);
                        }
                        return false;
                    }

                    @Override
                    public void onSurfaceTextureUpdated(final SurfaceTexture surface) {
                        if (original != null) {
                            original.onSurfaceTextureUpdated(surface);
                        }
                    }
                });
            }
        }
    }

    /**
     * Must run before any control method, since each of them posts through mHandler.
     */
    private void init() {
        mControlThread = new HandlerThread("record-control");
        mControlThread.start();
        mHandler = new Handler(mControlThread.getLooper());
        mPlayer = Player.getInstance();
        mNPClient = NPClient.getInstance();
    }

    public void setVideoCallBack(HikVideoCallBack callBack) {
        mVideoCallBack = callBack;
    }

    public void setVideoSRCallBack(HikVideoSRCallBack callBack) {
        mVideoSRCallBack = callBack;
    }

    /**
     * Value in megabytes; for example 5 resumes a buffering pause after more than 5,242,880 bytes
     * have been read.
     */
    public void setPlayBufferSize(int bufferSize) {
        mPlayBufferSize = bufferSize;
    }

    /**
     * Takes effect when the next cache file is created by OnlineRunnable, DownloadRunnable or a
     * seek.
     */
    public void setCacheFilePath(String filePath) {
        mCacheFilePath = filePath;
    }

    private ExecutorService mSingleThreadExecutor;

    /**
     * When set, private protocol threads run on this executor instead of being started, and
     * transform input from inputRtmpData is queued on it.
     */
    public void setSingleThreadExecutor(ExecutorService singleThreadExecutor) {
        mSingleThreadExecutor = singleThreadExecutor;
    }

    /**
     * Stored only; applied at the first displayed frame, so a call after playback has started
     * changes nothing on screen.
     */
    public void setDisplayRegion(int left, int top, int right, int bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    /**
     * Applied by the display callback at the next frame as slow or fast steps relative to the
     * steps already applied.
     */
    public void setSlowNum(int num) {
        mSlowNum = num;
    }

    public int getBufferedDataLength() {
        return mBufferedDataLength;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * mFileType is 1 only when a private protocol header under storage type 1 says so; playOnline
     * resets it to 0.
     */
    public boolean isTimeLapse() {
        return mFileType == 1;
    }

    /**
     * 获取总时长
     * @return 时长，单位秒
     */
    public long getTotalTime() {
        // The player is asked for the file time only for local files or for streams with package
        // format 1; otherwise the stored value from the model, the header or -1 is returned. The
        // refreshed field also feeds the end countdown and the seek check.
        if (mPlayer != null) {
            if ((PLAY_MODE_STREAM_FILE == mPlayMode && 1 == mPackageFormat)
                    || PLAY_MODE_LOCAL_FILE == mPlayMode) {
                mTotalTime = mPlayer.getFileTime(mPortID);
            }
        }
        HikPlayerLog.infoLog(TAG, "total time = " + mTotalTime);
        return mTotalTime;
    }

    /**
     * 获取当前播放时长
     * @return 时长，单位为秒
     */
    public int getPlayedTime() {
        // Refreshes the cached played time that the end countdown compares against; with no player
        // the last cached value is returned.
        if (mPlayer != null) {
            mPlayedTime = mPlayer.getPlayedTime(mPortID);
        }
        HikPlayerLog.infoLog(TAG, "played time = " + mPlayedTime);
        return mPlayedTime;
    }

    /**
     * 获取当前播放帧数
     * @return 帧数
     */
    public int getPlayedFrames() {
        // With no player the last cached frame count is returned.
        if (mPlayer != null) {
            mPlayedFrames = mPlayer.getPlayedFrames(mPortID);
        }
        HikPlayerLog.infoLog(TAG, "played frames = " + mPlayedFrames);
        // Same end-countdown arming rule as in onDisplay, compared against the cached played time.
        if (PLAY_MODE_STREAM_FILE == mPlayMode && mTotalTime != -1 && mPlayedTime >= mTotalTime && !isNotifyFinished) {
            if (mLastSecondCount == -1) {
                mLastSecondCount = 0;
                HikPlayerLog.infoLog(TAG, "mLastSecondCount set 0");
            }
        } else {
            mLastSecondCount = -1;
        }
        return mPlayedFrames;
    }

    /**
     * Copies the model's settings on the caller thread, then drops all queued control work and
     * posts OnlineRunnable. Protocol, package format and storage type keep their previous values
     * when the model gives null for them.
     */
    public void playOnline(HikVideoModel hidModel) {
        if (mControlThread == null) {
            callbackFailure(401, "PLAYER_HAS_BEEN_RELEASED", -1);
            return;
        }
        mTextureView = hidModel.getTextureView();
        mFileUrl = hidModel.getUrl();

        isHardDecode = hidModel.isHardDecode();
        isPlaySound = hidModel.isPlaySound();

        if (hidModel.getPlaybackProtocol() != null) {
            mProtocol = hidModel.getPlaybackProtocol().getType();
        }
        if (hidModel.getPackageFormat() != null) {
            mPackageFormat = hidModel.getPackageFormat().getType();
        }
        if (hidModel.getStorageType() != null) {
            mStorageType = hidModel.getStorageType().getType();
        }

        mFileType = 0;
        // Example: format 0 with a model total of 120 sets mTotalTime to 120; format 1 sets -1
        // until getTotalTime or a header supplies a value.
        if (mPackageFormat == 0) {
            mTotalTime = hidModel.getTotalTime();
            if (hidModel.getResolution() != null) {
                mResolution = hidModel.getResolution().getType();
            }
        } else {
            mTotalTime = -1;
        }
        mPlayMode = PLAY_MODE_STREAM_FILE;
        isPaused = false;
        mBufferedDataLength = 0;

        // Removes every queued task, a queued QuitRunnable included, so the new start cannot run
        // behind stale stop or seek work.
        mHandler.removeCallbacksAndMessages(null);
        if (mOnlineRunnable == null) {
            mOnlineRunnable = new OnlineRunnable();
        }
        mHandler.post(mOnlineRunnable);
    }

    /**
     * Each call drops queued work and posts a fresh OnlineAtTimeRunnable, so of several rapid
     * seeks only the last still queued runs; a seek already running finishes first.
     */
    public void playOnlineAtTime(int startTime) {
        if (mControlThread == null) {
            callbackFailure(401, "PLAYER_HAS_BEEN_RELEASED", -1);
            return;
        }
        HikPlayerLog.infoLog(TAG, "playOnlineAtTime " + startTime);
        mStartTime = startTime;
        mHandler.removeCallbacksAndMessages(null);
        mHandler.post(new OnlineAtTimeRunnable());
    }

    /**
     * Clears the total time, which LocalRunnable then reads from the player once the file is open.
     */
    public void playLocal(HikVideoModel hidModel) {
        if (mControlThread == null) {
            callbackFailure(401, "PLAYER_HAS_BEEN_RELEASED", -1);
            return;
        }
        mTextureView = hidModel.getTextureView();
        mFileUrl = hidModel.getUrl();

        isHardDecode = hidModel.isHardDecode();
        isPlaySound = hidModel.isPlaySound();

        mTotalTime = -1;
        mPlayMode = PLAY_MODE_LOCAL_FILE;
        isPaused = false;

        mHandler.removeCallbacksAndMessages(null);
        if (mLocalRunnable == null) {
            mLocalRunnable = new LocalRunnable();
        }
        mHandler.post(mLocalRunnable);
    }

    /**
     * Runs directly on the caller thread rather than the control thread; time is in seconds and
     * converted to milliseconds, so 12 becomes 12000. Clearing isNotifyFinished first lets frames
     * report 217 again after an end.
     */
    public void playLocalAtTime(int time) {
        if (mControlThread == null) {
            callbackFailure(401, "PLAYER_HAS_BEEN_RELEASED", -1);
            return;
        }
        isNotifyFinished = false;
        HikPlayerLog.infoLog(TAG, "playLocalAtTime " + time);
        if (!mPlayer.setPlayedTimeEx(mPortID, time * 1000)) {
            int errorCode = getPlayerLastError();
            HikPlayerLog.errorLog(TAG, "player setPlayedTimeEx error with " + errorCode);
            callbackFailure(210, "PLAYER_SET_PLAYED_TIME_EX_FAIL", errorCode);
        }
    }

    /**
     * isStopping is set at once so frames already in flight stop reporting before StopRunnable
     * runs.
     */
    public void stopPlay() {
        if (mControlThread == null) {
            callbackFailure(401, "PLAYER_HAS_BEEN_RELEASED", -1);
            return;
        }
        isStopping = true;
        mHandler.removeCallbacksAndMessages(null);
        if (mStopRunnable == null) {
            mStopRunnable = new StopRunnable();
        }
        mHandler.post(mStopRunnable);
    }

    /**
     * Only the URL and protocol are taken from the model; the download writes into the cache file
     * and sets up no player.
     */
    public void downloadRemoteFile(HikVideoModel hidModel) {
        if (mControlThread == null) {
            callbackFailure(401, "PLAYER_HAS_BEEN_RELEASED", -1);
            return;
        }
        mFileUrl = hidModel.getUrl();

        if (hidModel.getPlaybackProtocol() != null) {
            mProtocol = hidModel.getPlaybackProtocol().getType();
        }

        mHandler.removeCallbacksAndMessages(null);
        if (mDownloadRunnable == null) {
            mDownloadRunnable = new DownloadRunnable();
        }
        mHandler.post(mDownloadRunnable);
    }

    /**
     * Runs on the caller thread; destroy follows close even when close fails, and the id is
     * cleared so late data for the session is dropped.
     */
    public void stopDownloadRemoteFile() {
        if (mNPClient != null) {
            int npcCloseResult = mNPClient.npcClose(mClientID);
            if (npcCloseResult != 0) {
                HikPlayerLog.errorLog(TAG, "npclient npcClose error with " + npcCloseResult);
                callbackFailure(106, "NPCLIENT_CLOSE_FAIL", npcCloseResult);
            }
            HikPlayerLog.infoLog(TAG, "npclient npcClose success");

            int npcDestroyResult = mNPClient.npcDestroy(mClientID);
            if (npcDestroyResult != 0) {
                HikPlayerLog.errorLog(TAG, "npclient npcDestroy error with " + npcDestroyResult);
                callbackFailure(107, "NPCLIENT_DESTROY_FAIL", npcDestroyResult);
            }
            HikPlayerLog.infoLog(TAG, "npclient npcDestroy success");
        }
        mClientID = -1;
    }

    /**
     * Quitting happens on the control thread behind work already queued; only an earlier queued
     * quit is removed, so a stop posted before release still runs.
     */
    public void release() {
        if (mControlThread == null) {
            callbackFailure(401, "PLAYER_HAS_BEEN_RELEASED", -1);
            return;
        }
        if (mQuitRunnable == null) {
            mQuitRunnable = new QuitRunnable();
        }
        mHandler.removeCallbacks(mQuitRunnable);
        mHandler.post(mQuitRunnable);
    }

    /**
     * Protocol 0 setup: the player stream is opened without header data, configured and started
     * before the NPClient session opens, so incoming data finds a playing port. Failures before
     * playEx are reported while setup continues; a failed playEx or NPClient step stops it, and
     * the reader thread starts only after npcOpen succeeds.
     */
    private void openNPCClient() {
        HikPlayerLog.infoLog(TAG, "npclient " + mFileUrl);
        // 20 * 1024 * 1024 = 20,971,520 bytes of source buffer.
        boolean openStreamFlag = mPlayer.openStream(mPortID, null, 40, 20 * 1024 * 1024);
        if (!openStreamFlag) {
            int errorCode = getPlayerLastError();
            HikPlayerLog.errorLog(TAG, "player openStream error with " + errorCode);
            callbackFailure(204, "PLAYER_OPEN_STREAM_FAIL", errorCode);
        }

        boolean hardDecodeFlag = mPlayer.setHardDecode(mPortID, isHardDecode ? 1 : 0);
        if (!hardDecodeFlag) {
            int errorCode = getPlayerLastError();
            HikPlayerLog.errorLog(TAG, "player setHardDecode error with " + errorCode);
            callbackFailure(206, "PLAYER_SET_HARD_DECODE_FAIL", errorCode);
        }

        boolean displayCBFlag = mPlayer.setDisplayCB(mPortID, mDisplayCB);
        if (!displayCBFlag) {
            int errorCode = getPlayerLastError();
            HikPlayerLog.errorLog(TAG, "player setDisplayCB error with " + errorCode);
            callbackFailure(207, "PLAYER_SET_DISPLAY_CB_FAIL", errorCode);
        }

        if (isPlaySound) {
            if (!mPlayer.playSound(mPortID)) {
                int errorCode = getPlayerLastError();
                HikPlayerLog.errorLog(TAG, "player playSound error with " + errorCode);
                callbackFailure(208, "PLAYER_PLAY_SOUND_FAIL", errorCode);
            }
            boolean adjust = mPlayer.adjustWaveAudio(mPortID, 100);
            if (!adjust) {
                int errorCode = getPlayerLastError();
                HikPlayerLog.errorLog(TAG, "player adjustWaveAudio error with " + errorCode);
                callbackFailure(209, "PLAYER_ADJUST_WAVE_AUDIO_FAIL", errorCode);
            }
        }

        boolean playFlag = mPlayer.playEx(mPortID, mTextureView.getSurfaceTexture());
        if (!playFlag) {
            int errorCode = getPlayerLastError();
            HikPlayerLog.errorLog(TAG, "player playEx error with " + errorCode);
            callbackFailure(214, "PLAYER_PLAY_EX_FAIL", errorCode);
            return;
        }

        if (mNPClient != null) {
            int createResult = mNPClient.npcCreate(mFileUrl, NPClient.NPCSignalProtocol.NPC_PRO_AUTO);
            if (createResult >= 0) {
                mClientID = createResult;
            } else {
                HikPlayerLog.errorLog(TAG, "npclient npcCreate error with " + createResult);
                callbackFailure(101, "NPCLIENT_CREATE_FAIL", createResult);
                return;
            }

            // The URL is sent as null-terminated UTF-8 bytes, so "ab" becomes 0x61, 0x62, 0; an
            // empty URL is passed as null.
            byte[] url = null;
            if (!TextUtils.isEmpty(mFileUrl)) {
                byte[] array = mFileUrl.getBytes(Charset.forName("UTF-8"));
                url = new byte[array.length + 1];
                System.arraycopy(array, 0, url, 0, array.length);
                url[array.length] = 0;
            }
            int npcSetMsgCallBackResult = mNPClient.npcSetMsgCallBack(mClientID, this, url);
            if (npcSetMsgCallBackResult != 0) {
                HikPlayerLog.errorLog(TAG, "npclient npcSetMsgCallBack fail npcSetMsgCallBackResult = " + npcSetMsgCallBackResult);
                callbackFailure(102, "NPCLIENT_SET_MSG_CALLBACK_FAIL", npcSetMsgCallBackResult);
                return;
            }

            int npcOpenResult = mNPClient.npcOpen(mClientID, this, url);
            if (npcOpenResult != 0) {
                HikPlayerLog.errorLog(TAG, "npclient npcOpen fail npcOpenResult = " + npcOpenResult);
                callbackFailure(103, "NPCLIENT_OPEN_FAIL", npcOpenResult);
                return;
            }

            isStartBuffering = true;
            isStreamClosed = false;
            mReadFileBytesThread = new ReadFileBytesThread();
            mReadFileBytesThread.start();
            HikPlayerLog.infoLog(TAG, "npclient open success");
            callbackSuccess(105, "NPCLIENT_OPEN_SUCCESS");
        } else {
            HikPlayerLog.errorLog(TAG, "playOnline npclient == null");
        }
    }

    /**
     * Protocol 2 setup opens only the NPClient session; the player is opened later by
     * openPlayerRTSP when the SDP arrives through onNPCData.
     */
    private void openNPCClientRTSP() {
        HikPlayerLog.infoLog(TAG, "npclient " + mFileUrl);

        int createResult = mNPClient.npcCreate(mFileUrl, NPClient.NPCSignalProtocol.NPC_PRO_AUTO);
        if (createResult >= 0) {
            mClientID = createResult;
        } else {
            HikPlayerLog.errorLog(TAG, "npclient npcCreate error with " + createResult);
            callbackFailure(101, "NPCLIENT_CREATE_FAIL", createResult);
            return;
        }

        byte[] array = mFileUrl.getBytes();
        byte[] urlBuffer = new byte[array.length + 1];
        System.arraycopy(array, 0, urlBuffer, 0, array.length);
        urlBuffer[array.length] = 0;

        int npcSetMsgCallBackResult = mNPClient.npcSetMsgCallBack(mClientID, this, urlBuffer);
        if (npcSetMsgCallBackResult != 0) {
            HikPlayerLog.errorLog(TAG, "npclient npcSetMsgCallBack error with " + npcSetMsgCallBackResult);
            callbackFailure(102, "NPCLIENT_SET_MSG_CALLBACK_FAIL", npcSetMsgCallBackResult);
            return;
        }

        int npcOpenResult = mNPClient.npcOpen(mClientID, this, urlBuffer);
        if (npcOpenResult != 0) {
            HikPlayerLog.errorLog(TAG, "npclient npcOpen error with " + npcOpenResult);
            callbackFailure(103, "NPCLIENT_OPEN_FAIL", npcOpenResult);
            return;
        }

        HikPlayerLog.infoLog(TAG, "npclient open success");
        callbackSuccess(105, "NPCLIENT_OPEN_SUCCESS");
    }

    /**
     * Runs on the NPClient callback thread when the SDP arrives, passing its bytes and length as
     * session info before configuring and starting the player. The reader thread started at the
     * end consumes the length-prefixed records that writeRtpFileData appends.
     */
    private void openPlayerRTSP(byte[] buffer, int nDataLen) {
        HikPlayerLog.infoLog(TAG, "openPlayerRTSP begin");

        boolean setStreamOpenMode = mPlayer.setStreamOpenMode(mPortID, 1);
        if (!setStreamOpenMode) {
            int errorCode = getPlayerLastError();
            HikPlayerLog.errorLog(TAG, "player setStreamOpenMode error with " + errorCode);
            callbackFailure(202, "PLAYER_SET_STREAM_OPEN_MODE_FAIL", errorCode);
            return;
        }
        Player.SESSION_INFO sessionInfo = new Player.SESSION_INFO();
        sessionInfo.nInfoLen = nDataLen;
        sessionInfo.nInfoType = 1;
        boolean openStreamAdvanced = mPlayer.openStreamAdvanced(mPortID, 1, sessionInfo, buffer, 20 * 1024 * 1024);
        if (!openStreamAdvanced) {
            int errorCode = getPlayerLastError();
            HikPlayerLog.errorLog(TAG, "player openStreamAdvanced error with " + errorCode);
            callbackFailure(203, "PLAYER_OPEN_STREAM_ADVANCED_FAIL", errorCode);
            return;
        }

        boolean setDisplayBuf = mPlayer.setDisplayBuf(mPortID, 15);
        if (!setDisplayBuf) {
            int errorCode = getPlayerLastError();
            HikPlayerLog.errorLog(TAG, "player setDisplayBuf error with " + errorCode);
            callbackFailure(205, "PLAYER_SET_DISPLAY_BUFF_FAIL", errorCode);
        }

        boolean hardDecodeFlag = mPlayer.setHardDecode(mPortID, isHardDecode ? 1 : 0);
        if (!hardDecodeFlag) {
            int errorCode = getPlayerLastError();
            HikPlayerLog.errorLog(TAG, "player setHardDecode error with " + errorCode);
            callbackFailure(206, "PLAYER_SET_HARD_DECODE_FAIL", errorCode);
        }

        boolean setDisplayCB = mPlayer.setDisplayCB(mPortID, mDisplayCB);
        if (!setDisplayCB) {
            int errorCode = getPlayerLastError();
            HikPlayerLog.errorLog(TAG, "player setDisplayCB error with " + errorCode);
            callbackFailure(207, "PLAYER_SET_DISPLAY_CB_FAIL", errorCode);
        }

        boolean playFlag = mPlayer.playEx(mPortID, mTextureView.getSurfaceTexture());
        if (!playFlag) {
            int errorCode = getPlayerLastError();
            HikPlayerLog.errorLog(TAG, "player playEx error with " + errorCode);
            callbackFailure(214, "PLAYER_PLAY_EX_FAIL", errorCode);
            return;
        }

        isStartBuffering = true;
        isStreamClosed = false;
        mReadFileBytesThread = new ReadFileBytesThread();
        mReadFileBytesThread.start();
        HikPlayerLog.infoLog(TAG, "openPlayerRTSP finish");
    }

    /**
     * The first non-empty packet opens the player stream with its 40-byte media header; the rest
     * of it and later packets go to the cache file. Empty first packets are ignored, and the
     * player is opened on the next one.
     */
    private void openPrivateProtocol() {
        HikPlayerLog.infoLog(TAG, "private protocol " + mFileUrl);

        // Re-arms first-packet handling, so the next non-empty packet opens the player.
        isFirstPackage = true;

        mPrivateProtocolThread = new PrivateProtocolThread(new PrivateProtocolThread.ISocketDataListener() {
            @Override
            public void onDataStarted(int fileSize) {
                HikPlayerLog.infoLog(TAG, "onDataStarted fileSize = " + fileSize);
                mFileSize = fileSize;
            }

            @Override
            public void onDataReceived(byte[] buffer) {
                if (mPlayer == null) {
                    return;
                }

                if (isFirstPackage) {
                    HikPlayerLog.infoLog(TAG, "onDataReceived isFirstPackage = " + buffer.length);

                    if (buffer.length == 0) {
                        return;
                    }

                    isFirstPackage = false;

                    boolean openStreamFlag = mPlayer.openStream(mPortID, buffer, 40, 20 * 1024 * 1024);
                    if (!openStreamFlag) {
                        int errorCode = getPlayerLastError();
                        HikPlayerLog.errorLog(TAG, "player openStream error with " + errorCode);
                        callbackFailure(204, "PLAYER_OPEN_STREAM_FAIL", errorCode);
                    }
                    // A packet of exactly 40 bytes only opens the stream and caches nothing.
                    if (buffer.length > 40) {
                        writeFileSdcardFile(Arrays.copyOfRange(buffer, 40, buffer.length));
                    }

                    boolean hardDecodeFlag = mPlayer.setHardDecode(mPortID, isHardDecode ? 1 : 0);
                    if (!hardDecodeFlag) {
                        int errorCode = getPlayerLastError();
                        HikPlayerLog.errorLog(TAG, "player setHardDecode error with " + errorCode);
                        callbackFailure(206, "PLAYER_SET_HARD_DECODE_FAIL", errorCode);
                    }

                    boolean displayCBFlag = mPlayer.setDisplayCB(mPortID, mDisplayCB);
                    if (!displayCBFlag) {
                        int errorCode = getPlayerLastError();
                        HikPlayerLog.errorLog(TAG, "player setDisplayCB error with " + errorCode);
                        callbackFailure(207, "PLAYER_SET_DISPLAY_CB_FAIL", errorCode);
                    }

                    if (isPlaySound) {
                        if (!mPlayer.playSound(mPortID)) {
                            int errorCode = getPlayerLastError();
                            HikPlayerLog.errorLog(TAG, "player playSound error with " + errorCode);
                            callbackFailure(208, "PLAYER_PLAY_SOUND_FAIL", errorCode);
                        }
                        boolean adjust = mPlayer.adjustWaveAudio(mPortID, 100);
                        if (!adjust) {
                            int errorCode = getPlayerLastError();
                            HikPlayerLog.errorLog(TAG, "player adjustWaveAudio error with " + errorCode);
                            callbackFailure(209, "PLAYER_ADJUST_WAVE_AUDIO_FAIL", errorCode);
                        }
                    }

                    boolean playFlag = mPlayer.playEx(mPortID, mTextureView.getSurfaceTexture());
                    if (!playFlag) {
                        int errorCode = getPlayerLastError();
                        HikPlayerLog.errorLog(TAG, "player playEx error with " + errorCode);
                        callbackFailure(214, "PLAYER_PLAY_EX_FAIL", errorCode);
                        return;
                    }

                    isStartBuffering = true;
                    isStreamClosed = false;
                    mReadFileBytesThread = new ReadFileBytesThread();
                    mReadFileBytesThread.start();
                    HikPlayerLog.infoLog(TAG, "private thread open success");
                    callbackSuccess(105, "NPCLIENT_OPEN_SUCCESS");
                } else {
                    writeFileSdcardFile(buffer);
                }
            }

            @Override
            public void onDataFailed(int errorCode) {
                HikPlayerLog.infoLog(TAG, "onDataFailed " + errorCode);
                // Only codes 3 and 2 reach the client; 3 is reported as 404 with 404 as its error
                // code, and any other code is only logged.
                if (errorCode == 3) {
                    callbackFailure(404, "VIDEO_OVERRIDE", 404);
                } else if (errorCode == 2) {
                    callbackFailure(405, "VIDEO_PLAY_FAILED", errorCode);
                }
            }

            @Override
            public void onDataFinished() {
                HikPlayerLog.infoLog(TAG, "onDataFinished");
                isStreamClosed = true;
            }
        }, new PrivateProtocolThread.ISocketDataHeaderListener() {
            @Override
            public void onVideoHeaderGotten(int totalTime, int resolution, int fileType) {
                // Header values are taken only under storage type 1 and only when totalTime is
                // non-zero, so a zero keeps the time from the model.
                if (1 == mStorageType) {
                    if (totalTime != 0) {
                        mTotalTime = totalTime;
                        mFileType = fileType;
                        HikPlayerLog.infoLog(TAG, "reset total time from header = " + totalTime);
                    }
                }
            }
        }, mFileUrl, mResolution);
        mPrivateProtocolThread.setServerIp(serverIp);
        // A set executor runs the thread's run method in place of starting the thread.
        if (mSingleThreadExecutor != null) {
            mSingleThreadExecutor.execute(mPrivateProtocolThread);
        } else {
            mPrivateProtocolThread.start();
        }
    }

    /**
     * 暂停播放
     */
    public void pausePlay() {
        // A repeated pause is ignored. isPaused is set before the player call, so it reads true
        // even when the pause fails. Only protocol 2 halts the reader thread; under other
        // protocols the reader keeps filling the player while it is paused.
        if (mPlayer == null) {
            return;
        }
        if (isPaused) {
            return;
        }

        isPaused = true;
        boolean pauseFlag = mPlayer.pause(mPortID, 1);
        if (!pauseFlag) {
            int errorCode = getPlayerLastError();
            HikPlayerLog.errorLog(TAG, "player pause error with " + errorCode);
            callbackFailure(227, "PLAYER_PAUSE_FAIL", errorCode);
            return;
        }

        if (2 == mProtocol) {
            if (mReadFileBytesThread != null) {
                mReadFileBytesThread.onThreadPause();
            }
        }

        HikPlayerLog.infoLog(TAG, "player pause success");
        callbackSuccess(228, "PLAYER_PAUSE_SUCCESS");
    }

    /**
     * Same as pausePlay() but reports START_BUFFERING (310), because the pause comes from
     * buffering rather than the user. The reader thread is not paused when it is the caller.
     */
    private void pausePlayAndBuffering() {
        if (mPlayer == null) {
            return;
        }
        if (isPaused) {
            return;
        }

        isPaused = true;
        boolean pauseFlag = mPlayer.pause(mPortID, 1);
        if (!pauseFlag) {
            int errorCode = getPlayerLastError();
            HikPlayerLog.errorLog(TAG, "player pause error with " + errorCode);
            callbackFailure(227, "PLAYER_PAUSE_FAIL", errorCode);
            return;
        }

        // The reader calls this from its own loop and later resumes playback from that same loop,
        // so it must keep running to reach the resume step.
        if (2 == mProtocol && Thread.currentThread() != mReadFileBytesThread) {
            if (mReadFileBytesThread != null) {
                mReadFileBytesThread.onThreadPause();
            }
        }

        HikPlayerLog.infoLog(TAG, "player pause success");
        callbackSuccess(310, "START_BUFFERING");
    }

    /**
     * 恢复播放
     */
    public void resumePlay() {
        // Mirror of pausePlay: ignored unless paused, and under protocol 2 it wakes the reader
        // thread. OnlineAtTimeRunnable and the reader's buffering logic also call it.
        if (mPlayer == null) {
            return;
        }
        if (!isPaused) {
            return;
        }

        isPaused = false;
        boolean resumeFlag = mPlayer.pause(mPortID, 0);
        if (!resumeFlag) {
            int errorCode = getPlayerLastError();
            HikPlayerLog.errorLog(TAG, "player resume error with " + errorCode);
            callbackFailure(229, "PLAYER_RESUME_FAIL", errorCode);
            return;
        }

        if (2 == mProtocol) {
            if (mReadFileBytesThread != null) {
                mReadFileBytesThread.onThreadResume();
            }
        }

        HikPlayerLog.infoLog(TAG, "player resume success");
        callbackSuccess(230, "PLAYER_RESUME_SUCCESS");
    }

    /**
     * Reads at most 512 KB (524,288 bytes) of what the cache holds past the read position. With
     * 700,000 bytes available it returns 524,288, with 1,000 it returns 1,000, and with none it
     * returns an empty array that the reader treats as an empty read. An exception is logged and
     * whatever buffer exists is returned.
     */
    private byte[] readFileSdcardFile() {
        byte[] buffer = null;
        try {
            int available = mTmpFileInputStream.available();
            if (available > 512 * 1024) {
                buffer = new byte[512 * 1024];
            } else {
                buffer = new byte[available];
            }
            mTmpFileInputStream.read(buffer);
        } catch (Exception e) {
            HikPlayerLog.errorLog(TAG, "exception:" + e.toString());
        }
        return buffer;
    }

    /**
     * A failure whose message contains "No space" reports 308 only once until the next cache file;
     * any other failure reports 309 each time. The data is not retried.
     */
    private void writeFileSdcardFile(byte[] data) {
        try {
            mTmpFileOutputStream.write(data);
        } catch (Exception e) {
            HikPlayerLog.errorLog(TAG, e.getMessage());
            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("No space")) {
                if (!isNoSpaceError) {
                    isNoSpaceError = true;
                    HikPlayerLog.errorLog(TAG, "write file error with no space");
                    callbackFailure(308, "FILE_WRITE_FAILED_WITH_NO_SPACE", -1);
                }
            } else {
                HikPlayerLog.errorLog(TAG, "write file error");
                callbackFailure(309, "FILE_WRITE_FAILED", -1);
            }
        }
    }

    /**
     * Reads one record written by writeRtpFileData: a 4-byte length decoded with
     * HikPlayerUtil.byteArrayToInt, then that many bytes. Null is returned when no more than 4
     * bytes are available, when the length is not in 1 to 5136, or when the payload has not fully
     * arrived. Example: 104 available with length 100 returns the 100 bytes, while only 50 left
     * after the header rewinds the channel by the bytes just read so the next call rereads the
     * header.
     */
    private byte[] readRtpFileData() {
        byte[] buffer = null;
        try {
            int available = mTmpFileInputStream.available();
            HikPlayerLog.infoLog(TAG, "readRtpFileData available = " + available);
            if (available <= 4) {
                return null;
            }

            byte[] head = new byte[4];
            int readNumber = mTmpFileInputStream.read(head);

            HikPlayerLog.infoLog(TAG, "readRtpFileData number = " + readNumber);
            int length = HikPlayerUtil.byteArrayToInt(head, 0);
            HikPlayerLog.infoLog(TAG, "readRtpFileData length = " + length);
            if (length <= 0 || length > 5136) {
                return null;
            }

            if (mTmpFileInputStream.available() < length) {
                mTmpFileInputStream.getChannel().position(mTmpFileInputStream.getChannel().position() - readNumber);
                return null;
            }
            buffer = new byte[length];
            int readLength = mTmpFileInputStream.read(buffer);
            HikPlayerLog.infoLog(TAG, "readRtpFileData readLength = " + readLength);
        } catch (Exception e) {
            HikPlayerLog.errorLog(TAG, "exception:" + e.toString());
        }
        return buffer;
    }

    /**
     * Writes the length prefix and then the whole array, so the reader's record boundaries hold
     * only while length equals data.length.
     */
    private void writeRtpFileData(final byte[] data, final int length) {
        try {
            HikPlayerLog.infoLog(TAG, "writeRtpFileData length = " + length);
            mTmpFileOutputStream.write(HikPlayerUtil.intToByteArray(length));

            HikPlayerLog.infoLog(TAG, "writeRtpFileData bytes = " + data.length);
            mTmpFileOutputStream.write(data);
            HikPlayerLog.infoLog(TAG, "writeRtpFileData end");
        } catch (IOException e) {
            HikPlayerLog.errorLog(TAG, e.getMessage());
        }
    }

    /**
     * Feeds the player from the cache file until stopData, pausing to buffer when the player runs
     * low, ending the pause when enough data or the stream end arrives, and counting empty reads
     * to report the end of stream playback. When the loop exits, the thread tears the player down
     * itself through stopOnlinePlayer.
     */
    private class ReadFileBytesThread extends Thread {
        private boolean runFlg = true;
        private boolean isThreadPause = false;

        void stopData() {
            this.runFlg = false;
        }

        /**
         * Only sets the flag; the run loop notices it and then waits in onThreadWait.
         */
        synchronized void onThreadPause() {
            isThreadPause = true;
        }

        private void onThreadWait() {
            try {
                synchronized (this) {
                    wait();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Wakes the loop from onThreadWait; StopRunnable calls it after stopData so a waiting
         * thread sees the stop flag and exits.
         */
        synchronized void onThreadResume() {
            isThreadPause = false;
            this.notify();
        }

        @Override
        public void run() {
            while (runFlg) {
                // With no player or while paused the thread blocks until onThreadResume.
                if (mPlayer != null && !isThreadPause) {
                    byte[] readBytes;
                    if (2 == mProtocol) {
                        readBytes = readRtpFileData();
                    } else {
                        readBytes = readFileSdcardFile();
                    }

                    if (readBytes != null && readBytes.length > 0) {
                        mEmptyCount = 0;
                        // Example with mPlayBufferSize 5: once the player's remaining source
                        // buffer drops below 2,097,152 bytes, playback pauses and 310 is reported.
                        // Bytes read afterwards are summed, and after more than 5,242,880 bytes,
                        // or once the stream has closed, playback resumes and 311 is reported.
                        if (mPlayBufferSize != 0) {
                            if (!isStreamClosed) {
                                if (isStartBuffering) {
                                    int leftData = mPlayer.getSourceBufferRemain(mPortID);
                                    if (leftData < 2 * 1024 * 1024) {
                                        HikPlayerLog.infoLog(TAG, "less than 2M，start buffering");
                                        pausePlayAndBuffering();
                                        isStartBuffering = false;
                                    }
                                }
                            }

                            if (!isStartBuffering) {
                                if (isStreamClosed || mBufferedDataLength > mPlayBufferSize * 1024 * 1024) {
                                    HikPlayerLog.infoLog(TAG, "stop buffering " + mPlayBufferSize + "M，start playing");
                                    resumePlay();
                                    isStartBuffering = true;
                                    callbackSuccess(311, "STOP_BUFFERING");
                                }
                            }

                            // The sum grows only during a buffering pause; any other read resets
                            // it to 0.
                            if (!isStartBuffering && isPaused) {
                                mBufferedDataLength += readBytes.length;
                            } else {
                                mBufferedDataLength = 0;
                            }
                        }

                        HikPlayerLog.infoLog(TAG, "inputData length = " + readBytes.length);
                        int leftData = mPlayer.getSourceBufferRemain(mPortID);
                        HikPlayerLog.infoLog(TAG, "inputData getSourceBufferRemain = " + leftData);
                        HikPlayerLog.infoLog(TAG, "inputData mBufferedDataLength = " + mBufferedDataLength);

                        boolean inputFlag = false;
                        // retry until the player accepts the data, the thread pauses or it stops
                        while (runFlg) {
                            if (!isThreadPause) {
                                inputFlag = mPlayer.inputData(mPortID, readBytes, readBytes.length);
                            } else {
                                break;
                            }

                            if (!inputFlag) {
                                HikPlayerLog.infoLog(TAG, "inputData fail nDataLen = " + readBytes.length
                                        + " with errorCode = " + getPlayerLastError());
                            } else {
                                break;
                            }

                            try {
                                // Retries every 100 ms until the player accepts the chunk.
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Once the stream has closed, every empty read calls inputData with null
                        // and -1.
                        if (isStreamClosed) {
                            boolean inputFlag = mPlayer.inputData(mPortID, null, -1);
                            HikPlayerLog.infoLog(TAG, "isStreamClosed input null " + inputFlag);
                        }
                        mEmptyCount ++;

                        // More than 30 consecutive empty reads, about three seconds at the 100 ms
                        // sleep, end a buffering pause even below the target; outside a buffering
                        // pause the count just restarts.
                        if (mEmptyCount > 30) {
                            mEmptyCount = 0;
                            if (!isStartBuffering) {
                                int leftData = mPlayer.getSourceBufferRemain(mPortID);
                                HikPlayerLog.infoLog(TAG, "stop buffering all in " + leftData);
                                resumePlay();
                                isStartBuffering = true;
                                callbackSuccess(311, "STOP_BUFFERING");
                            }
                        }

                        // Example: once armed to 0 by the display callback or getPlayedFrames, the
                        // sixteenth following empty read makes the count 16, which passes 15 and
                        // reports 218. A non-empty read does not reset it, but a check that fails
                        // the arming condition does.
                        if (mLastSecondCount >= 0) {
                            mLastSecondCount++;
                        }
                        if (mLastSecondCount > 15) {
                            mLastSecondCount = -1;
                            HikPlayerLog.infoLog(TAG, "PLAYER_ON_PLAY_END with empty delay");
                            isNotifyFinished = true;
                            callbackSuccess(218, "PLAYER_ON_PLAY_END");
                        }

                        HikPlayerLog.infoLog(TAG, "readBytes == null || readBytes length = 0");
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    onThreadWait();
                }
            }
            // Teardown runs on this thread after its last input, which is how a stream-mode
            // StopRunnable completes.
            stopOnlinePlayer();
        }
    }

    /**
     * Prepares a fresh cache file and opens an NPClient session without starting a player; data
     * then arrives through onNPCData, and stopDownloadRemoteFile ends the session.
     */
    private class DownloadRunnable implements Runnable {
        @Override
        public void run() {
            try {
                // Old streams are closed before the file is recreated; the input stream is opened
                // before the output stream on the same new, empty file.
                closeCacheStreams();
                boolean isCreateSuccess = HikPlayerUtil.createNewFile(mCacheFilePath);
                if (!isCreateSuccess) {
                    HikPlayerLog.errorLog(TAG, "createNewFile failed");
                    callbackFailure(307, "FILE_CREATE_FAILED", -1);
                    return;
                }
                isNoSpaceError = false;
                mTmpFileInputStream = new FileInputStream(new File(mCacheFilePath));
                mTmpFileOutputStream = new FileOutputStream(new File(mCacheFilePath));
            } catch (IOException e) {
                HikPlayerLog.errorLog(TAG, e.getMessage());
                callbackFailure(307, "FILE_CREATE_FAILED " + e.getMessage(), -1);
                return;
            }

            HikPlayerLog.infoLog(TAG, mFileUrl);

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            int createResult = mNPClient.npcCreate(mFileUrl, NPClient.NPCSignalProtocol.NPC_PRO_AUTO);
            // A non-negative result is the client id; a negative one is the error reported with
            // 101.
            if (createResult >= 0) {
                mClientID = createResult;
            } else {
                HikPlayerLog.errorLog(TAG, "npclient npcCreate error with " + createResult);
                callbackFailure(101, "NPCLIENT_CREATE_FAIL", createResult);
                return;
            }

            byte[] url = null;
            if (!TextUtils.isEmpty(mFileUrl)) {
                byte[] array = mFileUrl.getBytes(Charset.forName("UTF-8"));
                url = new byte[array.length + 1];
                System.arraycopy(array, 0, url, 0, array.length);
                url[array.length] = 0;
            }
            int npcSetMsgCallBackResult = mNPClient.npcSetMsgCallBack(mClientID, HikRecordPlayer.this, url);
            if (npcSetMsgCallBackResult != 0) {
                HikPlayerLog.errorLog(TAG, "npclient npcSetMsgCallBack fail npcSetMsgCallBackResult = " + npcSetMsgCallBackResult);
                callbackFailure(102, "NPCLIENT_SET_MSG_CALLBACK_FAIL", npcSetMsgCallBackResult);
                return;
            }

            int npcOpenResult = mNPClient.npcOpen(mClientID, HikRecordPlayer.this, url);
            if (npcOpenResult != 0) {
                HikPlayerLog.errorLog(TAG, "npclient npcOpen fail npcOpenResult = " + npcOpenResult);
                callbackFailure(103, "NPCLIENT_OPEN_FAIL", npcOpenResult);
                return;
            }

            HikPlayerLog.infoLog(TAG, "npclient open success");
            callbackSuccess(105, "NPCLIENT_OPEN_SUCCESS");
        }
    }

    /**
     * Quitting the looper discards anything posted afterwards, and clearing mControlThread makes
     * the guarded public methods report 401. The player and the reader thread are left as they
     * are.
     */
    private final class QuitRunnable implements Runnable {
        @Override
        public void run() {
            if (mControlThread != null) {
                mControlThread.quit();
                mControlThread = null;
                closeCacheStreams();
            }
        }
    }

    /**
     * Stream-mode teardown, called by the reader thread when it exits or by StopRunnable when
     * there is no reader. The display callback is removed first so no frame arrives during
     * teardown; each failing step is reported and the rest still run. Afterwards mPlayer is null,
     * so a second call does nothing.
     */
    private void stopOnlinePlayer() {
        if (mPlayer != null) {
            boolean displayCBFlag = mPlayer.setDisplayCB(mPortID, null);// disable display callback
            if (!displayCBFlag) {
                int errorCode = getPlayerLastError();
                HikPlayerLog.errorLog(TAG, "player setDisplayCB error with " + errorCode);
                callbackFailure(207, "PLAYER_SET_DISPLAY_CB_FAIL", errorCode);
            }
            boolean stopFlag = mPlayer.stop(mPortID);
            if (!stopFlag) {
                int errorCode = getPlayerLastError();
                HikPlayerLog.errorLog(TAG, "player stop error with " + errorCode);
                callbackFailure(222, "PLAYER_STOP_FAIL", errorCode);
            }
            boolean closeStreamFlag = mPlayer.closeStream(mPortID);
            if (!closeStreamFlag) {
                int errorCode = getPlayerLastError();
                HikPlayerLog.errorLog(TAG, "player closeStream error with " + errorCode);
                callbackFailure(223, "PLAYER_CLOSE_STREAM_FAIL", errorCode);
            }
            boolean freePortFlag = mPlayer.freePort(mPortID);
            if (!freePortFlag) {
                int errorCode = getPlayerLastError();
                HikPlayerLog.errorLog(TAG, "player freePort error with " + errorCode);
                callbackFailure(225, "PLAYER_FREE_PORT_FAIL", errorCode);
            }
            mPlayer = null;
            mPortID = -1;
            mSlowNum = 0;
            mOriginSlowNum = 0;
            HikPlayerLog.infoLog(TAG, "stop player online success");
            callbackSuccess(226, "PLAYER_STOP_SUCCESS");
        }
    }

    /**
     * Local mode closes the file and frees the port directly. Stream mode closes the NPClient
     * session for protocols 0 and 2, closes the private thread only when mProtocol is 1, and then
     * leaves the player teardown to the reader thread, or does it at once when there is no reader.
     */
    private class StopRunnable implements Runnable {
        @Override
        public void run() {
            switch (mPlayMode) {
                case PLAY_MODE_LOCAL_FILE:
                    isPlaying = false;
                    if (mPlayer != null) {
                        boolean displayCBFlag = mPlayer.setDisplayCB(mPortID, null);// disable display callback
                        if (!displayCBFlag) {
                            int errorCode = getPlayerLastError();
                            HikPlayerLog.errorLog(TAG, "player setDisplayCB error with " + errorCode);
                            callbackFailure(207, "PLAYER_SET_DISPLAY_CB_FAIL", errorCode);
                        }
                        boolean stopFlag = mPlayer.stop(mPortID);
                        if (!stopFlag) {
                            int errorCode = getPlayerLastError();
                            HikPlayerLog.errorLog(TAG, "player stop error with " + errorCode);
                            callbackFailure(222, "PLAYER_STOP_FAIL", errorCode);
                        }
                        boolean closeFileFlag = mPlayer.closeFile(mPortID);
                        if (!closeFileFlag) {
                            int errorCode = getPlayerLastError();
                            HikPlayerLog.errorLog(TAG, "player closeFile error with " + errorCode);
                            callbackFailure(224, "PLAYER_CLOSE_FILE_FAIL", errorCode);
                        }
                        boolean freePortFlag = mPlayer.freePort(mPortID);
                        if (!freePortFlag) {
                            int errorCode = getPlayerLastError();
                            HikPlayerLog.errorLog(TAG, "player freePort error with " + errorCode);
                            callbackFailure(225, "PLAYER_FREE_PORT_FAIL", errorCode);
                        }
                        mPlayer = null;
                        mPortID = -1;
                        mSlowNum = 0;
                        mOriginSlowNum = 0;
                        HikPlayerLog.infoLog(TAG, "stop player local success");
                        callbackSuccess(226, "PLAYER_STOP_SUCCESS");
                    }
                    break;
                case PLAY_MODE_STREAM_FILE:
                    isPlaying = false;
                    if (mNPClient != null) {
                        if (0 == mProtocol || 2 == mProtocol) {
                            HikPlayerLog.infoLog(TAG, "npclient close");

                            int npcCloseResult = mNPClient.npcClose(mClientID);
                            if (npcCloseResult != 0) {
                                HikPlayerLog.errorLog(TAG, "npclient npcClose error with " + npcCloseResult);
                                callbackFailure(106, "NPCLIENT_CLOSE_FAIL", npcCloseResult);
                            }
                            HikPlayerLog.infoLog(TAG, "npclient npcClose success");

                            int npcDestroyResult = mNPClient.npcDestroy(mClientID);
                            if (npcDestroyResult != 0) {
                                HikPlayerLog.errorLog(TAG, "npclient npcDestroy error with " + npcDestroyResult);
                                callbackFailure(107, "NPCLIENT_DESTROY_FAIL", npcDestroyResult);
                            }
                            HikPlayerLog.infoLog(TAG, "npclient npcDestroy success");
                        }
                    }
                    mClientID = -1;

                    if (mPrivateProtocolThread != null) {
                        if (1 == mProtocol) {
                            HikPlayerLog.infoLog(TAG, "private thread close");
                            mPrivateProtocolThread.close();
                        }
                    }

                    if (mReadFileBytesThread != null) {
                        HikPlayerLog.infoLog(TAG, "read file thread stop");
                        // The stop flag is set before the wake, so a waiting reader sees it and
                        // leaves its loop.
                        mReadFileBytesThread.stopData();
                        mReadFileBytesThread.onThreadResume();
                    } else {
                        stopOnlinePlayer();
                    }
                    break;
            }
        }
    }

    /**
     * 1 marks a time-lapse recording for isTimeLapse; set from the private protocol header.
     */
    private int mFileType;

    /**
     * Local file setup: the end and file-ref callbacks are registered before openFile, failures
     * before playEx are reported while setup continues, and a failed playEx is only logged. The
     * total time is read from the player afterwards, and a port outside 0 to 31 reports 201.
     */
    private class LocalRunnable implements Runnable {
        @Override
        public void run() {
            if (mPlayer == null) {
                HikPlayerLog.errorLog(TAG, "playLocal player == null");
                callbackFailure(239, "PLAYER_IS_NULL", 239);
                return;
            }
            int sdkVersion = mPlayer.getSdkVersion();
            HikPlayerLog.infoLog(TAG, "player version is " + sdkVersion);
            isPlaying = true;

            int port = mPlayer.getPort();
            if (port >= 0 && port <= 31) {
                mPortID = port;

                boolean fileEndFlag = mPlayer.setFileEndCB(mPortID, mPlayEndCB);
                if (!fileEndFlag) {
                    int errorCode = getPlayerLastError();
                    HikPlayerLog.errorLog(TAG, "player setFileEndCB error with " + errorCode);
                    callbackFailure(211, "PLAYER_SET_FILE_END_CB_FAIL", errorCode);
                }

                boolean fileRefFlag = mPlayer.setFileRefCB(mPortID, mFileRefCB);
                if (!fileRefFlag) {
                    int errorCode = getPlayerLastError();
                    HikPlayerLog.errorLog(TAG, "player setFileRefCB error with " + errorCode);
                    callbackFailure(212, "PLAYER_SET_FILE_REF_CB_FAIL", errorCode);
                }

                boolean openFileFlag = mPlayer.openFile(mPortID, mFileUrl);
                if (!openFileFlag) {
                    int errorCode = getPlayerLastError();
                    HikPlayerLog.errorLog(TAG, "player openFile error with " + errorCode);
                    callbackFailure(213, "PLAYER_OPEN_FILE_FAIL", errorCode);
                }

                boolean hardDecodeFlag = mPlayer.setHardDecode(mPortID, isHardDecode ? 1 : 0);
                if (!hardDecodeFlag) {
                    int errorCode = getPlayerLastError();
                    HikPlayerLog.errorLog(TAG, "player setHardDecode error with " + errorCode);
                    callbackFailure(206, "PLAYER_SET_HARD_DECODE_FAIL", errorCode);
                }

                boolean displayCBFlag = mPlayer.setDisplayCB(mPortID, mDisplayCB);
                if (!displayCBFlag) {
                    int errorCode = getPlayerLastError();
                    HikPlayerLog.errorLog(TAG, "player setDisplayCB error with " + errorCode);
                    callbackFailure(207, "PLAYER_SET_DISPLAY_CB_FAIL", errorCode);
                }

                if (isPlaySound) {
                    if (!mPlayer.playSound(mPortID)) {
                        int errorCode = getPlayerLastError();
                        HikPlayerLog.errorLog(TAG, "player playSound error with " + errorCode);
                        callbackFailure(208, "PLAYER_PLAY_SOUND_FAIL", errorCode);
                    }
                    boolean adjust = mPlayer.adjustWaveAudio(mPortID, 100);
                    if (!adjust) {
                        int errorCode = getPlayerLastError();
                        HikPlayerLog.errorLog(TAG, "player adjustWaveAudio error with " + errorCode);
                        callbackFailure(209, "PLAYER_ADJUST_WAVE_AUDIO_FAIL", errorCode);
                    }
                }

                boolean playFlag = mPlayer.playEx(mPortID, mTextureView.getSurfaceTexture());
                if (!playFlag) {
                    int errorCode = getPlayerLastError();
                    HikPlayerLog.errorLog(TAG, "player playEx error with " + errorCode);
                }
                mTotalTime = mPlayer.getFileTime(mPortID);
            } else {
                HikPlayerLog.errorLog(TAG, "player getPort error with " + port);
                callbackFailure(201, "PLAYER_GET_PORT_INVALID", port);
            }
        }
    }

    /**
     * Seeks a stream: pause, stop the current source, hold the reader, recreate the cache file,
     * reset the player buffer, restart the source at the new position, then resume the reader and
     * playback. It uses mPlayer and mNPClient directly, so it needs a stream that has been
     * started.
     */
    private class OnlineAtTimeRunnable implements Runnable  {
        @Override
        public void run() {
            pausePlay();

            // Example: with mTotalTime still -1, a start of 0 satisfies 0 >= -1, so the end is
            // reported, nothing is reopened and playback stays paused.
            if (mStartTime >= mTotalTime) {
                HikPlayerLog.infoLog(TAG, "PLAYER_ON_PLAY_END start play at end");
                isNotifyFinished = true;
                callbackSuccess(218, "PLAYER_ON_PLAY_END");
                return;
            }

            int offset = 0;
            // For NPClient protocols the session is only closed, not destroyed, so npcOpenEx can
            // reopen the same client id at the offset the player computes from the time in
            // milliseconds.
            if (mProtocol == 0 || mProtocol == 2) {
                offset = mPlayer.getPlayTimeOffset(mPortID, mStartTime * 1000);
                HikPlayerLog.infoLog(TAG, "time = " + mStartTime + " offset = " + offset);
                int npcCloseResult = mNPClient.npcClose(mClientID);
                if (npcCloseResult != 0) {
                    HikPlayerLog.errorLog(TAG, "npclient npcClose error with " + npcCloseResult);
                   callbackFailure(106, "NPCLIENT_CLOSE_FAIL", npcCloseResult);
                }
            } else {
                mPrivateProtocolThread.close();
            }

            // The reader is held while the cache streams are swapped, so it does not read from
            // closed streams.
            if (mReadFileBytesThread != null) {
                mReadFileBytesThread.onThreadPause();
            }

            try {
                if (mTmpFileInputStream != null) {
                    mTmpFileInputStream.close();
                }
                if (mTmpFileOutputStream != null) {
                    mTmpFileOutputStream.close();
                }

                boolean isCreateSuccess = HikPlayerUtil.createNewFile(mCacheFilePath);
                if (!isCreateSuccess) {
                    HikPlayerLog.errorLog(TAG, "createNewFile failed");
                    callbackFailure(307, "FILE_CREATE_FAILED", -1);
                }
                isNoSpaceError = false;
                // Output is reopened before input here; both start at the beginning of the new,
                // empty file.
                mTmpFileOutputStream = new FileOutputStream(new File(mCacheFilePath));
                mTmpFileInputStream = new FileInputStream(new File(mCacheFilePath));
            } catch (Exception e) {
                HikPlayerLog.errorLog(TAG, e.getMessage());
                callbackFailure(307, "FILE_CREATE_FAILED " + e.getMessage(), -1);
            }

            // Discards what the player holds from the old position before new data arrives.
            boolean resetFlag = mPlayer.resetBuffer(mPortID,1);
            if (!resetFlag) {
                int errorCode = getPlayerLastError();
                HikPlayerLog.errorLog(TAG, "player resetBuffer error with " + errorCode);
                callbackFailure(221, "PLAYER_RESET_BUFFER_FAIL", errorCode);
            }

            mBufferedDataLength = 0;

            if (mProtocol == 0 || mProtocol == 2) {
                byte[] url = null;
                if (!TextUtils.isEmpty(mFileUrl)) {
                    byte[] array = mFileUrl.getBytes(Charset.forName("UTF-8"));
                    url = new byte[array.length + 1];
                    System.arraycopy(array, 0, url, 0, array.length);
                    url[array.length] = 0;
                }
                int npcOpenExResult = mNPClient.npcOpenEx(mClientID, HikRecordPlayer.this, url, offset);
                if (npcOpenExResult != 0) {
                    HikPlayerLog.errorLog(TAG, "npclient npcOpenEx fail npcOpenResult = " + npcOpenExResult);
                    callbackFailure(104, "NPCLIENT_OPEN_EX_FAIL", npcOpenExResult);
                }
            } else {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // This listener only writes to the cache: the player stream is already open, so
                // there is no first-packet handling, and no header listener is passed.
                mPrivateProtocolThread = new PrivateProtocolThread(new PrivateProtocolThread.ISocketDataListener() {
                    @Override
                    public void onDataStarted(int fileSize) {

                    }

                    @Override
                    public void onDataReceived(byte[] buffer) {
                        writeFileSdcardFile(buffer);
                    }

                    @Override
                    public void onDataFinished() {
                        isStreamClosed = true;
                    }

                    @Override
                    public void onDataFailed(int errorCode) {
                    }
                }, mFileUrl, mResolution);
                HikPlayerLog.infoLog(TAG, "mFileSize = " + mFileSize + " time = " + mStartTime + " fileTotalSeconds = " + mTotalTime);
                // Byte position proportional to time: 100,000,000 bytes with a start of 30 out of
                // 120 seconds gives 25,000,000. Computing in double keeps the product from
                // overflowing an int.
                int seekPer = (int) ((double) mFileSize * mStartTime / mTotalTime);
                HikPlayerLog.infoLog(TAG, "seek = " + seekPer);
                mPrivateProtocolThread.readDataAfterSeek(1, seekPer);
                mPrivateProtocolThread.setServerIp(serverIp);
                if (mSingleThreadExecutor != null) {
                    mSingleThreadExecutor.execute(mPrivateProtocolThread);
                } else {
                    mPrivateProtocolThread.start();
                }
            }

            if (mReadFileBytesThread != null) {
                mReadFileBytesThread.onThreadResume();
            }

            // resumePlay clears the pause taken at the start and, under protocol 2, wakes the
            // reader once more.
            isStartBuffering = true;
            isStreamClosed = false;
            resumePlay();
        }
    }

    /**
     * Stream setup: isPlaying is set first, then a fresh cache file and its two streams are
     * created, reporting 307 if that fails. With a valid port the stream open mode is set and the
     * protocol picks openNPCClient for 0, openNPCClientRTSP for 2, or the private protocol for any
     * other value.
     */
    private class OnlineRunnable implements Runnable {
        @Override
        public void run() {
            isPlaying = true;
            try {
                closeCacheStreams();
                boolean isCreateSuccess = HikPlayerUtil.createNewFile(mCacheFilePath);
                if (!isCreateSuccess) {
                    HikPlayerLog.errorLog(TAG, "createNewFile failed");
                    callbackFailure(307, "FILE_CREATE_FAILED", -1);
                    return;
                }
                isNoSpaceError = false;
                mTmpFileInputStream = new FileInputStream(new File(mCacheFilePath));
                mTmpFileOutputStream = new FileOutputStream(new File(mCacheFilePath));
            } catch (IOException e) {
                HikPlayerLog.errorLog(TAG, e.getMessage());
                callbackFailure(307, "FILE_CREATE_FAILED " + e.getMessage(), -1);
                return;
            }

            if (mPlayer == null) {
                HikPlayerLog.errorLog(TAG, "playOnline player == null");
                callbackFailure(239, "PLAYER_IS_NULL", 239);
                return;
            }

            int sdkVersion = mPlayer.getSdkVersion();
            HikPlayerLog.infoLog(TAG, "player version is " + sdkVersion);

            int port = mPlayer.getPort();
            if (port >= 0 && port <= 31) {
                mPortID = port;

                boolean openModeFlag = mPlayer.setStreamOpenMode(mPortID, 1);
                if (!openModeFlag) {
                    int errorCode = getPlayerLastError();
                    HikPlayerLog.errorLog(TAG, "player setStreamOpenMode error with " + errorCode);
                    callbackFailure(202, "PLAYER_SET_STREAM_OPEN_MODE_FAIL", errorCode);
                }

                if (mProtocol == 0) {
                    openNPCClient();
                } else if (2 == mProtocol) {
                    openNPCClientRTSP();
                } else {
                    openPrivateProtocol();
                }
            } else {
                HikPlayerLog.errorLog(TAG, "player getPort error with " + port);
                callbackFailure(201, "PLAYER_GET_PORT_INVALID", port);
            }
        }
    }

    /**
     * Runs on the NPClient callback thread. Video and audio go to the cache as length-prefixed
     * records under protocol 2 and otherwise into PackageTransform, whose output the callback
     * installed at NPC_RTMP_INFO writes to the cache. Multiplexed data goes to the head buffer
     * while it is collecting and to the cache after that.
     */
    @Override
    public void onNPCData(int clientId, int nDataType, byte[] byData, int nDataLen, byte[] pUser) {
        // Data for any session other than the current one is dropped.
        if (mClientID != clientId) {
            return;
        }

        switch (nDataType) {
            case NPC_DATA_SDP:
                HikPlayerLog.infoLog(TAG, "NPC_DATA_SDP nDataLen=" + nDataLen);

                openPlayerRTSP(byData, nDataLen);
                break;

            case NPC_DATA_VIDEO:
                HikPlayerLog.infoLog(TAG, "NPC_DATA_VIDEO nDataLen=" + nDataLen);
                if (2 == mProtocol) {
                    writeRtpFileData(byData, nDataLen);
                } else {
                    inputRtmpData(byData, nDataLen);
                }
                break;

            case NPC_DATA_AUDIO:
                HikPlayerLog.infoLog(TAG, "NPC_DATA_AUDIO nDataLen=" + nDataLen);
                if (2 == mProtocol) {
                    writeRtpFileData(byData, nDataLen);
                } else {
                    inputRtmpData(byData, nDataLen);
                }
                break;

            case NPC_DATA_MULTI:
                HikPlayerLog.infoLog(TAG, "NPC_DATA_MULTI nDataLen=" + nDataLen);

                if (mPlayer != null) {
                    if (isHeadData && headBuffer != null) {
                        // Example: a 2,097,152-byte buffer holding 1,500,000 bytes that receives
                        // 700,000 more has 597,152 free, so it grows to 2,200,000, takes the data,
                        // and is then handed to the player because 2,200,000 exceeds 1,572,864.
                        int copyLength = Math.min(nDataLen, byData.length);
                        if (copyLength > 0) {
                            if (copyLength > headBuffer.length - headByteLength) {
                                headBuffer = Arrays.copyOf(headBuffer, headByteLength + copyLength);
                            }
                            System.arraycopy(byData, 0, headBuffer, headByteLength, copyLength);
                            headByteLength += copyLength;
                        }
                        HikPlayerLog.infoLog(TAG, "byte length = " + headByteLength);

                        // 1.5 * 1024 * 1024 = 1,572,864 bytes; after this hand-off later
                        // multiplexed data goes to the cache.
                        if (headByteLength > 1.5 * 1024 * 1024) {
                            boolean inputFlag = mPlayer.inputData(mPortID, headBuffer, headByteLength);
                            if (!inputFlag) {
                                HikPlayerLog.infoLog(TAG, "inputData error " + getPlayerLastError());
                            }
                            int leftData = mPlayer.getSourceBufferRemain(mPortID);
                            HikPlayerLog.infoLog(TAG, "inputData getSourceBufferRemain = " + leftData);

                            isHeadData = false;
                            headBuffer = null;
                        }
                    } else {
                        writeFileSdcardFile(byData);
                    }
                }
                break;

            case NPC_DATA_HEAD:
                HikPlayerLog.infoLog(TAG, "NPC_DATA_HEAD nDataLen=" + nDataLen);

                // A head packet restarts collection with a 2 MB buffer that later multiplexed data
                // fills.
                headBuffer = new byte[2 * 1024 * 1024];
                headByteLength = 0;
                isHeadData = true;

                // The first four bytes are reversed before conversion, and the result is reported
                // as code 109 with the number as its message; a shorter packet reports nothing.
                if (byData.length >= 4) {
                    byte[] bytes = new byte[4];
                    bytes[0] = byData[3];
                    bytes[1] = byData[2];
                    bytes[2] = byData[1];
                    bytes[3] = byData[0];
                    int status = HikPlayerUtil.bytesToIntBig(bytes, 0);
                    HikPlayerLog.infoLog(TAG, "status = " + status);
                    callbackSuccess(109, String.valueOf(status));
                }
                break;

            case NPC_RTMP_INFO:
                HikPlayerLog.infoLog(TAG, "NPC_RTMP_INFO nDataLen=" + nDataLen);
                // Each RTMP info packet starts a transform whose output is written to the cache,
                // with each output length reported as 305; the info packet itself is then fed to
                // the transform.
                PackageTransform.startRealTimeTransform(1, 2, 0, new OutputDataCallback() {
                    @Override
                    public void onDataCallback(byte[] bytes, int length) {
                        callbackSuccess(305, String.valueOf(length));
                        writeFileSdcardFile(bytes);
                    }
                });

                inputRtmpData(byData, nDataLen);
                break;

            case NPC_DATA_VIDEOPARA:
                HikPlayerLog.infoLog(TAG, "NPC_DATA_VIDEOPARA nDataLen=" + nDataLen);

                inputRtmpData(byData, nDataLen);
                break;

            case NPC_DATA_AUDIOPARA:
                HikPlayerLog.infoLog(TAG, "NPC_DATA_AUDIOPARA nDataLen=" + nDataLen);


                inputRtmpData(byData, nDataLen);
                break;

            case NPC_DATA_AGGREGATE:
                HikPlayerLog.infoLog(TAG, "NPC_DATA_AGGREGATE nDataLen=" + nDataLen);

                inputRtmpData(byData, nDataLen);
                break;

            default:
                HikPlayerLog.errorLog(TAG, "onNPCData default nDataType=" + nDataType);
                break;
        }
    }

    /**
     * Marking the stream closed lets the reader end buffering and pass the empty-read end input.
     * Head data still held because it never passed 1.5 MB goes to the player here. On a fresh
     * instance isHeadData is true with nothing collected, so a close before any head or
     * multiplexed data reports 220 PLAYER_NO_DATA_FAIL.
     */
    @Override
    public void onNPCMsg(int clientId, int nMsgType, byte[] byMsg, int nMsgLen, byte[] pUser) {
        switch (nMsgType) {
            case NPC_STREAM_CLOSE:
                HikPlayerLog.infoLog(TAG, "NPC_STREAM_CLOSE");

                isStreamClosed = true;

                // 流结束
                if (isHeadData && mPlayer != null) {
                    if (headByteLength == 0) {
                        HikPlayerLog.errorLog(TAG, "headBuffer length = 0");
                        isHeadData = false;
                        headBuffer = null;

                        callbackFailure(220, "PLAYER_NO_DATA_FAIL", getPlayerLastError());
                        return;
                    }

                    boolean inputFlag = mPlayer.inputData(mPortID, headBuffer, headByteLength);
                    if (!inputFlag) {
                        int errorCode = getPlayerLastError();
                        HikPlayerLog.errorLog(TAG, "player inputData error with " + errorCode);
                        callbackFailure(219, "PLAYER_INPUT_DATA_FAIL", errorCode);
                    }
                    int leftData = mPlayer.getSourceBufferRemain(mPortID);
                    HikPlayerLog.infoLog(TAG, "inputData getSourceBufferRemain = " + leftData);

                    isHeadData = false;
                    headBuffer = null;
                }
                break;
            default:
                break;
        }
    }

    /**
     * With an executor the transform input runs as a task on it, the Thread object serving only as
     * a Runnable and never being started; without one the input runs on the calling thread.
     */
    private void inputRtmpData(final byte[] byData, final int nDataLen) {
        if (mSingleThreadExecutor != null) {
            mSingleThreadExecutor.execute(new Thread(new Runnable() {
                @Override
                public void run() {
                    PackageTransform.inputData(byData, nDataLen);
                }
            }));
        } else {
            PackageTransform.inputData(byData, nDataLen);
        }
    }

    /**
     * 视频帧截图
     * @param path 截图文件的重定向路径
     */
    public void captureVideoImage(final String path) {
        // Runs on the caller thread. Decoder type 1 calls getBMP twice, first with no buffer to
        // learn the size and then to fill a buffer of that size. Any other type sizes the JPEG
        // buffer as width * height * 3 / 2, so 1920x1080 gives 3,110,400 bytes. The whole array is
        // written to path and 236 is reported; with no player, 237 is reported with 402.
        if (mPlayer == null) {
            callbackFailure(237, "PLAYER_CAPTURE_FAIL", 402);
            return;
        }
        byte[] videoInfo;

        final int decodeType = mPlayer.getDecoderType(mPortID);
        if (1 == decodeType) {
            try {

                Player.MPInteger outLen = new Player.MPInteger();
                boolean hardBMP = mPlayer.getBMP(mPortID, null, 0, outLen);
                int errorCode = getPlayerLastError();
                HikPlayerLog.infoLog(TAG, "hard captureVideoImage getBMP 1 " + hardBMP + " " + errorCode);
                if (!hardBMP) {
                    callbackFailure(237, "PLAYER_CAPTURE_FAIL", errorCode);
                    return;
                }

                int iBMPSize = outLen.value;
                videoInfo = new byte[iBMPSize];
                boolean hardBMP2 = mPlayer.getBMP(mPortID, videoInfo, iBMPSize, outLen);
                errorCode = getPlayerLastError();
                HikPlayerLog.infoLog(TAG, "hard captureVideoImage getBMP 2 " + hardBMP2 + " " + errorCode);
                if (!hardBMP2) {
                    callbackFailure(237, "PLAYER_CAPTURE_FAIL", errorCode);
                    return;
                }
            } catch (Exception e) {
                HikPlayerLog.errorLog(TAG, "hard captureVideoImage ex = " + e.getMessage());
                callbackFailure(237, "PLAYER_CAPTURE_FAIL", getPlayerLastError());
                return;
            }
        } else {
            try {
                Player.MPInteger width = new Player.MPInteger();
                Player.MPInteger height = new Player.MPInteger();
                boolean sizeFlag = mPlayer.getPictureSize(mPortID, width, height);
                int errorCode = getPlayerLastError();
                HikPlayerLog.infoLog(TAG, "soft captureVideoImage getPictureSize " + sizeFlag + " " + errorCode);
                if (!sizeFlag) {
                    callbackFailure(237, "PLAYER_CAPTURE_FAIL", errorCode);
                    return;
                }

                int pixelSize = width.value * height.value * 3 / 2;
                videoInfo = new byte[pixelSize];
                Player.MPInteger outLen = new Player.MPInteger();
                boolean jpegFlag = mPlayer.getJPEG(mPortID, videoInfo, pixelSize, outLen);
                errorCode = getPlayerLastError();
                HikPlayerLog.infoLog(TAG, "soft captureVideoImage getJPEG " + jpegFlag + " " + errorCode);
                if (!jpegFlag) {
                    callbackFailure(237, "PLAYER_CAPTURE_FAIL", errorCode);
                    return;
                }
            } catch (Exception e) {
                HikPlayerLog.errorLog(TAG, "soft captureVideoImage ex = " + e.getMessage());
                callbackFailure(237, "PLAYER_CAPTURE_FAIL", getPlayerLastError());
                return;
            }
        }

        HikPlayerUtil.bytesToFile(videoInfo, path);

        callbackSuccess(236, "PLAYER_CAPTURE_SUCCESS");

        System.gc();
    }

    /**
     * The callback field is read on the main thread when the task runs, so a callback set or
     * cleared in the meantime is the one that receives the code.
     */
    private void callbackSuccess(final int msgID, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mVideoCallBack != null) {
                    mVideoCallBack.onVideoSuccess(msgID, msg);
                }
            }
        });
    }

    private void callbackFailure(final int msgID, final String msg, final int errorCode) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mVideoCallBack != null) {
                    mVideoCallBack.onVideoFailure(msgID, msg, errorCode);
                }
            }
        });
    }

    /**
     * The fields keep the closed streams; play, download and seek open new ones right after.
     */
    private void closeCacheStreams() {
        try {
            if (mTmpFileInputStream != null) {
                mTmpFileInputStream.close();
            }
            if (mTmpFileOutputStream != null) {
                mTmpFileOutputStream.close();
            }
        } catch (IOException e) {
            HikPlayerLog.errorLog(TAG, e.getMessage());
        }
    }

    /**
     * Returns 239, the same code as PLAYER_IS_NULL, when there is no player.
     */
    private int getPlayerLastError() {
        return mPlayer != null ? mPlayer.getLastError(mPortID) : 239;
    }

    /**
     * The view is replaced at once; the rebinding happens on the control thread and only while
     * playing.
     */
    public void setTextureView(TextureView textureView) {
        mTextureView = textureView;
        mHandler.post(new TextureChangeTask(this));
    }

    /**
     * Used by the next PrivateProtocolThread created by a play or a seek.
     */
    public void setServerIp(String ip) {
        serverIp = ip;
    }
}

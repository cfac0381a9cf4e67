/*
 * Plays one live preview channel per instance and reports each step to a HikVideoCallBack on the
 * main thread as a numeric code plus a name. startPreview, stopPreview, release and setTextureView
 * post work to one background handler thread shared by every instance. On that thread the play
 * task takes a Player port, then either opens an NPClient session on the given address or starts a
 * private-protocol socket thread on the port number parsed from that address. The first stream
 * header (SDP for NPClient, head bytes for the private protocol) sets up the port and starts
 * drawing to the SurfaceView or TextureView, and later video data is fed into that port. Two
 * static maps (channel number to client handle, and handle to port) let the data callback find its
 * port, and recording copies the Player's pre-record data into a file.
 */
package com.hikvision.playerlibrary;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.TextureView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;
import org.hik.np.NPClient;
import org.hik.np.NPClientCB;

/**
 * Registers itself with NPClient as both the message callback and the data callback of its own
 * session in openNPCClient, so onNPCMsg and onNPCData receive that session's events.
 */
public class HikPreviewMultiChannelPlayer implements NPClientCB.NPCMsgCB,
        NPClientCB.NPCDataCB {

	private static final String TAG = "HikPreviewMultiChannelPlayer";

	/**
	 * Reported only from the temporary TextureView listener, after a view that was not yet
	 * available gets its surface and the port's window is switched to it.
	 */
	private static final int PLAYER_WINDOW_MUTATION_SUCCESS = 1240;

	/**
	 * SDP数据
	 */
	private static final int NPC_DATA_SDP = 0x00;
	/**
	 * 视频数据
	 */
	private static final int NPC_DATA_VIDEO = 0x01;
	/**
	 * 音频数据
	 */
	private static final int NPC_DATA_AUDIO = 0x02;

	/**
	 * 关流
	 */
	private static final int NPC_STREAM_CLOSE = 0x01;

	/**
	 * 2 * 1024 * 1024 = 2,097,152 bytes. openStreamAdvanced uses it as is on the NPClient path,
	 * and the private path passes ten times it (20,971,520) to openStream.
	 */
	private static final int BUFF_SIZE = 2 * 1024 * 1024;

	/**
	 * Obtained from NPClient.getInstance() in PlayRunnable and set to null by QuitRunnable.
	 */
	private NPClient mNPClient;

	/**
	 * View视频
	 */
	private SurfaceView mSurfaceView;

	/**
	 * SurfaceTexture视频
	 */
	private TextureView mTextureView;

	/**
	 * Null until PlayRunnable first runs and again after release, so most methods check it before
	 * use.
	 */
	private Player mPlayer;

	/**
	 * Key into sClientIDArray; it is overwritten by every startPreview and stopPreview call.
	 */
	private int mChanNo;
	/**
	 * Handle returned by npcCreate; StopRunnable sets it to -1 after closing the session.
	 */
	private int mClientID;
	/**
	 * Port from Player.getPort, in 0..15 after a successful start and -1 after StopRunnable frees
	 * it.
	 */
	private int mPortID;

	/**
	 * 0-NPClient取流  其他-私有协议
	 */
	private int mProtocol;
	/**
	 * For NPClient this is the stream URL. For the private protocol it is parsed as an integer
	 * socket port, and a non-numeric value gives 0.
	 */
	private String mRTSPAddress;

	/**
	 * Recording target opened by startRecord, appended to by preRecordCB, and closed by stopRecord
	 * or by the next startRecord.
	 */
	private FileOutputStream mFileOutputStream;
	private FileOutputStream mRtpFileOutputStream;

	/**
	 * Created when a stream header starts playback and cancelled on the caller's thread in
	 * stopPreview.
	 */
	private Timer mDataTimer;

	/**
	 * Bytes fed into the Player since the last timer tick; the timer logs the value and then
	 * zeroes it each second.
	 */
	private int mDataLenPerSecond;

	private HikVideoCallBack mVideoCallBack;

	/**
	 * All HikVideoCallBack calls are posted here, so listeners always run on the main thread.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Shared by the NPClient and private-protocol paths, so only the first header of a session
	 * sets up the port; StopRunnable clears it once the port is freed.
	 */
	private boolean isHeadGotten = false;

	/**
	 * 视频硬解码 isHardDecode = true, 否则false
	 */
	private boolean isHardDecode;

	/**
	 * 视频播放
	 */
	private boolean isPlaying;

	/**
	 * 播放正常
	 */
	private boolean isPlayStarted = false;

	private PrivateProtocolPreviewThread mPrivateProtocolThread = null;

	/**
	 * 开启播放
	 */
	private static final int NPCLIENT_OPEN_SUCCESS = 105;
	/**
	 * 监听数据
	 */
	private static final int PLAYER_ON_DISPLAY = 217;
	/**
	 * 开始播放
	 */
	private static final int PLAYER_START_PLAY_SUCCESS = 216;

	/**
	 * 播放库监听回调
	 * 作用只是判断是否有数据过来了
	 * 数据正常过来后，基本可以判断设备正常了
	 */
	private PlayerCallBack.PlayerDisplayCB mDisplayCB = new PlayerCallBack.PlayerDisplayCB() {
		@Override
		public void onDisplay(int nPort, byte[] pBuf, int nSize, int nWidth,
							  int nHeight, int nStamp, int nType, int nReserved2) {
			// The first frame after startPreview reports 216 once. Every later onDisplay call
			// posts 217, so the listener gets one main-thread post per displayed frame.
			if (!isPlayStarted) {
				HikPlayerLog.infoLog(TAG, "display success");
				callbackSuccess(PLAYER_START_PLAY_SUCCESS, "PLAYER_START_PLAY_SUCCESS");
				isPlayStarted = true;
			} else {
				callbackSuccess(PLAYER_ON_DISPLAY, "PLAYER_ON_DISPLAY");
			}
		}
	};

	/**
	 * Reported from onNPCMsg just before it stops the preview because the stream was closed.
	 */
	private static final int NPCLIENT_STREAM_CLOSED = 108;

	/**
	 * The runnables are created lazily and reused, so removeCallbacks can find and cancel a queued
	 * copy.
	 */
	private QuitRunnable mQuitRunnable;
	/**
	 * Makes sure each instance lowers sPlayerNum only once, however many times release is called.
	 */
	private boolean isReleased = false;
	private StopRunnable mStopRunnable;
	private PlayRunnable mPlayRunnable;

	/**
	 * Count of instances created and not yet released. init raises it and QuitRunnable lowers it;
	 * when it reaches 0 the shared thread quits and both maps are dropped.
	 */
	private static int sPlayerNum;
	/**
	 * Null means the shared state was released, and every public entry point checks this before
	 * queueing work.
	 */
	private static HandlerThread sPlayStopThread;
	/**
	 * Channel number to NPClient handle. StopRunnable reads the handle from here to close the
	 * right session.
	 */
	private static SparseIntArray sClientIDArray;
	/**
	 * NPClient handle to Player port. onNPCData gets only a handle, so it looks up its port here.
	 */
	private static SparseIntArray sPortIDArray;
	/**
	 * Bound to the shared looper, so play, stop, texture and quit tasks of all instances run one
	 * at a time in posting order.
	 */
	private Handler mHandler;

	public HikPreviewMultiChannelPlayer() {
		init();
	}

	/**
	 * Runs under the class lock so concurrent constructors cannot create two maps or two threads.
	 * If an earlier last instance quit the thread, a fresh thread and fresh maps are created here.
	 */
	private void init() {
		synchronized (HikPreviewMultiChannelPlayer.class) {
			sPlayerNum++;
			if (sClientIDArray == null) {
				HikPlayerLog.infoLog(TAG, "init new sClientIDArray");
				sClientIDArray = new SparseIntArray();
			}
			if (sPortIDArray == null) {
				HikPlayerLog.infoLog(TAG, "init new sPortIDArray");
				sPortIDArray = new SparseIntArray();
			}
			if (sPlayStopThread == null) {
				sPlayStopThread = new HandlerThread("play-stop");
				sPlayStopThread.start();
			}
			// Bound to whichever thread is current, so an instance built after a full release uses
			// the new looper.
			mHandler = new Handler(sPlayStopThread.getLooper());
		}
	}


	/**
	 * The field is read when a posted callback runs, not when it is posted, so a listener set late
	 * still gets callbacks that are already queued.
	 */
	public void setVideoCallBack(HikVideoCallBack hikVideoCallBack) {
		mVideoCallBack = hikVideoCallBack;
	}


	/**
	 * True from the moment PlayRunnable starts until StopRunnable runs. It says nothing about
	 * frames being shown; isPlayStarted tracks that.
	 */
	public boolean isPlaying() {
		return isPlaying;
	}

	/**
	 * Checks the input on the caller's thread and returns at once; the session is opened later by
	 * PlayRunnable. An empty address or no view gives 402 and nothing is queued. A model without a
	 * preview protocol keeps the previous mProtocol, which is 0 at first.
	 */
	public void startPreview(final HikVideoModel hikVideoModel, final int chanNo) {
		if (null == sPlayStopThread) {
			HikPlayerLog.errorLog(TAG, "startPreview PLAYER_HAS_BEEN_RELEASED");
			callbackFailure(401, "PLAYER_HAS_BEEN_RELEASED", -1);
			return;
		}
		mChanNo = chanNo;
		mRTSPAddress = hikVideoModel.getUrl();
		mTextureView = hikVideoModel.getTextureView();
		mSurfaceView = hikVideoModel.getSurfaceView();
		isHardDecode = hikVideoModel.isHardDecode();
		if (hikVideoModel.getPreviewProtocol() != null) {
			mProtocol = hikVideoModel.getPreviewProtocol().getType();
		}
		if (TextUtils.isEmpty(mRTSPAddress)) {
			callbackFailure(402, "PLAYER_PARAM_INVALID", -1);
			return;
		}
		if (mSurfaceView == null && mTextureView == null) {
			callbackFailure(402, "PLAYER_PARAM_INVALID", -1);
			return;
		}
		// Reset so the first frame of the new session reports 216 again.
		isPlayStarted = false;

		// mHandler belongs to this instance, so this drops only this instance's queued stop, play
		// or texture tasks that have not run yet.
		mHandler.removeCallbacksAndMessages(null);
		if (null == mPlayRunnable) {
			mPlayRunnable = new PlayRunnable(this);
		}
		// PlayRunnable returns early while isPlaying is true, so startPreview on a running
		// instance does nothing until a stop has run.
		mHandler.post(mPlayRunnable);
	}

	/**
	 * Stopping happens later on the shared thread, but the byte-rate timer is cancelled right away
	 * on the caller's thread.
	 */
	public void stopPreview(int chanNo) {
		if (null == sPlayStopThread) {
			callbackFailure(401, "PLAYER_HAS_BEEN_RELEASED", -1);
			return;
		}
		mChanNo = chanNo;

		// Drops a queued play that has not run yet, so start followed quickly by stop does not
		// open a session afterwards.
		mHandler.removeCallbacksAndMessages(null);
		if (null == mStopRunnable) {
			mStopRunnable = new StopRunnable(this);
		}
		mHandler.post(mStopRunnable);

		if (mDataTimer != null) {
			mDataTimer.cancel();
			mDataTimer = null;
		}
	}

	/**
	 * Removes only an earlier queued quit and leaves other tasks alone, so a stop posted before
	 * release still runs first.
	 */
	public void release() {
		if (null == sPlayStopThread) {
			callbackFailure(401, "PLAYER_HAS_BEEN_RELEASED", -1);
			return;
		}
		if (null == mQuitRunnable) {
			mQuitRunnable = new QuitRunnable();
		}
		mHandler.removeCallbacks(mQuitRunnable);
		mHandler.post(mQuitRunnable);
	}

	/**
	 * Runs on the shared thread in the order create, set message callback, open. Each failure
	 * reports its own code (101, 102, 103) with the library result and returns, so later steps are
	 * skipped.
	 */
	private void openNPCClient() {
		HikPlayerLog.infoLog(TAG, "rtsp address = " + mRTSPAddress);
		int iClientID = mNPClient.npcCreate(mRTSPAddress, NPClient.NPCSignalProtocol.NPC_PRO_AUTO);
		if (iClientID < 0) {
			HikPlayerLog.errorLog(TAG, "npclient npcCreate error with " + iClientID);
			callbackFailure(101, "NPCLIENT_CREATE_FAIL", iClientID);
			return;
		}
		mClientID = iClientID;
		HikPlayerLog.infoLog(TAG, "npc client id = " + mClientID);
		// Both maps are filled before npcOpen, so data callbacks that arrive right after opening
		// can already find their port.
		sClientIDArray.put(mChanNo, iClientID);
		sPortIDArray.put(iClientID, mPortID);

		byte[] extInfo = mRTSPAddress.getBytes();
		byte[] newExtInfo = new byte[extInfo.length + 1];
		System.arraycopy(extInfo, 0, newExtInfo, 0, extInfo.length);
		newExtInfo[newExtInfo.length - 1] = '\0';
		// iClientID is reused for the return code here, and 0 means success.
		iClientID = mNPClient.npcSetMsgCallBack(mClientID, this, newExtInfo);
		if (iClientID != 0) {
			HikPlayerLog.errorLog(TAG, "npclient npcSetMsgCallBack error with " + iClientID);
			callbackFailure(102, "NPCLIENT_SET_MSG_CALLBACK_FAIL", iClientID);
			return;
		}

		iClientID = mNPClient.npcOpen(mClientID, this, newExtInfo);
		if (iClientID != 0) {
			HikPlayerLog.errorLog(TAG, "npclient npcOpen error with " + iClientID);
			callbackFailure(103, "NPCLIENT_OPEN_FAIL", iClientID);
			return;
		}
		HikPlayerLog.infoLog(TAG, "npclient open success");
		callbackSuccess(NPCLIENT_OPEN_SUCCESS, "NPCLIENT_OPEN_SUCCESS");
	}

	/**
	 * Starts the socket thread: the head bytes go to openPrivatePreview and later packets to
	 * onPreview, while finish and failure events are ignored. 105 is reported as soon as the
	 * thread starts, before any data arrives. A thread that cannot be created reports 103.
	 */
	private void openPrivateProtocol() {
		int privatePort = 0;
		try {
			privatePort = Integer.parseInt(mRTSPAddress);
		} catch (Exception e) {
			HikPlayerLog.errorLog(TAG, e.getMessage());
		}
		try {
			mPrivateProtocolThread = new PrivateProtocolPreviewThread(new PrivateProtocolPreviewThread.ISocketDataListener() {
				@Override
				public void onDataStarted(byte[] head) {
					//数据头
					openPrivatePreview(head, head.length);
				}

				@Override
				public void onDataReceived(byte[] data) {
					//数据回调
					onPreview(data, data.length);
				}

				@Override
				public void onDataFinished() {

				}

				@Override
				public void onDataFailed(int errorID) {

				}

			}, privatePort);
			mPrivateProtocolThread.start();
		} catch (Exception e) {
			HikPlayerLog.errorLog(TAG, "openPrivateProtocol " + e.getMessage());
			callbackFailure(103, "NPCLIENT_OPEN_FAIL", -1);
			return;
		}
		HikPlayerLog.infoLog(TAG, "private protocol open success");
		callbackSuccess(NPCLIENT_OPEN_SUCCESS, "NPCLIENT_OPEN_SUCCESS");
	}

	/**
	 * Sets up the port from the first private-protocol head, using open mode 1 where the SDP path
	 * uses 0. The order is open mode, openStream with the head, display buffer, hard decode,
	 * display callback, then play. Only an open-mode failure stops the sequence; later failures
	 * are reported and setup goes on. It uses the instance's own mPortID.
	 */
	private void openPrivatePreview(byte[] pBuf, int nSize) {
		if (isHeadGotten) {
			return;
		}
		isHeadGotten = true;
		if (null == mPlayer) {
			return;
		}
		boolean result = mPlayer.setStreamOpenMode(mPortID, 1);
		if (!result) {
			int error = getPlayerLastError();
			HikPlayerLog.errorLog(TAG, "player setStreamOpenMode error with " + error);
			callbackFailure(202, "PLAYER_SET_STREAM_OPEN_MODE_FAIL", error);
			return;
		}
		result = mPlayer.openStream(mPortID, pBuf, 40, BUFF_SIZE * 10);
		if (!result) {
			int error = getPlayerLastError();
			HikPlayerLog.errorLog(TAG, "player openStream error with " + error);
			callbackFailure(204, "PLAYER_OPEN_STREAM_FAIL", error);
		}
		result = mPlayer.setDisplayBuf(mPortID, 15);
		if (!result) {
			int error = getPlayerLastError();
			HikPlayerLog.errorLog(TAG, "player setDisplayBuf error with " + error);
			callbackFailure(205, "PLAYER_SET_DISPLAY_BUFF_FAIL", error);
		}
		HikPlayerLog.infoLog(TAG, "isHardDecode = " + isHardDecode);
		result = mPlayer.setHardDecode(mPortID, isHardDecode ? 1 : 0);
		if (!result) {
			int error = getPlayerLastError();
			HikPlayerLog.errorLog(TAG, "player setHardDecode error with " + error);
			callbackFailure(206, "PLAYER_SET_HARD_DECODE_FAIL", error);
		}
		result = mPlayer.setDisplayCB(mPortID, mDisplayCB);
		if (!result) {
			int error = getPlayerLastError();
			HikPlayerLog.errorLog(TAG, "player setDisplayCB error with " + error);
			callbackFailure(207, "PLAYER_SET_DISPLAY_CB_FAIL", error);
		}

		// A SurfaceView wins when both views are set. With neither view the method returns before
		// the timer is created.
		if (mSurfaceView != null) {
			result = mPlayer.play(mPortID, mSurfaceView.getHolder());
			if (!result) {
				int error = getPlayerLastError();
				HikPlayerLog.errorLog(TAG, "player play error with " + error);
				callbackFailure(215, "PLAYER_PLAY_FAIL", error);
			}
		} else {
			if (mTextureView != null) {
				result = mPlayer.playEx(mPortID, mTextureView.getSurfaceTexture());
				if (!result) {
					int error = getPlayerLastError();
					HikPlayerLog.errorLog(TAG, "player playEx error with " + error);
					callbackFailure(214, "PLAYER_PLAY_EX_FAIL", error);
				}
			} else {
				HikPlayerLog.errorLog(TAG, "player playEx error mTextureView == null");
				callbackFailure(214, "PLAYER_PLAY_EX_FAIL", 402);
				return;
			}
		}

		// Fires at once and then every 1000 ms, logging and zeroing the byte counter each time.
		mDataTimer = new Timer();
		mDataTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				HikPlayerLog.infoLog(TAG, "mDataLenPerSecond = " + mDataLenPerSecond);
				mDataLenPerSecond = 0;
			}
		}, 0, 1000);
	}

	/**
	 * Drops data unless a player exists and isPlaying is true. The length is counted even when
	 * inputData fails.
	 */
	private void onPreview(byte[] byData, int nDataLen) {
		if (mPlayer != null && isPlaying) {
			HikPlayerLog.infoLog(TAG, "byData nDataLen = " + nDataLen);
			boolean result = mPlayer.inputData(mPortID, byData, nDataLen);
			if (!result) {
				int error = getPlayerLastError();
				HikPlayerLog.errorLog(TAG, "player inputData error with " + error);
				callbackFailure(219, "PLAYER_INPUT_DATA_FAIL", error);
			} else {
				HikPlayerLog.infoLog(TAG, "inputData true");
			}
			mDataLenPerSecond += nDataLen;
		}
	}

	/**
	 * Runs on the caller's thread. Every failure reports 237: with the Player's error code, or
	 * with 402 when there is no player.
	 */
	public void captureVideoImage(String sJpegFileName) {
		if (null == mPlayer) {
			callbackFailure(237, "PLAYER_CAPTURE_FAIL", 402);
			return;
		}
		byte[] pJpegPicBuffer;
		// 1 - 硬解码
		if (1 == mPlayer.getDecoderType(mPortID)) {
			try {
				Player.MPInteger size = new Player.MPInteger();
				boolean result = mPlayer.getBMP(mPortID, null, 0, size);
				int error = getPlayerLastError();
				HikPlayerLog.infoLog(TAG, "hard captureVideoImage " + result + " " + error);
				if (!result) {
					callbackFailure(237, "PLAYER_CAPTURE_FAIL", error);
					return;
				}
				int picBufferSize = size.value;
				pJpegPicBuffer = new byte[picBufferSize];
				result = mPlayer.getBMP(mPortID, pJpegPicBuffer, picBufferSize, size);
				error = getPlayerLastError();
				HikPlayerLog.infoLog(TAG, "hard captureVideoImage " + result + " " + error);
				if (!result) {
					callbackFailure(237, "PLAYER_CAPTURE_FAIL", error);
					return;
				}
			} catch (Exception e) {
				HikPlayerLog.errorLog(TAG, "hard captureVideoImage ex = " + e.getMessage());
				callbackFailure(237, "PLAYER_CAPTURE_FAIL", getPlayerLastError());
				return;
			}
		} else {
			try {
				Player.MPInteger pWidthR = new Player.MPInteger();
				Player.MPInteger pHeightR = new Player.MPInteger();
				boolean result = mPlayer.getPictureSize(mPortID, pWidthR, pHeightR);
				int error = getPlayerLastError();
				HikPlayerLog.infoLog(TAG, "soft captureVideoImage " + result + " " + error);
				if (!result) {
					callbackFailure(237, "PLAYER_CAPTURE_FAIL", error);
					return;
				}
				Player.MPInteger pPicBufferSizeR = new Player.MPInteger();
				// The buffer is width * height * 3 / 2 bytes, for example 1920 x 1080 gives
				// 3,110,400 bytes. It is then cut down to the length getJPEG reports.
				pJpegPicBuffer = new byte[pWidthR.value * pHeightR.value * 3 / 2];
				result = mPlayer.getJPEG(mPortID, pJpegPicBuffer, pJpegPicBuffer.length, pPicBufferSizeR);
				error = getPlayerLastError();
				HikPlayerLog.infoLog(TAG, "soft captureVideoImage " + result + " " + error);
				if (!result) {
					callbackFailure(237, "PLAYER_CAPTURE_FAIL", error);
					return;
				}
				pJpegPicBuffer = Arrays.copyOf(pJpegPicBuffer, pPicBufferSizeR.value);
			} catch (Exception e) {
				HikPlayerLog.errorLog(TAG, "soft captureVideoImage ex = " + e.getMessage());
				callbackFailure(237, "PLAYER_CAPTURE_FAIL", getPlayerLastError());
				return;
			}
		}

		// Either path's bytes go to the given file name, and success 236 is posted after
		// bytesToFile returns.
		HikPlayerUtil.bytesToFile(pJpegPicBuffer, sJpegFileName);
		callbackSuccess(236, "PLAYER_CAPTURE_SUCCESS");
		System.gc();
	}

	/**
	 * Picks one of two 40-byte headers by isH265, creates the file, closes any earlier recording
	 * and opens a stream on the new file. Only the NPClient protocol writes the header first. Then
	 * the Player's pre-record flag and callback are turned on, and each pre-record chunk is
	 * appended by preRecordCB. With no player it returns quietly after the file is opened.
	 */
	public void startRecord(boolean isH265, String filePath) {
		if (TextUtils.isEmpty(filePath)) {
			callbackFailure(402, "PLAYER_PARAM_INVALID", -1);
			return;
		}
		byte[] headHik;
		if (isH265) {
			headHik = new byte[]{
					0x49, 0x4D, 0x4B, 0x48, 0x01, 0x01, 0x00, 0x00, 0x02, 0x00, 0x05, 0x00,
					0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
					0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
					0x00, 0x00, 0x00, 0x00
			};
		} else {
			headHik = new byte[]{
					0x49, 0x4D, 0x4B, 0x48, 0x01, 0x01, 0x00, 0x00,
					0x02, 0x00, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00,
					0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
					0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
					0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
			};
		}

		try {
			File file = new File(filePath);
			boolean fileSuccess = HikPlayerUtil.createNewFile(filePath);
			if (!fileSuccess) {
				HikPlayerLog.errorLog(TAG, "createNewFile failed");
				callbackFailure(307, "FILE_CREATE_FAILED", -1);
				return;
			}
			// Closes the previous stream before replacing it, so calling startRecord again does
			// not keep the old file open.
			closeRecordFile();
			mFileOutputStream = new FileOutputStream(file);
			HikPlayerLog.infoLog(TAG, "isH265 = " + isH265);
			HikPlayerLog.infoLog(TAG, "length = " + headHik.length);
		} catch (IOException e) {
			HikPlayerLog.errorLog(TAG, e.getMessage());
			callbackFailure(307, "FILE_CREATE_FAILED " + e.getMessage(), -1);
			return;
		}
		// Private-protocol recordings start straight with pre-record data and no header; a failed
		// header write closes the file and ends the call.
		if (mProtocol == 0) {
			if (!writeFileSdcardFile(headHik)) {
				closeRecordFile();
				return;
			}
		}
		if (null == mPlayer) {
			return;
		}
		boolean result = mPlayer.setPreRecordFlag(mPortID, true);
		if (!result) {
			int error = getPlayerLastError();
			HikPlayerLog.errorLog(TAG, "player setPreRecordFlag error with " + error);
			callbackFailure(231, "PLAYER_PRE_RECORD_START_FAIL", error);
			return;
		}
		result = mPlayer.setPreRecordCallBack(mPortID, preRecordCB);
		if (!result) {
			int error = getPlayerLastError();
			HikPlayerLog.errorLog(TAG, "player setPreRecordCallBack error with " + error);
			callbackFailure(233, "PLAYER_PRE_RECORD_CALLBACK_FAIL", error);
			return;
		}
		HikPlayerLog.infoLog(TAG, "player pre record start success");
		callbackSuccess(234, "PLAYER_PRE_RECORD_START_SUCCESS");
	}

	/**
	 * Closing errors are only logged; callers go on as if the file were closed.
	 */
	private void closeRecordFile() {
		if (mFileOutputStream == null) {
			return;
		}
		try {
			mFileOutputStream.close();
		} catch (IOException e) {
			HikPlayerLog.errorLog(TAG, e.getMessage());
		}
	}

	/**
	 * Clears the pre-record flag first and then closes the file whether or not clearing worked.
	 * With no player it only closes the file.
	 */
	public void stopRecord() {
		if (null == mPlayer) {
			closeRecordFile();
			return;
		}
		boolean result = mPlayer.setPreRecordFlag(mPortID, false);
		closeRecordFile();
		if (!result) {
			int error = getPlayerLastError();
			HikPlayerLog.errorLog(TAG, "player setPreRecordFlag error with " + error);
			callbackFailure(232, "PLAYER_PRE_RECORD_STOP_FAIL", error);
		}
		HikPlayerLog.infoLog(TAG, "player pre record stop success");
		callbackSuccess(235, "PLAYER_PRE_RECORD_STOP_SUCCESS");
	}

	/**
	 * Only a stream-close message is handled. It reports 108 and then queues a normal stop for the
	 * current channel, on whatever thread NPClient delivers the message.
	 */
	@Override
	public void onNPCMsg(int nHandle, int nMsgType, byte[] szMsgValue,
						 int nValueLen, byte[] szUserParam) {
		if (nMsgType == NPC_STREAM_CLOSE) {
			HikPlayerLog.infoLog(TAG, "NPC_STREAM_CLOSE");
			callbackSuccess(NPCLIENT_STREAM_CLOSED, "NPCLIENT_STREAM_CLOSED");
			stopPreview(mChanNo);
		}
	}

	/**
	 * SDP数据打开播放库并开始播放，视频数据送入播放库解码
	 */
	@Override
	public void onNPCData(int nHandle, int nDataType, byte[] szDataBuffer,
						  int nInfoLen, byte[] szUserParam) {
		// SparseIntArray.get returns 0 for a handle that is not in the map, so an unknown handle
		// is treated as port 0.
		HikPlayerLog.infoLog(TAG, "onNPCData " + nDataType + " " + nInfoLen + " " + mClientID + " " + nHandle);
		int portID = sPortIDArray.get(nHandle);
		HikPlayerLog.infoLog(TAG, "onNPCData portID = " + portID);
		switch (nDataType) {
			case NPC_DATA_SDP:
				// Only the first SDP of a session is used; later SDP packets are ignored until
				// StopRunnable clears the flag.
				if (isHeadGotten) {
					return;
				}
				isHeadGotten = true;
				if (null == mPlayer) {
					return;
				}
				// Open mode 0 plus session info type 1, with nInfoLen bytes of the SDP buffer,
				// opens the stream. After that, setup follows the same order as
				// openPrivatePreview.
				boolean result = mPlayer.setStreamOpenMode(portID, 0);
				if (!result) {
					int error = getPlayerLastError();
					HikPlayerLog.errorLog(TAG, "player setStreamOpenMode error with " + error);
					callbackFailure(202, "PLAYER_SET_STREAM_OPEN_MODE_FAIL", error);
					return;
				}
				Player.SESSION_INFO sessionInfo = new Player.SESSION_INFO();
				sessionInfo.nInfoLen = nInfoLen;
				sessionInfo.nInfoType = 1;
				result = mPlayer.openStreamAdvanced(portID,
						1, sessionInfo, szDataBuffer, BUFF_SIZE);
				if (!result) {
					int error = getPlayerLastError();
					HikPlayerLog.errorLog(TAG, "player openStreamAdvanced error with " + error);
					callbackFailure(203, "PLAYER_OPEN_STREAM_ADVANCED_FAIL", error);
					return;
				}
				// From here on, failures are reported but do not stop setup, so play is still
				// tried.
				result = mPlayer.setDisplayBuf(portID, 15);
				if (!result) {
					int error = getPlayerLastError();
					HikPlayerLog.errorLog(TAG, "player setDisplayBuf error with " + error);
					callbackFailure(205, "PLAYER_SET_DISPLAY_BUFF_FAIL", error);
				}
				HikPlayerLog.infoLog(TAG, "isHardDecode = " + isHardDecode);
				result = mPlayer.setHardDecode(portID, isHardDecode ? 1 : 0);
				if (!result) {
					int error = getPlayerLastError();
					HikPlayerLog.errorLog(TAG, "player setHardDecode error with " + error);
					callbackFailure(206, "PLAYER_SET_HARD_DECODE_FAIL", error);
				}
				result = mPlayer.setDisplayCB(portID, mDisplayCB);
				if (!result) {
					int error = getPlayerLastError();
					HikPlayerLog.errorLog(TAG, "player setDisplayCB error with " + error);
					callbackFailure(207, "PLAYER_SET_DISPLAY_CB_FAIL", error);
				}

				// A SurfaceView wins when both views are set. With neither view the method returns
				// before the timer is created.
				if (mSurfaceView != null) {
					result = mPlayer.play(portID, mSurfaceView.getHolder());
					if (!result) {
						int error = getPlayerLastError();
						HikPlayerLog.errorLog(TAG, "player play error with " + error);
						callbackFailure(215, "PLAYER_PLAY_FAIL", error);
					}
				} else {
					if (mTextureView != null) {
						result = mPlayer.playEx(portID, mTextureView.getSurfaceTexture());
						if (!result) {
							int error = getPlayerLastError();
							HikPlayerLog.errorLog(TAG, "player playEx error with " + error);
							callbackFailure(214, "PLAYER_PLAY_EX_FAIL", error);
						}
					} else {
						HikPlayerLog.errorLog(TAG, "player playEx error mTextureView == null");
						callbackFailure(214, "PLAYER_PLAY_EX_FAIL", 402);
						return;
					}
				}

				mDataTimer = new Timer();
				mDataTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						HikPlayerLog.infoLog(TAG, "mDataLenPerSecond = " + mDataLenPerSecond);
						mDataLenPerSecond = 0;
					}
				}, 0, 1000);
				break;
			// Unlike onPreview, video input here does not check isPlaying; only a missing player
			// drops it. Audio and other data types fall through to the default case and are
			// ignored.
			case NPC_DATA_VIDEO:
				if (null == mPlayer) {
					return;
				}
				result = mPlayer.inputData(portID, szDataBuffer, nInfoLen);
				if (!result) {
					int error = getPlayerLastError();
					HikPlayerLog.errorLog(TAG, "player inputData error with " + error);
					callbackFailure(219, "PLAYER_INPUT_DATA_FAIL", error);
				}
				mDataLenPerSecond += nInfoLen;
				break;
			default:
				break;
		}
	}

	/**
	 * Appends each chunk the Player hands over to the open recording file. The whole array is
	 * written, and write errors are reported for each chunk.
	 */
	private PlayerCallBack.PlayerPreRecordCB preRecordCB =
			new PlayerCallBack.PlayerPreRecordCB() {
				@Override
				public void onPreRecord(int i, byte[] bytes, int i1) {
					HikPlayerLog.infoLog(TAG, "PlayerPreRecordCB nDataLen = " + i1);
					writeFileSdcardFile(bytes);
				}
			};

	/**
	 * Returns false after any IOException. A message containing "No space" reports 308, and any
	 * other message reports 309.
	 */
	private boolean writeFileSdcardFile(byte[] byData) {
		boolean isSuccess = true;
		try {
			mFileOutputStream.write(byData);
		} catch (IOException e) {
			HikPlayerLog.errorLog(TAG, e.getMessage());
			if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("No space")) {
				HikPlayerLog.errorLog(TAG, "write file error with no space");
				callbackFailure(308, "FILE_WRITE_FAILED_WITH_NO_SPACE", -1);
			} else {
				HikPlayerLog.errorLog(TAG, "write file error");
				callbackFailure(309, "FILE_WRITE_FAILED", -1);
			}
			isSuccess = false;
		}
		return isSuccess;
	}

	/**
	 * Posts to the main looper so the listener runs on the UI thread. A null listener drops the
	 * message.
	 */
	private void callbackSuccess(final int msgID, final String msg) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (null != mVideoCallBack) {
					mVideoCallBack.onVideoSuccess(msgID, msg);
				}
			}
		});
	}

	/**
	 * Same as callbackSuccess, but also carries the library or parameter error code.
	 */
	private void callbackFailure(final int msgID, final String msg, final int errorCode) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (null != mVideoCallBack) {
					mVideoCallBack.onVideoFailure(msgID, msg, errorCode);
				}
			}
		});
	}

	private void writeRtpFileHead(byte[] pLMS_PS, int nWriteSize) {
		try {
			File file = new File("/mnt/sdcard/test/huiyan_rtp.mp4");
			boolean b = HikPlayerUtil.createNewFile("/mnt/sdcard/test/huiyan_rtp.mp4");
			if (!b) {
				return;
			}
			mRtpFileOutputStream = new FileOutputStream(file);
			mRtpFileOutputStream.write(pLMS_PS);
		} catch (IOException e) {
			HikPlayerLog.errorLog(TAG, e.getMessage());
		}
	}

	private void writeRtpFileData(byte[] pLMS_PS, int nWriteSize) {
		try {
			mRtpFileOutputStream.write(HikPlayerUtil.intToByteArray(nWriteSize));
			mRtpFileOutputStream.write(pLMS_PS);
		} catch (IOException e) {
			HikPlayerLog.errorLog(TAG, e.getMessage());
		}
	}

	/**
	 * Reads the last error for the instance's current mPortID, or returns 239 when there is no
	 * player.
	 */
	private int getPlayerLastError() {
		if (mPlayer != null) {
			return mPlayer.getLastError(mPortID);
		}
		return 239;
	}

	/**
	 * Runs on the shared thread after any tasks this instance queued earlier. Under the class lock
	 * it lowers the count once per instance; the last instance quits the thread and drops both
	 * maps, and after that every public method of every instance reports 401.
	 */
	private final class QuitRunnable implements Runnable {

		@Override
		public void run() {
			synchronized (HikPreviewMultiChannelPlayer.class) {
				if (!isReleased) {
					isReleased = true;
					sPlayerNum--;
					if (sPlayerNum == 0) {
						// HandlerThread.quit drops any messages still waiting on the looper,
						// including other instances' tasks.
						sPlayStopThread.quit();
						sPlayStopThread = null;
						sClientIDArray = null;
						sPortIDArray = null;
					}
				}
			}
			// Only the references are dropped here. Native teardown happens in StopRunnable, so a
			// stopPreview before release is what closes the session.
			mNPClient = null;
			mPlayer = null;
		}
	}

	/**
	 * Holds the player weakly so a queued stop does not keep it alive. It does nothing unless
	 * playing. For NPClient it closes and then destroys the handle from the channel map, trying
	 * both even if close fails. For the private protocol it closes the socket thread. Then it
	 * resets, stops, closes and frees the port, trying each step whatever the others return.
	 */
	private static final class StopRunnable implements Runnable {

		private WeakReference<HikPreviewMultiChannelPlayer> mWeakReference;

		StopRunnable(HikPreviewMultiChannelPlayer previewPlayer) {
			mWeakReference = new WeakReference<>(previewPlayer);
		}

		@Override
		public void run() {
			HikPreviewMultiChannelPlayer previewPlayer = mWeakReference.get();
			if (null == previewPlayer || !previewPlayer.isPlaying) {
				return;
			}
			previewPlayer.isPlaying = false;
			int nHandle = -1;
			if (previewPlayer.mProtocol == 0) {
				// A missing channel gives -1, which skips the close and destroy calls below.
				nHandle = sClientIDArray.get(previewPlayer.mChanNo, -1);
				if (previewPlayer.mNPClient != null && nHandle >= 0) {
					int nResult = previewPlayer.mNPClient.npcClose(nHandle);
					if (nResult != 0) {
						HikPlayerLog.errorLog(TAG, "npclient npcClose error with " + nResult);
						previewPlayer.callbackFailure(106, "NPCLIENT_CLOSE_FAIL", nResult);
					}
					nResult = previewPlayer.mNPClient.npcDestroy(nHandle);
					if (nResult != 0) {
						HikPlayerLog.errorLog(TAG, "npclient npcClose error with " + nResult);
						previewPlayer.callbackFailure(107, "NPCLIENT_DESTROY_FAIL", nResult);
					}
					previewPlayer.mClientID = -1;
				}
				int clientIndex = sClientIDArray.indexOfKey(previewPlayer.mChanNo);
				if (clientIndex >= 0) {
					sClientIDArray.removeAt(clientIndex);
				}
			} else {
				if (previewPlayer.mPrivateProtocolThread != null) {
					HikPlayerLog.infoLog(TAG, "private thread close");
					previewPlayer.mPrivateProtocolThread.close();
				}
			}

			Player player = previewPlayer.mPlayer;
			// For NPClient the port is found through the client handle read above, before that
			// mapping is removed below; without a handle, or for the private protocol, the
			// player's own port is used.
			int portID = previewPlayer.mProtocol == 0 && nHandle >= 0 ? sPortIDArray.get(nHandle) : previewPlayer.mPortID;
			if (player != null) {
				boolean result = player.resetBuffer(portID, 1);
				if (!result) {
					int error = previewPlayer.getPlayerLastError();
					HikPlayerLog.errorLog(TAG, "player resetBuffer error with " + error);
					previewPlayer.callbackFailure(221, "PLAYER_RESET_BUFFER_FAIL", error);
				}
				result = player.stop(portID);
				if (!result) {
					int error = previewPlayer.getPlayerLastError();
					HikPlayerLog.errorLog(TAG, "player stopPlay error with " + error);
					previewPlayer.callbackFailure(222, "PLAYER_STOP_FAIL", error);
				}
				result = player.closeStream(portID);
				if (!result) {
					int error = previewPlayer.getPlayerLastError();
					HikPlayerLog.errorLog(TAG, "player closeStream error with " + error);
					previewPlayer.callbackFailure(223, "PLAYER_CLOSE_STREAM_FAIL", error);
				}
				result = player.freePort(portID);
				if (!result) {
					int error = previewPlayer.getPlayerLastError();
					HikPlayerLog.errorLog(TAG, "player freePort error with " + error);
					previewPlayer.callbackFailure(225, "PLAYER_FREE_PORT_FAIL", error);
				}
				// The port ID and header flag are cleared only when a player exists, so the next
				// start sets up a fresh port.
				previewPlayer.mPortID = -1;
				previewPlayer.isHeadGotten = false;
			}
			// Removed after the port lookup above has used it. With nHandle -1 nothing matches,
			// since openNPCClient stores only non-negative handles.
			int portIndex = sPortIDArray.indexOfKey(nHandle);
			if (portIndex >= 0) {
				sPortIDArray.removeAt(portIndex);
			}
			previewPlayer.mTextureView = null;
			HikPlayerLog.infoLog(TAG, "stopPlay play success");
			previewPlayer.callbackSuccess(226, "PLAYER_STOP_SUCCESS");
		}

	}

	/**
	 * Holds the player weakly and runs on the shared thread. isPlaying is set before the port is
	 * taken, so it stays true if the port is rejected here, and a later startPreview is ignored
	 * until a stop runs.
	 */
	private static final class PlayRunnable implements Runnable {

		private WeakReference<HikPreviewMultiChannelPlayer> mWeakReference;

		PlayRunnable(HikPreviewMultiChannelPlayer previewPlayer) {
			mWeakReference = new WeakReference<>(previewPlayer);
		}

		@Override
		public void run() {
			HikPreviewMultiChannelPlayer previewPlayer = mWeakReference.get();
			if (null == previewPlayer || previewPlayer.isPlaying) {
				return;
			}

			previewPlayer.isPlaying = true;
			previewPlayer.mPlayer = Player.getInstance();
			previewPlayer.mNPClient = NPClient.getInstance();
			if (previewPlayer.mPlayer != null && previewPlayer.mNPClient != null) {
				int port = previewPlayer.mPlayer.getPort();
				HikPlayerLog.infoLog(TAG, "player port = " + port);
				// Ports outside 0..15 report 201 with the returned value, and nothing is opened.
				if (port < 0 || port > 15) {
					HikPlayerLog.errorLog(TAG, "player getPort error with " + port);
					previewPlayer.callbackFailure(201, "PLAYER_GET_PORT_INVALID", port);
					return;
				}
				previewPlayer.mPortID = port;

				// Protocol 0 means NPClient; any other value uses the private socket protocol.
				if (previewPlayer.mProtocol == 0) {
					previewPlayer.openNPCClient();
				} else {
					previewPlayer.openPrivateProtocol();
				}
			}
		}
	}

	/**
	 * Stores the new view at once, then switches the port's window on the shared thread. The
	 * switch is skipped if the instance is not playing when the task runs.
	 */
	public void setTextureView(TextureView textureView) {
		mTextureView = textureView;
		mHandler.post(new TextureChangeTask(this));
	}

	/**
	 * Detaches the port's window, waits 500 ms, then attaches the new view's SurfaceTexture. If
	 * that texture is not ready, a temporary listener attaches it when it becomes available,
	 * reports 1240, passes the event on and puts the original listener back. While it waits, the
	 * other listener events are forwarded to the original.
	 */
	private static final class TextureChangeTask implements Runnable {

		private final Reference<HikPreviewMultiChannelPlayer> mWeakReference;

		TextureChangeTask(HikPreviewMultiChannelPlayer previewPlayer) {
			mWeakReference = new WeakReference<>(previewPlayer);
		}

		@Override
		public void run() {
			final HikPreviewMultiChannelPlayer mediaPlayer = mWeakReference.get();
			if (mediaPlayer == null) {
				return;
			}
			if (!mediaPlayer.isPlaying) {
				return;
			}
			final Player player = mediaPlayer.mPlayer;
			final TextureView currentTextureView = mediaPlayer.mTextureView;
			boolean isSetVideoWindowEx = player.setVideoWindowEx(mediaPlayer.mPortID, 0, (SurfaceTexture) null);
			if (!isSetVideoWindowEx) {
				int error = player.getLastError(mediaPlayer.mPortID);
				HikPlayerLog.infoLog(TAG, "Set video window error with " + error);
			}
			try {
				// The sleep blocks the shared thread, so queued play and stop tasks of every
				// instance wait 500 ms.
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Saved so the temporary listener can pass events on and then restore it.
			final TextureView.SurfaceTextureListener original = currentTextureView.getSurfaceTextureListener();
			if (currentTextureView.isAvailable()) {
				isSetVideoWindowEx = player.setVideoWindowEx(mediaPlayer.mPortID, 0, currentTextureView.getSurfaceTexture());
				if (!isSetVideoWindowEx) {
					int error = player.getLastError(mediaPlayer.mPortID);
					HikPlayerLog.infoLog(TAG, "Set video window error with " + error);
				}
			} else {
				currentTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {

					@Override
					public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
						boolean isSetVideoWindowEx = player.setVideoWindowEx(mediaPlayer.mPortID, 0, surfaceTexture);
						if (!isSetVideoWindowEx) {
							int error = player.getLastError(mediaPlayer.mPortID);
							HikPlayerLog.infoLog(TAG, "Set video window error with " + error);
						}
						mediaPlayer.callbackSuccess(PLAYER_WINDOW_MUTATION_SUCCESS, "PLAYER_WINDOW_MUTATION_SUCCESS");
						if (null != original) {
							original.onSurfaceTextureAvailable(surfaceTexture, width, height);
						}
						currentTextureView.setSurfaceTextureListener(original);
					}

					@Override
					public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
						if (null != original) {
							original.onSurfaceTextureSizeChanged(surfaceTexture, width, height);
						}
					}

					@Override
					public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
						if (null != original) {
							return original.onSurfaceTextureDestroyed(surfaceTexture);
						}
						return false;
					}

					@Override
					public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
						if (null != original) {
							original.onSurfaceTextureUpdated(surfaceTexture);
						}
					}
				});
			}
		}
	}

}

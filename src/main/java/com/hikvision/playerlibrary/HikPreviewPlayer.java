/*
 * Plays a live camera preview on a SurfaceView or TextureView by feeding stream data into the
 * Player decoder. startPreview and stopPreview post tasks to one "play-stop" HandlerThread, so
 * opening and teardown run in order on that worker, and release posts a task that quits it. For
 * protocol 0 the data comes from an NPClient session: its SDP callback opens a player port and its
 * video callbacks feed packets. For any other protocol a PrivateProtocolPreviewThread sends its
 * first buffer to openPrivatePreview and later buffers to onPreview. Results go to
 * HikVideoCallBack on the main thread as numeric codes; snapshot and recording work on the port a
 * preview opened.
 */
package com.hikvision.playerlibrary;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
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
 * HikPlayer 取流回调
 */
public class HikPreviewPlayer
		implements NPClientCB.NPCMsgCB,
			NPClientCB.NPCDataCB {
	/**
	 * Worker thread for play, stop and quit tasks; QuitRunnable sets it to null, and startPreview,
	 * stopPreview and release treat null as released and report 401.
	 */
	private HandlerThread mPlayStopThread;
	/**
	 * Handler bound to the worker looper; built once in init and never replaced.
	 */
	private Handler mHandler;
	/**
	 * Cached so the same instance is reused and can be found by removeCallbacks.
	 */
	private StopRunnable mStopRunnable;
	private PlayRunnable mPlayRunnable;
	private QuitRunnable mQuitRunnable;
	/**
	 * Every success and failure callback is posted through this, so listeners run on the UI
	 * thread.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	private HikVideoModel mHikVideoModel;
	/**
	 * Bytes fed to the player since the last timer tick; the timer logs it and sets it back to 0
	 * each second.
	 */
	private int mDataLenPerSecond;
	/**
	 * Per-second byte counter timer; a new one is created each time a stream opens, and
	 * stopPreview cancels it.
	 */
	private Timer mDataTimer;
	private final static String TAG = HikPreviewPlayer.class.getSimpleName();

	//rtsp 地址
	private String mRTSPAddress;
	//npc client 对象
	private NPClient mNPClient;
	//客户端id
	private int mClientID;
	//播放器对象
	private Player mPlayer;
	//端口ID
	private int mPortID;
	//是否获取文件头
	private boolean isHeadGotten = false;
	//每一帧时间
	private long mCurrentFrameTime = 0;
	/**
	 * Code reported once the texture swap in TextureChangeTask has attached the new surface.
	 */
	private static final int PLAYER_WINDOW_MUTATION_SUCCESS = 1240;
	/**
	 * Compared against the type argument of onNPCMsg.
	 */
	private final static int NPC_STREAM_CLOSE = 0x01;
	/**
	 * Data type values compared in onNPCData: SDP header, video packet and audio packet.
	 */
	private final static int NPC_DATA_SDP = 0x0;
	private final static int NPC_DATA_VIDEO = 0x1;
	private final static int NPC_DATA_AUDIO = 0x2;
	/**
	 * Stream buffer size for openStreamAdvanced: 2 * 1024 * 1024 = 2,097,152 bytes.
	 */
	private final static int BUFF_SIZE = 2 * 1024 * 1024;
	//是否播放（外部控制）
	private boolean isPlaying;
	//surfaceview
	private android.view.SurfaceView mSurfaceView;
	//textureview
	private TextureView mTextureView;
	/**
	 * Copied from the model in PlayRunnable and passed to setHardDecode as 1 or 0.
	 */
	private boolean isHardDecode;
	//是否开始播放（内部控制）
	private boolean isPlayStarted = false;
	//回调
	private com.hikvision.playerlibrary.HikVideoCallBack mVideoCallBack;
	//协议
	private int mProtocol;
	//私有协议对象
	private PrivateProtocolPreviewThread mPrivateProtocolThread = null;
	//是否是debug模式
	private boolean isDebugMode;


	/**
	 * The worker thread starts at construction, so a player can accept startPreview right away.
	 */
	public HikPreviewPlayer(){init();}

	/**
	 * The HandlerThread is started before its looper is read, because getLooper returns null for a
	 * thread that has not been started.
	 */
	private void init(){
		mPlayStopThread = new HandlerThread("play-stop");
		mPlayStopThread.start();
		mHandler = new Handler(mPlayStopThread.getLooper());
		mPlayer = Player.getInstance();
		mNPClient = NPClient.getInstance();
	}

	/**
	 * Posted callbacks read this field when they run on the main thread, so changing it also
	 * affects callbacks already queued.
	 */
	public void setVideoCallBack(HikVideoCallBack callBack){
		this.mVideoCallBack = callBack;
	}

	/**
	 * Debug mode turns on the capture file and frame-interval logging. In the private-protocol
	 * path it also takes the display buffer count from the model instead of 15.
	 */
	public void setDebugMode(boolean debugMode) {
		isDebugMode = debugMode;
	}

	/**
	 * Set by PlayRunnable and cleared by StopRunnable on the worker thread; other threads read it
	 * without synchronization.
	 */
	public boolean isPlaying() {
		return isPlaying;
	}

	/**
	 * 播放
	 * @param videoModel 视频实体
	 */
	public void startPreview(HikVideoModel videoModel){

		// After release the worker is gone, so nothing can be posted; the caller hears 401
		// instead.
		if(mPlayStopThread == null){
			com.hikvision.playerlibrary.HikPlayerLog.errorLog(TAG, "startPreview PLAYER_HAS_BEEN_RELEASED");
			callbackFailure(401, "PLAYER_HAS_BEEN_RELEASED", -1);
			return;
		}
		//重置回调表识
		isPlayStarted = false;
		// The worker reads the model when the task runs, so a second call made before that
		// replaces the model the first call would have used.
		this.mHikVideoModel = videoModel;
		// Drops a pending play task on the worker thread, so only the latest start runs. Play and
		// stop are serialized on this one thread.
		if(mPlayRunnable == null){
			mPlayRunnable = new PlayRunnable(this);
		}
		mHandler.removeCallbacks(mPlayRunnable);
		mHandler.post(mPlayRunnable);
	}

	/**
	 * Holds the player weakly, so a task still queued does not keep a discarded player alive.
	 */
	private final static class PlayRunnable implements Runnable{
		private WeakReference<HikPreviewPlayer> mWeakReference;

		PlayRunnable(HikPreviewPlayer player){
			this.mWeakReference = new WeakReference<>(player);
		}

		@Override
		public void run() {
			HikPreviewPlayer player = mWeakReference.get();
			if(player == null){
				return;
			}
			// A start while already playing is ignored; stopPreview must run first for a new model
			// to take effect.
			if(player.isPlaying){
				return;
			}
			//设置为播放中
			player.isPlaying = true;
			// Copies the model's settings into fields, which the open and stop paths use later.
			player.mRTSPAddress = player.mHikVideoModel.getUrl();
			player.mTextureView = player.mHikVideoModel.getTextureView();
			player.mSurfaceView = player.mHikVideoModel.getSurfaceView();
			player.isHardDecode = player.mHikVideoModel.isHardDecode();
			// With no protocol in the model, mProtocol keeps its previous value, which starts at 0
			// (the NPClient path).
			if (player.mHikVideoModel.getPreviewProtocol() != null) {
				player.mProtocol = player.mHikVideoModel.getPreviewProtocol().getType();
			}

			// An empty URL fails with 402 before any native resource is taken.
			if(TextUtils.isEmpty(player.mRTSPAddress)){
				player.callbackFailure(402, "PLAYER_PARAM_INVALID", -1);
				return;
			}

			// At least one render target is required; if both are set, the SurfaceView is used
			// later.
			if(player.mSurfaceView == null && player.mTextureView == null){
				player.callbackFailure(402, "PLAYER_PARAM_INVALID", -1);
				return;
			}

			// StopRunnable nulls these references, so a play after a stop fetches the instances
			// again.
			if(player.mPlayer == null) {
				player.mPlayer = Player.getInstance();
			}
			if(player.mNPClient == null){
				player.mNPClient = NPClient.getInstance();
			}
			if(player.mPlayer != null && player.mNPClient != null) {
				//获取端口id
				int port = player.mPlayer.getPort();
				// Only ports 0 through 15 are accepted; for example, a port of -1 is reported as
				// 201 with -1 as the error code.
				if(port < 0 || port > 15){
					HikPlayerLog.errorLog(TAG, "player getPort error with " + port);
					player.callbackFailure(201, "PLAYER_GET_PORT_INVALID", port);
					return;
				}
				//记录端口
				player.mPortID = port;
				//开启
				if(player.mProtocol == 0){
					// Protocol 0 opens an NPClient session; any other value opens the
					// private-protocol thread.
					player.openNPCClient();
				}else{
					player.openPrivateProtocol();
				}
			}
		}
	}

	/**
	 * 停止播放
	 */
	public void stopPreview(){

		if(mPlayStopThread == null){
			callbackFailure(401, "PLAYER_HAS_BEEN_RELEASED", -1);
			return;
		}
		// Clears every pending task, including a queued play, texture change or quit, so the stop
		// does not follow a play that never ran.
		mHandler.removeCallbacksAndMessages(null);
		if(mStopRunnable == null){
			mStopRunnable = new StopRunnable(this);
		}
		// The timer is cancelled on the caller's thread at once, while the native teardown waits
		// its turn on the worker.
		mHandler.post(mStopRunnable);
		if(mDataTimer != null){
			mDataTimer.cancel();
			mDataTimer = null;
		}
	}

	/**
	 * Tears down in a fixed order: the stream source first, then the player port, then the debug
	 * capture file.
	 */
	private final static class StopRunnable implements Runnable{
		private WeakReference<HikPreviewPlayer> mWeakReference;

		StopRunnable(HikPreviewPlayer player){
			this.mWeakReference = new WeakReference<>(player);
		}

		@Override
		public void run() {
			HikPreviewPlayer player = mWeakReference.get();
			if(player == null){
				return;
			}
			// A stop while not playing does nothing and sends no callback.
			if(!player.isPlaying){
				return;
			}
			//设置为未播放
			player.isPlaying = false;
			//关闭RTP服务器
			if(player.mProtocol == 0){
				if(player.mNPClient != null){
					// Close comes before destroy; each failure is reported, but the teardown keeps
					// going.
					int errorCode = player.mNPClient.npcClose(player.mClientID);
					if(errorCode != 0){
						com.hikvision.playerlibrary.HikPlayerLog.errorLog(TAG, "npclient npcClose error with " + errorCode);
						player.callbackFailure(106, "NPCLIENT_CLOSE_FAIL", errorCode);
					}

					errorCode = player.mNPClient.npcDestroy(player.mClientID);
					if(errorCode != 0){
						com.hikvision.playerlibrary.HikPlayerLog.errorLog(TAG, "npclient npcClose error with " + errorCode);
						player.callbackFailure(107, "NPCLIENT_DESTROY_FAIL", errorCode);
					}

					player.mClientID = -1;
					// Nulled so the next PlayRunnable calls NPClient.getInstance again.
					player.mNPClient = null;
				}
			}else if(player.mPrivateProtocolThread != null){
				HikPlayerLog.infoLog(TAG, "private thread close");
				// The private thread is closed, but this field still holds it until the next
				// openPrivateProtocol replaces it.
				player.mPrivateProtocolThread.close();
			}

			//海康播放器停止播放
			Player tmpPlayer = player.mPlayer;
			int port = player.mPortID;
			if(tmpPlayer != null){

				//重置buffer
				if(!tmpPlayer.resetBuffer(player.mPortID, 1)){
					int errorCode = player.getPlayerLastError();
					com.hikvision.playerlibrary.HikPlayerLog.errorLog(TAG, "player resetBuffer error with " + errorCode);
					player.callbackFailure(221, "PLAYER_RESET_BUFFER_FAIL", errorCode);
				}

				if(!tmpPlayer.stop(player.mPortID)){
					int errorCode = player.getPlayerLastError();
					com.hikvision.playerlibrary.HikPlayerLog.errorLog(TAG, "player stopPlay error with " + errorCode);
					player.callbackFailure(222, "PLAYER_STOP_FAIL", errorCode);
				}

				if(!tmpPlayer.closeStream(player.mPortID)){
					int errorCode = player.getPlayerLastError();
					com.hikvision.playerlibrary.HikPlayerLog.errorLog(TAG, "player closeStream error with " + errorCode);
					player.callbackFailure(223, "PLAYER_CLOSE_STREAM_FAIL", errorCode);
				}

				if (!tmpPlayer.freePort(player.mPortID)) {
					int errorCode = player.getPlayerLastError();
					com.hikvision.playerlibrary.HikPlayerLog.errorLog(TAG, "player freePort error with " + errorCode);
					player.callbackFailure(225, "PLAYER_FREE_PORT_FAIL", errorCode);
				}

				//海康player置空
				player.mPortID = -1;
				player.mPlayer = null;
				// Reset so the next SDP or first private buffer opens the stream again; this
				// happens only when a player existed.
				player.isHeadGotten = false;
			}

			player.closeRtpFile();
			player.mTextureView = null;
			HikPlayerLog.infoLog(TAG, "stopPlay play success");
			// Stop success is reported even if some native step above reported a failure.
			player.callbackSuccess(226, "PLAYER_STOP_SUCCESS");
		}
	}


	/**
	 * 销毁线程
	 */
	public void release(){
		// Release is refused once the thread is already gone.
		if(mPlayStopThread == null){
			callbackFailure(401, "PLAYER_HAS_BEEN_RELEASED", -1);
			return;
		}
		if(mQuitRunnable == null){
			mQuitRunnable = new QuitRunnable();
		}
		// The quit is queued behind tasks already pending, so they run before the looper exits.
		mHandler.removeCallbacks(mQuitRunnable);
		mHandler.post(mQuitRunnable);
	}

	/**
	 * Non-static so it can clear the outer field. After it runs, public calls that check
	 * mPlayStopThread report 401.
	 */
	private final class QuitRunnable implements Runnable{

		@Override
		public void run() {
			mPlayStopThread.quit();
			mPlayStopThread = null;
		}
	}

	/**
	 * 打开取流服务器(rtp请求)
	 */
	private void openNPCClient(){
		// npcCreate returns a non-negative client id, or a negative error code. The URL is copied
		// into a zero-terminated byte buffer and handed to both callback registrations as user
		// info. The message callback is set before npcOpen, and then the data callback comes with
		// the open.
		String playUrl = mRTSPAddress;
		com.hikvision.playerlibrary.HikPlayerLog.infoLog(TAG, "rtsp address = " + playUrl);

		int errorCode = mNPClient.npcCreate(mRTSPAddress, NPClient.NPCSignalProtocol.NPC_PRO_AUTO);
		if(errorCode < 0){
			com.hikvision.playerlibrary.HikPlayerLog.errorLog(TAG, "npclient npcCreate error with " + errorCode);
			callbackFailure(101, "NPCLIENT_CREATE_FAIL", errorCode);
			return;
		}
		mClientID = errorCode;
		// getBytes uses the platform default charset. For example, an 8-byte URL gives a 9-byte
		// buffer whose last byte is 0.
		byte[] byUrlBuf = playUrl.getBytes();
		byte[] byCBinfoBuf = new byte[byUrlBuf.length + 1];
		System.arraycopy(byUrlBuf, 0, byCBinfoBuf, 0, byUrlBuf.length);
		byCBinfoBuf[byCBinfoBuf.length - 1] = 0x00;
		// Registers this object, so stream messages arrive in onNPCMsg.
		errorCode = mNPClient.npcSetMsgCallBack(mClientID, this, byCBinfoBuf);
		if(errorCode != 0){
			com.hikvision.playerlibrary.HikPlayerLog.errorLog(TAG, "npclient npcSetMsgCallBack error with " + errorCode);
			callbackFailure(102, "NPCLIENT_SET_MSG_CALLBACK_FAIL", errorCode);
			return;
		}

		// Passes this object as the data callback, so SDP and packets arrive in onNPCData.
		errorCode = mNPClient.npcOpen(mClientID, this, byCBinfoBuf);
		if(errorCode != 0){
			com.hikvision.playerlibrary.HikPlayerLog.errorLog(TAG, "npclient npcOpen error with " + errorCode);
			callbackFailure(103, "NPCLIENT_OPEN_FAIL", errorCode);
			return;
		}
		com.hikvision.playerlibrary.HikPlayerLog.infoLog(TAG, "npclient open success");
		// Means only that the session opened; the picture starts later, when onNPCData receives
		// the SDP.
		callbackSuccess(105, "NPCLIENT_OPEN_SUCCESS");
	}

	private void openPrivateProtocol(){
		// The URL field holds a channel number here. A non-numeric value is logged and leaves the
		// channel at 0.
		String channel = mRTSPAddress;
		int i = 0;
		try{
			i = Integer.parseInt(channel);
		}catch (Exception ex){
			com.hikvision.playerlibrary.HikPlayerLog.errorLog(TAG, ex.getMessage());
		}
		com.hikvision.playerlibrary.HikPlayerLog.infoLog(TAG, "openPrivateProtocol channel = " + i);
		try{
			// The first buffer opens the player and later buffers feed it. Finish and failure
			// notices are ignored.
			mPrivateProtocolThread = new PrivateProtocolPreviewThread(new PrivateProtocolPreviewThread.ISocketDataListener() {
				@Override
				public void onDataStarted(byte[] data) {
					openPrivatePreview(data, data.length);
				}

				@Override
				public void onDataReceived(byte[] data) {
					onPreview(data, data.length);
				}

				@Override
				public void onDataFinished() {

				}

				@Override
				public void onDataFailed(int e) {

				}
			}, i);
			mPrivateProtocolThread.start();
		}catch (Exception ex){
			com.hikvision.playerlibrary.HikPlayerLog.errorLog(TAG, "openPrivateProtocol " + ex.getMessage());
		}

		com.hikvision.playerlibrary.HikPlayerLog.infoLog(TAG, "private protocol open success");
		callbackSuccess(105, "NPCLIENT_OPEN_SUCCESS");
	}


	/**
	 * 播放摄像头预览流
	 */
	private void openPrivatePreview(byte[] chEnc, int len) {
		// The flag is set before the player check, so only the first header of a session is used,
		// even if no player was available for it.
		if (isHeadGotten) {
			return;
		}
		isHeadGotten = true;

		if (mPlayer == null) {
			return;
		}

		//设置播放模式
		if(!mPlayer.setStreamOpenMode(mPortID, 1)){
			int errorCode = getPlayerLastError();
			com.hikvision.playerlibrary.HikPlayerLog.errorLog(TAG, "player setStreamOpenMode error with " + errorCode);
			callbackFailure(202, "PLAYER_SET_STREAM_OPEN_MODE_FAIL", errorCode);
			return;
		}

		//打开码流
		if (!mPlayer.openStream(mPortID, chEnc, 40, 20971520)) {
			int errorCode = getPlayerLastError();
			HikPlayerLog.errorLog(TAG, "player openStream error with " + errorCode);
			callbackFailure(204, "PLAYER_OPEN_STREAM_FAIL", errorCode);
			return;
		}
		//设置buff缓存帧
		if(!mPlayer.setDisplayBuf(mPortID, isDebugMode ? mHikVideoModel.getDisplayBuf() : 15)){
			int errorCode = getPlayerLastError();
			com.hikvision.playerlibrary.HikPlayerLog.errorLog(TAG, "player setDisplayBuf error with " + errorCode);
			callbackFailure(205, "PLAYER_SET_DISPLAY_BUFF_FAIL", errorCode);
		}
		//设置是否软解码或硬解码
		com.hikvision.playerlibrary.HikPlayerLog.infoLog(TAG, "isHardDecode = " + isHardDecode);
		if(!mPlayer.setHardDecode(mPortID, isHardDecode ? 1 : 0)){
			int errorCode = getPlayerLastError();
			com.hikvision.playerlibrary.HikPlayerLog.errorLog(TAG, "player setHardDecode error with " + errorCode);
			callbackFailure(206, "PLAYER_SET_HARD_DECODE_FAIL", errorCode);
		}
		//设置回调
		if(!mPlayer.setDisplayCB(mPortID, mDisplayCB)){
			int errorCode = getPlayerLastError();
			com.hikvision.playerlibrary.HikPlayerLog.errorLog(TAG, "player setDisplayCB error with " + errorCode);
			callbackFailure(207, "PLAYER_SET_DISPLAY_CB_FAIL", errorCode);
		}
		// The SurfaceView takes priority; the TextureView's surface texture is used only when no
		// SurfaceView is set.
		if(mSurfaceView != null){
			if(!mPlayer.play(mPortID, mSurfaceView.getHolder())){
				int errorCode = getPlayerLastError();
				com.hikvision.playerlibrary.HikPlayerLog.errorLog(TAG, "player play error with " + errorCode);
				callbackFailure(215, "PLAYER_PLAY_FAIL", errorCode);
			}
		}else{
			if(mTextureView == null){
				com.hikvision.playerlibrary.HikPlayerLog.errorLog(TAG, "player playEx error mTextureView == null");
				callbackFailure(214, "PLAYER_PLAY_EX_FAIL", 402);
				return;
			}
			if(!mPlayer.playEx(mPortID, mTextureView.getSurfaceTexture())){
				int errorCode = getPlayerLastError();
				HikPlayerLog.errorLog(TAG, "player playEx error with " + errorCode);
				callbackFailure(214, "PLAYER_PLAY_EX_FAIL", errorCode);
			}
		}
		// In debug mode the header starts a fresh capture file, which onPreview then appends to.
		if (isDebugMode) {
			writeRtpFileHead(chEnc, len);
		}

		// Fires at once and then every 1000 ms on the timer's own thread, logging and zeroing the
		// byte count shared with the data path.
		mDataTimer = new Timer();
		mDataTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				com.hikvision.playerlibrary.HikPlayerLog.infoLog(TAG, "mDataLenPerSecond = " + mDataLenPerSecond);
				mDataLenPerSecond = 0;
			}
		}, 0, 1000);
	}

	/**
	 * Buffers are dropped when there is no player or playback was stopped. An input failure is
	 * reported for that buffer, and later buffers are still fed.
	 */
	private void onPreview(byte[] bys, int len){
		if(mPlayer == null){
			return;
		}
		if(!isPlaying){
			return;
		}
		byte[] byData = bys;
		int nDataLen = len;
		HikPlayerLog.infoLog(TAG, "byData nDataLen = " + nDataLen);
		if (!mPlayer.inputData(mPortID, byData, nDataLen)) {
			int errorCode = getPlayerLastError();
			com.hikvision.playerlibrary.HikPlayerLog.errorLog(TAG, "player inputData error with " + errorCode);
			callbackFailure(219, "PLAYER_INPUT_DATA_FAIL", errorCode);
		} else {
			HikPlayerLog.infoLog(TAG, "inputData true");
		}
		// Adds to the count the timer logs and resets each second.
		mDataLenPerSecond += nDataLen;

		if (isDebugMode) {
			writeRtpFileData(bys, len);
		}
	}

	/**
	 *
	 * @param sFileName 文件地址
	 *
	 */
	public void captureVideoImage(String sFileName){
		if(mPlayer == null){
			callbackFailure(237, "PLAYER_CAPTURE_FAIL", 402);
			return;
		}
		int tmp = mPlayer.getDecoderType(mPortID);
		byte[] imgByte;
		if (1 == tmp){
			try{
				Player.MPInteger mpInteger = new Player.MPInteger();
				boolean flag = mPlayer.getBMP(mPortID, null, 0, mpInteger);
				int errorCode = getPlayerLastError();
				HikPlayerLog.infoLog(TAG, "hard captureVideoImage " + flag + " " + errorCode);
				if(!flag){
					callbackFailure(237, "PLAYER_CAPTURE_FAIL", errorCode);
					return;
				}
				int outLen = mpInteger.value;
				imgByte = new byte[outLen];
				flag = mPlayer.getBMP(mPortID, imgByte, outLen, mpInteger);
				errorCode = getPlayerLastError();
				HikPlayerLog.infoLog(TAG, "hard captureVideoImage " + flag + " " + errorCode);
				if(!flag){
					callbackFailure(237, "PLAYER_CAPTURE_FAIL", errorCode);
					return;
				}
			}catch (Exception ex){
				HikPlayerLog.errorLog(TAG, "hard captureVideoImage ex = " + ex.getMessage());
				callbackFailure(237, "PLAYER_CAPTURE_FAIL", getPlayerLastError());
				return;
			}
		}else{
			try{
				Player.MPInteger intWidth = new Player.MPInteger();
				Player.MPInteger intHeight = new Player.MPInteger();
				boolean flag = mPlayer.getPictureSize(mPortID, intWidth, intHeight);
				int errorCode = getPlayerLastError();
				HikPlayerLog.infoLog(TAG, "soft captureVideoImage " + flag + " " + errorCode);
				if(!flag){
					callbackFailure(237, "PLAYER_CAPTURE_FAIL", errorCode);
					return;
				}
				Player.MPInteger jpgLenInt = new Player.MPInteger();
				// Integer arithmetic; for example, 1920x1080 gives 1920*1080*3/2 = 3,110,400
				// bytes, an upper bound the JPEG is trimmed down from.
				int imgBuffLen = intWidth.value * intHeight.value * 3 / 2;
				imgByte = new byte[imgBuffLen];
				flag = mPlayer.getJPEG(mPortID, imgByte, imgBuffLen, jpgLenInt);
				errorCode = getPlayerLastError();
				HikPlayerLog.infoLog(TAG, "soft captureVideoImage " + flag + " " + errorCode);
				if(!flag){
					callbackFailure(237, "PLAYER_CAPTURE_FAIL", errorCode);
					return;
				}
				imgByte = Arrays.copyOf(imgByte, jpgLenInt.value);
			}catch (Exception ex){
				HikPlayerLog.errorLog(TAG, "soft captureVideoImage ex = " + ex.getMessage());
				callbackFailure(237, "PLAYER_CAPTURE_FAIL", getPlayerLastError());
				return;
			}
		}
		// Both branches leave the image bytes in imgByte, which go to the named file before
		// success 236 is reported.
		HikPlayerUtil.bytesToFile(imgByte, sFileName);
		callbackSuccess(236, "PLAYER_CAPTURE_SUCCESS");
		//gc处理
		System.gc();
	}

	/**
	 *
	 * @param isH265 标识位
	 * @param fileName  文件名
	 */
	public void startRecord(boolean isH265, String fileName){
		// The header is 40 bytes, and the isH265 flag picks which fixed table is used. The target
		// file is created, and any previous record stream is closed before a new one replaces it.
		// With protocol 0 the header is written first. Pre-recording is then enabled, with
		// preRecordCB appending each block the player delivers.
		if(TextUtils.isEmpty(fileName)){
			callbackFailure(402, "PLAYER_PARAM_INVALID", -1);
			return;
		}
		byte[] byPlayHeadBuf;
		if(isH265){
			byPlayHeadBuf = new byte[]{0x49, 0x4D, 0x4B, 0x48, 0x01, 0x01,
					0x00, 0x00, 0x02, 0x00, 0x05, 0x00, 0x00, 0x00, 0x00, 0x00,
					0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
					0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
					0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
		}else{
			byPlayHeadBuf = new byte[]{0x49, 0x4D, 0x4B, 0x48, 0x01, 0x01,
					0x00, 0x00, 0x02, 0x00, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00,
					0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
					0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
					0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
		}
		try {
			File file = new File(fileName);
			boolean isCreated = HikPlayerUtil.createNewFile(fileName);
			if(!isCreated){
				HikPlayerLog.errorLog(TAG, "createNewFile failed");
				callbackFailure(307, "FILE_CREATE_FAILED", -1);
				return;
			}
			// Closes a record stream left from an earlier call before the field is overwritten;
			// closeRecordFile does not null the field.
			closeRecordFile();
			mFileOutputStream = new FileOutputStream(file);
			HikPlayerLog.infoLog(TAG, "isH265 = " + isH265);
			HikPlayerLog.infoLog(TAG, "length = " + byPlayHeadBuf.length);
		}catch (IOException e){
			HikPlayerLog.errorLog(TAG, e.getMessage());
			callbackFailure(307, "FILE_CREATE_FAILED " + e.getMessage(), -1);
			return;
		}
		//是否是私有协议 如果：是则不用打头
		if(mProtocol == 0){
			//写入文件头
			if(!writeFileSdcardFile(byPlayHeadBuf)){
				return;
			}
		}
		// With no player, the file is left holding only the header (or nothing, in private mode)
		// and no callback is sent.
		if(mPlayer == null){
			return;
		}
		//开始录制
		if(!mPlayer.setPreRecordFlag(mPortID, true)){
			int errorCode = getPlayerLastError();
			HikPlayerLog.errorLog(TAG, "player setPreRecordFlag error with " + errorCode);
			callbackFailure(231, "PLAYER_PRE_RECORD_START_FAIL", errorCode);
			return;
		}

		if(!mPlayer.setPreRecordCallBack(mPortID, preRecordCB)){
			int errorCode = getPlayerLastError();
			HikPlayerLog.errorLog(TAG, "player setPreRecordCallBack error with " + errorCode);
			callbackFailure(233, "PLAYER_PRE_RECORD_CALLBACK_FAIL", errorCode);
			return;
		}
		HikPlayerLog.infoLog(TAG, "player pre record start success");
		callbackSuccess(234, "PLAYER_PRE_RECORD_START_SUCCESS");
	}

	/**
	 * 停止录制
	 */
	public void stopRecord(){
		// Without a player, only the file is closed and no callback is sent.
		if(mPlayer == null){
			closeRecordFile();
			return;
		}
		// Even if disabling fails, the file is still closed and stop success is reported after the
		// failure.
		if(!mPlayer.setPreRecordFlag(mPortID, false)){
			int errorCode = getPlayerLastError();
			HikPlayerLog.errorLog(TAG, "player setPreRecordFlag error with " + errorCode);
			callbackFailure(232, "PLAYER_PRE_RECORD_STOP_FAIL", errorCode);
		}
		closeRecordFile();
		HikPlayerLog.infoLog(TAG, "player pre record stop success");
		callbackSuccess(235, "PLAYER_PRE_RECORD_STOP_SUCCESS");
	}

	@Override
	public void onNPCMsg(int i, int i1, byte[] bys, int i2, byte[] bys1) {
		switch (i1){
			case NPC_STREAM_CLOSE:
				HikPlayerLog.infoLog(TAG, "NPC_STREAM_CLOSE");
				callbackSuccess(108, "NPCLIENT_STREAM_CLOSED");
				stopPreview();
				break;
			default:
				break;
		}
	}

	@Override
	public void onNPCData(int i, int i1, byte[] byData, int nInfoLen, byte[] bys2) {
		HikPlayerLog.infoLog(TAG, "onNPCData " + i1 + " " + nInfoLen);
		switch (i1){
			case NPC_DATA_SDP:
				// Only the first SDP of a session is used; StopRunnable clears the flag.
				if(isHeadGotten){
					return;
				}
				isHeadGotten = true;

				if(mPlayer == null){
					return;
				}

				//设置播放模式
				if(!mPlayer.setStreamOpenMode(mPortID, 0)){
					int errorCode = getPlayerLastError();
					HikPlayerLog.errorLog(TAG, "player setStreamOpenMode error with " + errorCode);
					callbackFailure(202, "PLAYER_SET_STREAM_OPEN_MODE_FAIL", errorCode);
					return;
				}

				// The SESSION_INFO carries the SDP length with info type 1 and goes to
				// openStreamAdvanced along with the 2 MB buffer.
				Player.SESSION_INFO struSessionInfo = new Player.SESSION_INFO();
				struSessionInfo.nInfoLen = nInfoLen;
				struSessionInfo.nInfoType = 1;
				if (!mPlayer.openStreamAdvanced(mPortID, 1, struSessionInfo, byData, BUFF_SIZE)) {
					int errorCode = getPlayerLastError();
					HikPlayerLog.errorLog(TAG, "player openStreamAdvanced error with " + errorCode);
					callbackFailure(203, "PLAYER_OPEN_STREAM_ADVANCED_FAIL", errorCode);
					return;
				}

				// Fixed at 15 frames here; unlike the private path, debug mode does not change it.
				if(!mPlayer.setDisplayBuf(mPortID, 15)){
					int errorCode = getPlayerLastError();
					com.hikvision.playerlibrary.HikPlayerLog.errorLog(TAG, "player setDisplayBuf error with " + errorCode);
					callbackFailure(205, "PLAYER_SET_DISPLAY_BUFF_FAIL", errorCode);
				}
				//設置是否軟解碼或硬解碼
				HikPlayerLog.infoLog(TAG, "isHardDecode = " + isHardDecode);
				if(!mPlayer.setHardDecode(mPortID, isHardDecode ? 1 : 0)){
					int errorCode = getPlayerLastError();
					com.hikvision.playerlibrary.HikPlayerLog.errorLog(TAG, "player setHardDecode error with " + errorCode);
					callbackFailure(206, "PLAYER_SET_HARD_DECODE_FAIL", errorCode);
				}
				//設置回調
				if(!mPlayer.setDisplayCB(mPortID, mDisplayCB)){
					int errorCode = getPlayerLastError();
					com.hikvision.playerlibrary.HikPlayerLog.errorLog(TAG, "player setDisplayCB error with " + errorCode);
					callbackFailure(207, "PLAYER_SET_DISPLAY_CB_FAIL", errorCode);
				}
				if(mSurfaceView != null){
					if(!mPlayer.play(mPortID, mSurfaceView.getHolder())){
						int errorCode = getPlayerLastError();
						com.hikvision.playerlibrary.HikPlayerLog.errorLog(TAG, "player play error with " + errorCode);
						callbackFailure(215, "PLAYER_PLAY_FAIL", errorCode);
					}
				}else{
					if(mTextureView == null){
						com.hikvision.playerlibrary.HikPlayerLog.errorLog(TAG, "player playEx error mTextureView == null");
						callbackFailure(214, "PLAYER_PLAY_EX_FAIL", 402);
						return;
					}
					if(!mPlayer.playEx(mPortID, mTextureView.getSurfaceTexture())){
						int errorCode = getPlayerLastError();
						com.hikvision.playerlibrary.HikPlayerLog.errorLog(TAG, "player playEx error with " + errorCode);
						callbackFailure(214, "PLAYER_PLAY_EX_FAIL", errorCode);
					}
				}

				if (isDebugMode) {
					writeRtpFileHead(byData, nInfoLen);
				}

				// Starts the per-second byte counter, as in openPrivatePreview.
				mDataTimer = new Timer();
				mDataTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						HikPlayerLog.infoLog(TAG, "mDataLenPerSecond = " + mDataLenPerSecond);
						mDataLenPerSecond = 0;
					}
				}, 0, 1000);
				break;
			case NPC_DATA_VIDEO:
				if(isDebugMode){
					// In debug mode, when the high bit of the packet's second byte is set, this
					// logs the milliseconds since the previous such packet.
					if ((byData[1] & 0x80) == 0x80) {
						HikPlayerLog.infoLog(TAG, "frame interval 1 = " + (System.currentTimeMillis() - mCurrentFrameTime));
						mCurrentFrameTime = System.currentTimeMillis();
					}
				}

				// After a stop nulls the player, packets are dropped here; this path does not
				// check isPlaying.
				if(mPlayer == null){
					return;
				}
				if (!mPlayer.inputData(mPortID, byData, nInfoLen)) {
					int errorCode = getPlayerLastError();
					HikPlayerLog.errorLog(TAG, "player inputData error with " + errorCode);
					callbackFailure(219, "PLAYER_INPUT_DATA_FAIL", errorCode);
				}
				mDataLenPerSecond += nInfoLen;

				if (isDebugMode) {
					writeRtpFileData(byData, nInfoLen);
				}
				break;
			case NPC_DATA_AUDIO:
				break;
			default:
				break;
		}
	}

	/**
	 * The first displayed frame after startPreview reports 216, and each later frame posts 217, so
	 * there is one main-thread post per frame.
	 */
	private PlayerCallBack.PlayerDisplayCB mDisplayCB = new PlayerCallBack.PlayerDisplayCB() {
		@Override
		public void onDisplay(int i, byte[] bytes, int i1, int i2, int i3, int i4, int i5, int i6) {
			if(!isPlayStarted){
				com.hikvision.playerlibrary.HikPlayerLog.infoLog(TAG, "display success");
				callbackSuccess(216, "PLAYER_START_PLAY_SUCCESS");
				isPlayStarted = true;
			}else{
				callbackSuccess(217, "PLAYER_ON_DISPLAY");
			}
		}
	};

	/**
	 * Record output, opened by startRecord and closed by closeRecordFile.
	 */
	private FileOutputStream mFileOutputStream;

	/**
	 * Close errors are only logged; the field keeps the closed stream.
	 */
	private void closeRecordFile(){
		if(mFileOutputStream != null){
			try {
				mFileOutputStream.close();
			} catch (IOException e) {
				HikPlayerLog.errorLog(TAG, e.getMessage());
			}
		}
	}

	/**
	 * Each pre-record block is appended as it arrives; write errors are reported through
	 * writeFileSdcardFile.
	 */
	private PlayerCallBack.PlayerPreRecordCB preRecordCB = new PlayerCallBack.PlayerPreRecordCB() {
		@Override
		public void onPreRecord(int i, byte[] datas, int i1) {
			HikPlayerLog.infoLog(TAG, "PlayerPreRecordCB nDataLen = " + i1);
			writeFileSdcardFile(datas);
		}
	};

	/**
	 * Returns true only when the whole array was written. An IOException whose message contains
	 * "No space" reports 308; any other message, including a null one, reports 309.
	 */
	private boolean writeFileSdcardFile(byte[] byPlayData){
		try {
			mFileOutputStream.write(byPlayData);
			return true;
		}catch (IOException e) {
			HikPlayerLog.errorLog(TAG, e.getMessage());
			if(!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("No space")){
				HikPlayerLog.errorLog(TAG, "write file error with no space");
				callbackFailure(308, "FILE_WRITE_FAILED_WITH_NO_SPACE", -1);
			}else{
				HikPlayerLog.errorLog(TAG, "write file error");
				callbackFailure(309, "FILE_WRITE_FAILED", -1);
			}
		}
		return false;
	}


	/**
	 * The listener is looked up when the post runs, so a null callback quietly drops the event.
	 */
	private void callbackSuccess(final int id, final String msg) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mVideoCallBack != null) {
					mVideoCallBack.onVideoSuccess(id, msg);
				}
			}
		});
	}

	private void callbackFailure(final int id, final String msg, final int errorCode) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mVideoCallBack != null) {
					mVideoCallBack.onVideoFailure(id, msg, errorCode);
				}
			}
		});
	}

	/**
	 * Debug capture stream: a header, then length-prefixed packets.
	 */
	private FileOutputStream mRtpFileOutputStream;

	private void closeRtpFile() {
		// The field is cleared before closing, so writeRtpFileData sees null afterward instead of
		// a closed stream.
		FileOutputStream out = mRtpFileOutputStream;
		mRtpFileOutputStream = null;
		if (out != null) {
			try {
				out.close();
			} catch (IOException e) {
				HikPlayerLog.errorLog(TAG, e.getMessage());
			}
		}
	}

	/**
	 * Each session replaces the capture file. The whole data array is written as the header, not
	 * just len bytes.
	 */
	private void writeRtpFileHead(byte[] data, int len) {

		closeRtpFile();
		try {
			File file = new File("/mnt/sdcard/test/huiyan_rtp.mp4");
			// A fixed capture path; if the file cannot be created, capture stays off for this
			// session and writeRtpFileData skips.
			boolean isCreated = HikPlayerUtil.createNewFile("/mnt/sdcard/test/huiyan_rtp.mp4");
			if(!isCreated){
				return;
			}
			mRtpFileOutputStream = new FileOutputStream(file);
		} catch (IOException e) {
			HikPlayerLog.errorLog(TAG, e.getMessage());

			return;
		}

		try {

			mRtpFileOutputStream.write(data);

		} catch (IOException e) {
			HikPlayerLog.errorLog(TAG, e.getMessage());
		}
	}

	/**
	 * Writes each packet as a length prefix from intToByteArray followed by the data array. For
	 * example, a 1400-byte packet becomes the encoding of 1400 and then those 1400 bytes, so a
	 * reader can split the records.
	 */
	private void writeRtpFileData(byte[] data, int len) {

		FileOutputStream out = mRtpFileOutputStream;
		if (out == null) {
			return;
		}
		try {
			out.write(HikPlayerUtil.intToByteArray(len));
			out.write(data);
		} catch (IOException e) {
			HikPlayerLog.errorLog(TAG, e.getMessage());
		}
	}

	/**
	 * 239 stands in for the error code when no player exists.
	 */
	private int getPlayerLastError(){
		if(mPlayer != null){
			return mPlayer.getLastError(mPortID);
		}else{
			return 239;
		}
	}


	/**
	 * The view is stored at once on the caller's thread, and the surface swap is queued on the
	 * worker behind any pending play or stop.
	 */
	public void setTextureView(TextureView video) {
		this.mTextureView = video;
		mHandler.post(new TextureChangeTask(this));
	}

	/**
	 * Runs only while playing. It detaches the player's window by passing null, then attaches the
	 * new view's texture if that texture is available. Otherwise it installs a one-shot listener
	 * that attaches the surface when it appears, reports PLAYER_WINDOW_MUTATION_SUCCESS, forwards
	 * each event to the view's previous listener and then restores that listener.
	 */
	private final static class TextureChangeTask implements Runnable{
		private final Reference<HikPreviewPlayer> mWeakReference;

		TextureChangeTask(HikPreviewPlayer player){
			this.mWeakReference = new WeakReference<HikPreviewPlayer>(player);
		}

		@Override
		public void run() {
			final HikPreviewPlayer mediaPlayer = this.mWeakReference.get();
			if ((mediaPlayer != null) && (mediaPlayer.isPlaying)) {
				final Player player = mediaPlayer.mPlayer;
				// Passing null first detaches the old surface before a new one is attached.
				if (!player.setVideoWindowEx(mediaPlayer.mPortID, 0, (SurfaceTexture) null)) {
					com.hikvision.playerlibrary.HikPlayerLog.infoLog(TAG, "Set video window error with " + player.getLastError(mediaPlayer.mPortID));
				}
				final TextureView textureView = mediaPlayer.mTextureView;
				// The previous listener is kept so the temporary one can forward to it and then
				// put it back.
				final TextureView.SurfaceTextureListener original = textureView.getSurfaceTextureListener();
				if (textureView.isAvailable()) {
					if (!player.setVideoWindowEx(mediaPlayer.mPortID, 0, textureView.getSurfaceTexture())) {
						com.hikvision.playerlibrary.HikPlayerLog.infoLog(TAG, "Set video window error with " + player.getLastError(mediaPlayer.mPortID));
					}
				} else {
					//当texture 已经重置，在 listener 中重新设置播放窗口
					textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
						@Override
						public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
							if (!player.setVideoWindowEx(mediaPlayer.mPortID, 0, surface)) {
								com.hikvision.playerlibrary.HikPlayerLog.infoLog(TAG, "Set video window error with " + player.getLastError(mediaPlayer.mPortID));
							}
							mediaPlayer.callbackSuccess(PLAYER_WINDOW_MUTATION_SUCCESS, "PLAYER_WINDOW_MUTATION_SUCCESS");
							if (original != null) {
								original.onSurfaceTextureAvailable(surface, width, height);
							}
							// Restoring the previous listener makes the wrapper fire once; later
							// surface events go straight to the original.
							textureView.setSurfaceTextureListener(original);
						}

						@Override
						public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
							if (original != null) {
								original.onSurfaceTextureSizeChanged(surface, width, height);
							}
						}

						@Override
						public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
							if (original != null) {
								return original.onSurfaceTextureDestroyed(surface);
							}
							// With no original listener, false leaves releasing the SurfaceTexture
							// to its owner, per TextureView's contract.
							return false;
						}

						@Override
						public void onSurfaceTextureUpdated(SurfaceTexture surface) {
							if (original != null) {
								original.onSurfaceTextureUpdated(surface);
							}
						}
					});
				}
			}
		}
	}
}

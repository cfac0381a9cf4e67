/*
 * Singleton entry point that opens a TCP link to a device, starts a session and heartbeat once the
 * socket is up, and exchanges framed JSON messages that are AES-encrypted. Each outgoing request
 * gets a 12-byte header holding a tag, a message number and the body length, and its callback is
 * stored in mRequests under that number. Incoming bytes are buffered as hex in mResultBuilder,
 * split into frames, decrypted and posted to mDispatchHandler. handleMessage then routes each
 * message by msgId to notification listeners, to device-request listeners, or to the waiting
 * RequestWrapper. Socket, session and heartbeat events are chained through private listeners and
 * passed on to the registered ConnectListeners.
 */
package com.calverel.library;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.calverel.library.listener.Callback;
import com.calverel.library.listener.ConnectListener;
import com.calverel.library.listener.DeviceRequestListener;
import com.calverel.library.listener.HeartBeatListener;
import com.calverel.library.listener.NotificationListener;
import com.calverel.library.listener.SessionListener;
import com.calverel.library.pojo.DeviceRequest;
import com.calverel.library.pojo.SessionInfo;
import com.calverel.library.pojo.notification.Notification;
import com.calverel.library.request.Request;
import com.calverel.library.request.RequestWrapper;
import com.calverel.library.util.CallBack;
import com.calverel.library.util.CalveRelLog;
import com.calverel.library.util.ParseUtil;
import com.hikvision.encryptelibrary.AESUtils;

import io.netty.util.internal.ConcurrentSet;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class CalveRelApi {

  private static final String TAG = "CalveRelApi";
  /**
   * Value returned by getVersion.
   */
  private static final int VERSION = 18;
  private static final Object SYN_OBJ = new Object();
  private static volatile CalveRelApi sInstance = null;
  /**
   * Message number written into outgoing headers. It is reset to 1 on each session start. Incoming
   * frames echo the number back, so handleMessage can find the matching entry in mRequests.
   */
  private final AtomicInteger mMsgHeaderNumber = new AtomicInteger(1);
  private int mClientType;
  private Handler mDispatchHandler;
  /**
   * Holds received data as a hex string across reads, so a frame split over several channel reads
   * can be reassembled. Handled frames are removed from the front.
   */
  private StringBuilder mResultBuilder = new StringBuilder();
  private Set<NotificationListener> mNotificationListeners = new HashSet<>();
  private Set<DeviceRequestListener> mDeviceRequestListeners = new HashSet<>();
  private DeviceCommunication mDeviceCommunication = new DeviceCommunication();
  private Session mSession = new Session();
  private HeartBeat mHeartBeat = new HeartBeat();
  /**
   * Pending callbacks keyed by message number. Every access in this class is synchronized on the
   * array itself.
   */
  private SparseArray<RequestWrapper<?>> mRequests = new SparseArray<>();
  /**
   * Concurrent set, so the loops over it in the listener callbacks can run while other threads
   * register or unregister listeners.
   */
  private Set<ConnectListener> mConnectListeners = new ConcurrentSet<>();
  /**
   * Receives the raw bytes of every channel read from DeviceCommunication.
   */
  private CallBack callback = new CallBack() {

    @Override public void getMessage(byte[] bytes) {

      // Until a session succeeds, each read is treated as one whole plain UTF-8 JSON message
      // rather than a frame. It is dispatched with request number 1, and the frame buffer is
      // cleared.
      if (!mSession.isSessionSuccess()) {
        try {
          String msgStr = new String(bytes, Charset.forName("UTF-8"));
          CalveRelLog.infoLog(TAG, "session not start msgStr = " + msgStr);
          JSONObject msgInfo = new JSONObject(msgStr);
          // Either the "msg_id" or the "msgId" key is accepted; optInt yields 0 when neither is
          // present.
          int msgId = msgInfo.has("msg_id") ? msgInfo.optInt("msg_id") : msgInfo.optInt("msgId");
          CalveRelLog.debugLog(TAG, "msgId = " + msgId);
          sendClientResult(1, msgId, msgStr);
          CalveRelLog.debugLog(TAG, "message deal done");
          mResultBuilder.delete(0, mResultBuilder.length());
        } catch (JSONException e) {
          Log.e(TAG, "getMessage: session not start, parse fail ", e);
        }
        return;
      }

      String result = ParseUtil.bytesToHexString(bytes);
      CalveRelLog.infoLog(TAG, "get result is " + result);
      mResultBuilder.append(result);

      // Handles as many complete frames as the buffer holds. It stops when no tag is left, when
      // the header is incomplete or when the body has not fully arrived, and the partial data
      // waits for the next read.
      while (true) {
        // The hex string is the tag written by getMsgHeader. Anything before the first tag is
        // discarded, so parsing starts on a frame boundary.
        if (mResultBuilder.indexOf("41424243") != -1) {
          int start = mResultBuilder.indexOf("41424243");
          if (start != 0) {
            CalveRelLog.infoLog(TAG, "delete start = " + start);
            mResultBuilder.delete(0, start);
          }
        } else {
          break;
        }

        byte[] bHeader = ParseUtil.hexStrToBytes(mResultBuilder.toString());

        // Fewer than 12 bytes means the header itself is not complete yet.
        if (bHeader == null || bHeader.length < 12) {
          break;
        }

        String messageStr = new String(bHeader, Charset.forName("UTF-8"));
        byte[] header = new byte[12];
        System.arraycopy(bHeader, 0, header, 0, 12);
        byte[] msgNoArr;
        byte[] msgLenArr;
        int msgNo;
        int msgLen;
        try {
          // Bytes 4–7 hold the message number and bytes 8–11 the body length, the same layout
          // getMsgHeader writes.
          msgNoArr = new byte[] { header[4], header[5], header[6], header[7] };
          msgLenArr = new byte[] { header[8], header[9], header[10], header[11] };
          msgNo = ParseUtil.byteArrayToInt(msgNoArr, 0);
          msgLen = ParseUtil.byteArrayToInt(msgLenArr, 0);
        } catch (Exception e) {
          Log.e(TAG, "getMessage: parse msgNo or msgLen fail ", e);
          break;
        }

        CalveRelLog.infoLog(TAG, "msgNo = " + msgNo + " msgLen = " + msgLen + " msgStrLen = " + messageStr.length());

        String headerStr = new String(header, Charset.forName("UTF-8"));
        int headerLen = headerStr.length();

        // A negative length cannot describe a body, so only the header's hex characters are
        // dropped and the loop looks for the next tag.
        if (msgLen < 0) {
          CalveRelLog.infoLog(TAG, "invalid msgLen = " + msgLen);
          mResultBuilder.delete(0, ParseUtil.bytesToHexString(header)
              .length());
          continue;
        }

        // Lengths are compared as characters of the UTF-8-decoded text. For example, a
        // 12-character header with msgLen 100 needs messageStr to be at least 112 characters long,
        // otherwise the loop waits for more data.
        if (msgLen > messageStr.length() - headerLen) {
          CalveRelLog.infoLog(TAG, (long) headerLen + msgLen + " > " + messageStr.length());
          break;
        }

        int len = headerLen + msgLen;

        int startIndex = headerLen;
        int endIndex = len;
        String message = messageStr.substring(startIndex, endIndex);

        String aesKey = mSession.getSessionInfo()
            .getAESKey();
        CalveRelLog.infoLog(TAG, "message start decrypt = " + message);
        try {
          // The decrypted text must be JSON with an integer msgId. The header's message number is
          // passed on as the request id that selects the pending callback.
          String decryptMessage = AESUtils.AESDecryptGB2312(message, aesKey);
          CalveRelLog.infoLog(TAG, "message end decrypt = " + decryptMessage);
          try {
            int msgId = new JSONObject(decryptMessage).getInt("msgId");
            sendClientResult(msgNo, msgId, decryptMessage);
          } catch (JSONException e) {
            Log.e(TAG, "getMessage: parse msgId fail ", e);
          }
        } catch (IllegalArgumentException e) {
          CalveRelLog.debugLog(TAG, e.getMessage());
        } finally {
          mResultBuilder.delete(0, ParseUtil.bytesToHexString(header)
              .length() + ParseUtil.bytesToHexString(message.getBytes())
              .length());
        }
      }
      CalveRelLog.infoLog(TAG, "after while message = " + mResultBuilder.toString());
    }
  };
  /**
   * Session outcome handler. Success starts the heartbeat and only then reports onConnectSuccess
   * to callers. Failure tears down the socket and reports onConnectFailed.
   */
  private SessionListener mSessionListener = new SessionListener() {

    @Override public void onStartSessionSuccess(SessionInfo sessionInfo) {

      startHeartBeat();
      for (ConnectListener connectListener : mConnectListeners) {
        connectListener.onConnectSuccess();
      }
    }

    @Override public void onStartSessionFailed(Error e) {

      mDeviceCommunication.doClean();
      for (ConnectListener connectListener : mConnectListeners) {
        connectListener.onConnectFailed();
      }
    }

    @Override public void onStopSessionFailed(Error e) {

    }

    @Override public void onStopSessionSuccess() {

    }
  };

  /**
   * Socket-level listener handed to DeviceCommunication. A successful socket connect starts the
   * session instead of notifying callers directly, so callers learn of success only after the
   * session is up.
   */
  private ConnectListener mConnectListener = new ConnectListener() {

    @Override public void onConnectSuccess() {

      startSession();
    }

    @Override public void onConnectFailed() {

      for (ConnectListener connectListener : mConnectListeners) {
        connectListener.onConnectFailed();
      }
    }

    @Override public void onDisconnectSuccess() {

      for (ConnectListener connectListener : mConnectListeners) {
        connectListener.onDisconnectSuccess();
      }
    }

    @Override public void onConnectLost() {

      // The heartbeat is stopped before callers hear of the lost connection.
      stopHeartBeat();
      for (ConnectListener connectListener : mConnectListeners) {
        connectListener.onConnectLost();
      }
    }
  };

  /**
   * A heartbeat stop is treated as a lost link: the socket is cleaned up and callers get
   * onConnectLost. Dispatch defaults to the main-thread handler.
   */
  private CalveRelApi() {

    mHeartBeat.registerListener(new HeartBeatListener() {

      @Override public void onStop() {

        mDeviceCommunication.doClean();
        for (ConnectListener connectListener : mConnectListeners) {
          connectListener.onConnectLost();
        }
      }

      @Override public void onStart() {

      }
    });
    setCallbackThread(CallbackThread.MAIN_THREAD);
  }

  /**
   * Double-checked locking on the volatile sInstance, so at most one instance is created even when
   * called from several threads.
   */
  public static CalveRelApi getInstance() {

    if (null == sInstance) {
      synchronized (CalveRelApi.class) {
        if (null == sInstance) {
          sInstance = new CalveRelApi();
        }
      }
    }
    return sInstance;
  }

  public boolean isConnected() {

    return mDeviceCommunication.isConnected();
  }

  public boolean isConnecting() {

    return mDeviceCommunication.isConnecting();
  }

  /**
   * Replaces the handler used by sendClientResult. If the created handler is null, messages are
   * handled inline on the reading thread.
   */
  public void setCallbackThread(CallbackThread thread) {

    mDispatchHandler = thread.create();
  }

  //连接是否成功的监听
  public void registerConnectListener(ConnectListener connectListener) {

    mConnectListeners.add(connectListener);
  }

  //连接是否成功的监听
  public void unregisterConnectListener(ConnectListener connectListener) {

    mConnectListeners.remove(connectListener);
  }

  //设备过来的通知信息
  public void registerNotificationListener(NotificationListener listener) {

    mNotificationListeners.add(listener);
  }

  //解除设备通知监听
  public void unRegisterNotificationListener(NotificationListener listener) {

    mNotificationListeners.remove(listener);
  }

  //设备过来的请求信息
  public void registerDeviceRequestListener(DeviceRequestListener deviceRequestListener) {

    mDeviceRequestListeners.add(deviceRequestListener);
  }

  //解除设备请求监听
  public void unRegisterDeviceRequestListener(DeviceRequestListener deviceRequestListener) {

    mDeviceRequestListeners.remove(deviceRequestListener);
  }

  //链接session
  private void startSession() {

    // Numbering restarts at 1, so the first framed message of a session is number 1, which
    // getEncryptMsg sends unencrypted.
    mMsgHeaderNumber.set(1);
    mSession.registerListener(mSessionListener);
    mSession.startSession(mClientType);
  }

  //停止session
  private void stopSession() {

    mSession.unRegisterListener(mSessionListener);
    mSession.stopSession();
  }

  /**
   * 连接到设备
   */
  public void connect(String deviceIp, int port, int clientType) {

    String tag = "CalveRelApi";
    CalveRelLog.debugLog(tag, "startConnect");
    if (mDeviceCommunication.isConnected() || mDeviceCommunication.isConnecting()) {
      CalveRelLog.debugLog(tag,
          "connect: " + mDeviceCommunication.isConnected() + " " + mDeviceCommunication.isConnecting());
      return;
    }

    mClientType = clientType;
    mDeviceCommunication.connectDevice(deviceIp, port, mConnectListener, callback);
  }

  /**
   * 与设备断开连接
   */
  public void disconnect() {

    // Session and heartbeat are stopped first, and the channel is closed one second later on a
    // Timer thread. The task cancels its own Timer so that thread ends.
    stopSession();
    stopHeartBeat();
    final Timer timer = new Timer();
    timer.schedule(new TimerTask() {

      @Override public void run() {

        mDeviceCommunication.disconnect();
        timer.cancel();
      }
    }, 1000);
  }

  /***************************************************心跳相关**************************************************************/
  //开始心跳
  private void startHeartBeat() {

    mHeartBeat.startHeartBeat();
  }

  //停止心跳
  private void stopHeartBeat() {

    mHeartBeat.stopHeartBeat(true);
  }

  /***************************************************信息传递相关**************************************************************/
  /**
   * 发送具体的请求
   *
   * @param request 传递的具体请求信息
   */
  public <T> int sendRequest(Request<T> request, Callback<T> callback) {

    if (!mSession.isSessionSuccess()) {
      return -1;
    }

    int token = mSession.getSessionInfo()
        .getToken();
    JSONObject jsonObject = request.asJsonObject();

    if (jsonObject != null) {
      try {
        jsonObject.put("token", token);
        return sendRequest(jsonObject.toString(), request, callback);
      } catch (JSONException e) {
        Log.e(TAG, "sendRequest: ", e);
      }
    }
    return -1;
  }

  <T> void sendRequestNoHeader(Request<T> request, Callback<T> callback) {

    JSONObject jsonObject = request.asJsonObject();

    if (jsonObject != null) {
      int msgNo = sendRequestNoHeader(jsonObject.toString());
      if (callback != null) {
        RequestWrapper<T> requestWrapper = new RequestWrapper<>(request, callback);
        synchronized (mRequests) {
          mRequests.put(msgNo, requestWrapper);
        }
      }
    }
  }

  //获取需要传递信息的byte[]
  private byte[] getEncryptMsg(String str, int msgNo) {

    if (!mSession.isSessionSuccess()) {
      return null;
    }

    String aesKey = mSession.getSessionInfo()
        .getAESKey();
    CalveRelLog.debugLog(TAG, "getEncryptMsg str = " + str);

    if (TextUtils.isEmpty(aesKey)) {
      return null;
    }

    if (1 != msgNo) {
      str = AESUtils.AESEncryptGB2312(str, aesKey);
    }

    if (TextUtils.isEmpty(str)) {
      return null;
    }
    byte[] msgHeader = getMsgHeader(msgNo, str.length());

    // Used only for the log line below.
    String data = ParseUtil.bytesToHexString(msgHeader) + str;
    CalveRelLog.infoLog(TAG, "send data is " + data);
    byte[] strBuff = null;
    try {
      strBuff = str.getBytes("GB2312");

      byte[] all = new byte[msgHeader.length + strBuff.length];
      System.arraycopy(msgHeader, 0, all, 0, msgHeader.length);
      System.arraycopy(strBuff, 0, all, msgHeader.length, strBuff.length);

      return all;
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    return null;
  }

  //根据传入的消息ID和消息长度，获取封装好消息头的byte[]
  private byte[] getMsgHeader(int headerNumber, int strLen) {

    byte[] header = new byte[12];
    byte[] tag = new byte[] { 0x41, 0x42, 0x42, 0x43 };

    byte[] headerNumberBuff = ParseUtil.intToByteArray(headerNumber);
    byte[] bodyLongBuff = ParseUtil.intToByteArray(strLen);

    System.arraycopy(tag, 0, header, 0, tag.length);
    System.arraycopy(headerNumberBuff, 0, header, 4, headerNumberBuff.length);
    System.arraycopy(bodyLongBuff, 0, header, 8, bodyLongBuff.length);

    return header;
  }

  /**
   * 发送带消息头的请求
   */
  private <T> int sendRequest(String str, Request<T> request, Callback<T> callback) {

    JSONObject str2Json;
    synchronized (SYN_OBJ) {
      int msgNo = mMsgHeaderNumber.get();
      Log.e(TAG, "sendRequest: send message number = " + msgNo);
      if (callback != null) {
        RequestWrapper<T> requestWrapper = new RequestWrapper<>(request, callback);
        synchronized (mRequests) {
          mRequests.put(msgNo, requestWrapper);
        }
      }
      try {
        str2Json = new JSONObject(str);
        int msgId = str2Json.getInt("msgId");
        int token = str2Json.getInt("token");
        str2Json.remove("msgId");
        str2Json.remove("token");
        JSONObject json2 = new JSONObject();
        json2.put("msgId", msgId);
        json2.put("token", token);
        json2.put("param", str2Json);

        // Returns -1 without advancing the number when the channel is not connected.
        if (!mDeviceCommunication.isConnected()) {
          return -1;
        }

        if (str2Json.length() == 0) {
          CalveRelLog.debugLog(TAG, "sendRequest: str = " + str);
          byte[] msg = getEncryptMsg(str, msgNo);
          if (msg != null) {
            mDeviceCommunication.sendData(msg);
          }
          CalveRelLog.infoLog(TAG, str + " will send");
        } else {
          CalveRelLog.debugLog(TAG, "sendRequest: str2 = " + json2.toString());
          byte[] msg = getEncryptMsg(json2.toString(), msgNo);
          if (msg != null) {
            mDeviceCommunication.sendData(msg);
          }
          CalveRelLog.infoLog(TAG, json2.toString() + " will send");
        }

        // The number advances after each send attempt that gets this far, even when getEncryptMsg
        // returned null.
        mMsgHeaderNumber.incrementAndGet();
        return msgNo;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return -1;
  }

  /**
   * 发送不带消息头的请求
   */
  private int sendRequestNoHeader(String str) {

    if (mDeviceCommunication.isConnected()) {
      Log.e(TAG, "sendRequestNoHeader: send str = " + str);
      mDeviceCommunication.sendData(str.getBytes(Charset.forName("GB2312")));
    }

    return mMsgHeaderNumber.getAndAdd(1);
  }

  /**
   * 分发信息。
   *
   * @param requestId 当前请求的标志，请求ID
   * @param msgId 发送过来的消息的类型，也就是ID
   * @param message 发送过来的信息[String类型]
   */
  private void sendClientResult(final int requestId, final int msgId, final String message) {

    // The message carries msgId in what, the request number in arg1 and the JSON text in obj.
    final Message msg = Message.obtain();
    msg.what = msgId;
    msg.arg1 = requestId;
    msg.obj = message;

    if (mDispatchHandler == null) {
      handleMessage(msg);
    } else {
      mDispatchHandler.post(new Runnable() {
        @Override public void run() {
          handleMessage(msg);
        }
      });
    }
  }

  /**
   * handle message
   *
   * @param msg msg
   */
  public void handleMessage(Message msg) {

    int msgId = msg.what;
    int requestId = msg.arg1;
    String message = msg.obj == null ? "" : msg.obj.toString();
    CalveRelLog.infoLog(TAG, "handle message = " + message + " msgId = " + msgId);

    JSONObject jsonObject = null;
    try {
      jsonObject = new JSONObject(message);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    if (jsonObject == null) {
      return;
    }

    // 设备通知
    if (601 == msgId) {
      Notification notification = new Notification(jsonObject, requestId);
      for (NotificationListener notificationListener : mNotificationListeners) {
        notificationListener.onNotificationArrive(notification);
      }
      return;
    }

    // 设备请求
    if (msgId >= 2801 && msgId <= 2900) {
      DeviceRequest deviceRequest = new DeviceRequest(jsonObject, msgId, requestId);
      for (DeviceRequestListener listener : mDeviceRequestListeners) {
        listener.onDeviceRequestArrive(deviceRequest);
      }
      return;
    }

    // rval is read from the top level before unwrapping. For any msgId other than 257, a "param"
    // object replaces the JSON handed to the callback, and a "param" that is not an object drops
    // the message.
    int RVal = jsonObject.optInt("rval");
    if (257 != msgId) {
      if (jsonObject.has("param")) {
        jsonObject = jsonObject.optJSONObject("param");
        if (jsonObject == null) {
          return;
        }
      }
    }

    RequestWrapper<?> requestWrapper;
    // The entry is removed as it is fetched, so each message number is answered at most once, and
    // numbers with no entry are ignored.
    synchronized (mRequests) {
      requestWrapper = mRequests.get(requestId);
      mRequests.delete(requestId);
    }
    Log.e(TAG, "handleMessage: requestWrapper = " + requestWrapper);
    if (requestWrapper != null) {
      requestWrapper.dealMsg(RVal, msgId, requestId, jsonObject);
    }
  }

  public int getVersion() {

    return VERSION;
  }
}

/*
 * Starts and stops a device session and reports each outcome to registered listeners. startSession
 * clears the held SessionInfo, arms a 3-second one-shot timer, then sends the start request
 * without a header; a reply cancels the timer and notifies listeners, and the timer, if it fires
 * first, reports a failure. stopSession sends a stop request and clears the info without waiting
 * for the reply. isSessionSuccess and getSessionInfo read the held info.
 */
package com.calverel.library;

import com.calverel.library.listener.Callback;
import com.calverel.library.listener.SessionListener;
import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.pojo.SessionInfo;
import com.calverel.library.request.system.StartSessionRequest;
import com.calverel.library.request.system.StopSessionRequest;

import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * session类
 * <p>
 * 该类主要处理Session的启动和停止
 */
class Session {
    /**
     * Timeout in milliseconds for a start-session reply.
     */
    private static final int MONITOR_INTERNAL = 3 * 1000;
    /**
     * Listeners are notified in set order, which a HashSet does not fix.
     */
    private Set<SessionListener> mListeners = new HashSet<>();
    /**
     * Non-null only after a successful start, until the next start or stop clears it.
     */
    private SessionInfo mSessionInfo;
    private Timer mSessionMonitorTimer;

    /**
     * 启动会话
     *
     * @param type 客户端类型
     */
    void startSession(int type) {
        // Cleared first so isSessionSuccess reports false while the new start is pending.
        mSessionInfo = null;
        // Armed before sending so that even a very quick reply finds a timer to cancel.
        startSessionMonitorTimer();
        StartSessionRequest request = new StartSessionRequest();
        request.setClientType(type);
        CalveRelApi.getInstance().sendRequestNoHeader(request, new Callback<SessionInfo>() {

            @Override
            public void onOperationSuccess(SessionInfo sessionInfo) {
                // Cancelling first keeps a pending timeout from also reporting failure after this
                // success.
                stopSessionMonitorTimer();
                mSessionInfo = sessionInfo;
                for (SessionListener listener : mListeners) {
                    listener.onStartSessionSuccess(sessionInfo);
                }
            }

            @Override
            public void onOperationFail(Error error) {
                stopSessionMonitorTimer();
                mSessionInfo = null;
                for (SessionListener listener : mListeners) {
                    listener.onStartSessionFailed(error);
                }
            }
        });
    }

    private synchronized void startSessionMonitorTimer() {
        // A start while a timer is already pending keeps the old timer and its deadline.
        if (mSessionMonitorTimer == null) {
            // Captured so the task can tell whether it still owns the field after a stop or
            // restart.
            final Timer timer = new Timer();
            mSessionMonitorTimer = timer;
            mSessionMonitorTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (Session.this) {
                        // Another timer replaced this one, or a reply already cancelled it, so
                        // nothing is reported.
                        if (mSessionMonitorTimer != timer) {
                            return;
                        }
                        stopSessionMonitorTimer();
                    }
                    // With no reply in time, the timer is released and listeners get
                    // onStartSessionFailed with all codes 0.
                    for (SessionListener listener : mListeners) {
                        listener.onStartSessionFailed(new Error(0, 0, 0));
                    }
                }
            }, MONITOR_INTERNAL);
        }
    }

    /**
     * Synchronized with the task's ownership check, so a cancel that lands first makes the task
     * return without reporting.
     */
    private synchronized void stopSessionMonitorTimer() {
        if (mSessionMonitorTimer != null) {
            mSessionMonitorTimer.cancel();
            mSessionMonitorTimer = null;
        }
    }

    /**
     * 停止会话
     */
    void stopSession() {
        // Cleared right after the request is sent (sendRequest needs the session), so the session
        // counts as ended even if the stop fails.
        CalveRelApi.getInstance().sendRequest(new StopSessionRequest(), new Callback<CommonSuccess>() {

            @Override
            public void onOperationSuccess(CommonSuccess commonSuccess) {
                for (SessionListener listener : mListeners) {
                    listener.onStopSessionSuccess();
                }
            }

            @Override
            public void onOperationFail(Error error) {
                for (SessionListener listener : mListeners) {
                    listener.onStopSessionFailed(error);
                }
            }
        });
        mSessionInfo = null;
    }

    /**
     * 判断Session是否连接成功
     *
     * @return true 成功   false 失败
     */
    boolean isSessionSuccess() {
        return mSessionInfo != null;
    }

    /**
     * 获取session的info信息
     *
     * @return {@linkplain SessionInfo}
     */
    SessionInfo getSessionInfo() {
        return mSessionInfo;
    }

    /**
     * 注册session监听器
     *
     * @param listener 监听器 {@linkplain SessionListener}
     */
    void registerListener(SessionListener listener) {
        mListeners.add(listener);
    }

    /**
     * 移除session监听器
     *
     * @param listener 监听器 {@linkplain SessionListener}
     */
    void unRegisterListener(SessionListener listener) {
        mListeners.remove(listener);
    }
}

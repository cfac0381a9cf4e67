/*
 * Keeps at most one heartbeat thread and relays its start and stop events to registered listeners.
 * startHeartBeat creates and starts a thread only when none is held; stopHeartBeat interrupts it
 * and drops the reference. The inner listener forwards onStart and onStop to every registered
 * listener.
 */
package com.calverel.library;

import com.calverel.library.listener.HeartBeatListener;

import io.netty.util.internal.ConcurrentSet;

import java.util.Set;

/**
 * <p>
 * 心跳类，主要是通过该类来启动和停止心跳, 并且管理心跳监听
 *
 */
class HeartBeat {
    /**
     * Concurrent set, so registration from other threads does not break the iteration in the
     * relay.
     */
    private Set<HeartBeatListener> mHeartBeatListeners = new ConcurrentSet<>();
    private HeartBeatThread mHeartBeatThread;

    private HeartBeatListener mHeartBeatListener = new HeartBeatListener() {
        @Override
        public void onStart() {
            for (HeartBeatListener listener : mHeartBeatListeners) {
                listener.onStart();
            }
        }

        @Override
        public void onStop() {
            // Cleared so startHeartBeat can create a new thread after the thread stops itself on
            // timeout.
            mHeartBeatThread = null;
            for (HeartBeatListener listener : mHeartBeatListeners) {
                listener.onStop();
            }
        }
    };

    /**
     * 注册心跳监听器
     *
     * @param listener 心跳监听器
     */
    void registerListener(HeartBeatListener listener) {
        mHeartBeatListeners.add(listener);
    }

    /**
     * 移除心跳监听器
     *
     * @param listener 心跳监听器
     */
    void unRegisterListener(HeartBeatListener listener) {
        mHeartBeatListeners.remove(listener);
    }

    /**
     * 开始心跳
     */
    void startHeartBeat() {
        if (mHeartBeatThread == null) {
            mHeartBeatThread = new HeartBeatThread(mHeartBeatListener);
            mHeartBeatThread.start();
        }
    }

    /**
     * 停止心跳
     *
     * @param isManual 是否执行手动停止
     */
    void stopHeartBeat(boolean isManual) {
        if (mHeartBeatThread != null) {
            mHeartBeatThread.interrupt(isManual);
            mHeartBeatThread = null;
        }
    }
}

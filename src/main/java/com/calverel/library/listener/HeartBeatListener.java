package com.calverel.library.listener;

/**
 * Start of the heartbeat thread, and its stop after the device stopped answering.
 */
public interface HeartBeatListener {
    void onStart();

    void onStop();
}

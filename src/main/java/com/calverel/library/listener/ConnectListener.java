package com.calverel.library.listener;

/**
 * Connection state of the device link. Success is reported only once the session is up.
 */
public interface ConnectListener {
    void onConnectSuccess();

    void onConnectFailed();

    void onDisconnectSuccess();

    void onConnectLost();
}

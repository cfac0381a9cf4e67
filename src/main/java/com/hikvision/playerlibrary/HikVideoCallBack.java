package com.hikvision.playerlibrary;

/**
 * Player events, always delivered on the main thread: code and name of the event, and for a
 * failure the player's or device's error code.
 */
public interface HikVideoCallBack {
    void onVideoSuccess(int code, String msg);

    void onVideoFailure(int code, String msg, int errorCode);
}

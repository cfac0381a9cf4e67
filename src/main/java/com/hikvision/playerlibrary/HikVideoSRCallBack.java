package com.hikvision.playerlibrary;

/**
 * Kept by HikRecordPlayer.setVideoSRCallBack; the player calls nothing on it.
 */
public interface HikVideoSRCallBack {
}

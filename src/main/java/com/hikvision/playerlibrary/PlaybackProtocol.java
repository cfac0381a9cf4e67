package com.hikvision.playerlibrary;

/**
 * How HikRecordPlayer fetches a recording: 0 NPClient with RTMP packets, 1 the device's private
 * protocol on port 7881 (PrivateProtocolThread), 2 NPClient over RTSP.
 */
public enum PlaybackProtocol {
    PLAYBACK_PROTOCOL_RTMP(0),
    PLAYBACK_PROTOCOL_PRIVATE(1),
    PLAYBACK_PROTOCOL_RTSP(2);

    private final int type;

    PlaybackProtocol(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

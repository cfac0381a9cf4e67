package com.hikvision.playerlibrary;

/**
 * How the preview players fetch the live picture: 0 NPClient over RTSP, 1 the device's private
 * protocol on port 9800 + channel (PrivateProtocolPreviewThread).
 */
public enum PreviewProtocol {
    PREVIEW_PROTOCOL_RTSP(0),
    PREVIEW_PROTOCOL_PRIVATE(1);

    private final int type;

    PreviewProtocol(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

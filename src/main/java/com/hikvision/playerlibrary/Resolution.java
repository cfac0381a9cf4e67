package com.hikvision.playerlibrary;

/**
 * Stream type sent in the playback request: 1 main stream, 2 sub stream.
 */
public enum Resolution {
    RESOLUTION_MAIN(1),
    RESOLUTION_SUB(2);

    private final int type;

    Resolution(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

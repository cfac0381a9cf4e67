package com.hikvision.playerlibrary;

/**
 * Container of a recording. PS takes its total time from the model, MP4 from the player.
 */
public enum PackageFormat {
    PACKAGE_FORMAT_PS(0),
    PACKAGE_FORMAT_MP4(1);

    private final int type;

    PackageFormat(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

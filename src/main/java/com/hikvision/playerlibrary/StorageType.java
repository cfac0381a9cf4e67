package com.hikvision.playerlibrary;

/**
 * How the device stores recordings. Pre-distributed (pre-allocated) files have a fixed size, so
 * their real length is read from the 40-byte media header that starts the stream.
 */
public enum StorageType {
    STORAGE_TYPE_NORMAL(0),
    STORAGE_TYPE_PRE_DISTRIBUTION(1);

    private final int type;

    StorageType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

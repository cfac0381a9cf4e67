/*
 * Carries a preview's channel number, read from the "chanNo" key, and its header size; missing
 * keys give 0.
 */
package com.calverel.library.pojo.media;

import org.json.JSONObject;

/**
 * 预览获取流id和头的长度
 */
public class PreviewInfo {
    private int channel;
    private int headerSize;

    public PreviewInfo(JSONObject jsonObjectData) {
        channel = jsonObjectData.optInt("chanNo");
        headerSize = jsonObjectData.optInt("headerSize");
    }

    public int getChannel() {
        return channel;
    }

    public int getHeaderSize() {
        return headerSize;
    }
}

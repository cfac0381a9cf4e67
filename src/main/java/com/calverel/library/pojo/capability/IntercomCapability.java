/*
 * Reads one channel's intercom audio options from a JSON object. The constructor fills the channel
 * number and five option lists, all through parseArray, and the getters return the stored arrays
 * without copying.
 */
package com.calverel.library.pojo.capability;

import org.json.JSONArray;
import org.json.JSONObject;

public class IntercomCapability {

    private int channel;
    private int[] audioEncodeMode;  //音频编码格式
    private int[] audioBitRate;  //音频码流 单位bps
    private int[] audioSamplingRate;  //音频采样率 单位Hz
    private int[] quantizeBit;  //量化位数 单位: bit
    private int[] soundTrack;  //声道 采样音频声道数

    public IntercomCapability(JSONObject json) {
        // The channel number is read from the key "chanNo" and becomes 0 when that key is absent.
        this.channel = json.optInt("chanNo");
        audioEncodeMode = parseArray(json, "audioEncodeMode");
        audioBitRate = parseArray(json, "audioBitRate");
        audioSamplingRate = parseArray(json, "audioSamplingRate");
        quantizeBit = parseArray(json, "quantizeBit");
        soundTrack = parseArray(json, "soundTrack");
    }

    public int getChannel() {
        return channel;
    }

    public int[] getAudioEncodeMode() {
        return audioEncodeMode;
    }

    public int[] getAudioBitRate() {
        return audioBitRate;
    }

    public int[] getAudioSamplingRate() {
        return audioSamplingRate;
    }

    public int[] getQuantizeBit() {
        return quantizeBit;
    }

    public int[] getSoundTrack() {
        return soundTrack;
    }

    /**
     * Returns null, not an empty array, when the key is absent, is not an array, or is empty.
     * Elements that cannot be read as ints become 0, so [8000, "x"] gives {8000, 0}.
     */
    private int[] parseArray(JSONObject json, String key) {
        int[] array = null;
        JSONArray arr = json.optJSONArray(key);
        if (arr != null && arr.length() > 0) {
            array = new int[arr.length()];
            for (int i=0;i<arr.length();i++) {
                array[i] = arr.optInt(i);
            }
        }

        return array;
    }
}

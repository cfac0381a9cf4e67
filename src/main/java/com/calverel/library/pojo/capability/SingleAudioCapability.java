/*
 * Turns one audio capability JSON object into a type number plus five integer lists (encode modes,
 * bit rates, sampling rates, quantize bits and sound tracks). Each list is filled by the shared
 * parseArray helper.
 */
package com.calverel.library.pojo.capability;

import org.json.JSONArray;
import org.json.JSONObject;

public class SingleAudioCapability {
    private int type;
    private int[] audioEncodeMode;
    private int[] audioBitRate;
    private int[] audioSamplingRate;
    private int[] quantizeBit;
    private int[] soundTrack;

    /**
     * Package-private, so only code in the same package can build it.
     */
    SingleAudioCapability(JSONObject jsonObject) {
        type = jsonObject.optInt("type");
        audioEncodeMode = parseArray(jsonObject, "audioEncodeMode");
        audioBitRate = parseArray(jsonObject, "audioBitRate");
        audioSamplingRate = parseArray(jsonObject, "audioSamplingRate");
        quantizeBit = parseArray(jsonObject, "quantizeBit");
        soundTrack = parseArray(jsonObject, "soundTrack");
    }

    /**
     * Returns null for a missing, non-array or empty key. Otherwise it copies each element with
     * optInt, so ["8", "x"] gives {8, 0}.
     */
    private int[] parseArray(JSONObject jsonObject, String key) {
        int[] result = null;
        JSONArray array = jsonObject.optJSONArray(key);
        if (array != null && array.length() > 0) {
            result = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                result[i] = array.optInt(i);
            }
        }
        return result;
    }

    public int getType() {
        return type;
    }

    /**
     * Each array getter may return null, and it hands out the stored array rather than a copy.
     */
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
}

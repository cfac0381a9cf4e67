/*
 * Reports which voice features a device supports, each as a flag read once from a JSON object.
 */
package com.calverel.library.pojo.capability.intellect;

import org.json.JSONObject;

public class VoiceCapability {
    /**
     * 是否支持语音控制
     */
    private boolean voiceControl;
    private boolean voiceTakePhoto;
    private boolean voiceAudioRecord;

    /**
     * A flag is true when its key exists, regardless of the stored value, and false otherwise.
     */
    public VoiceCapability(JSONObject info) {
        voiceControl = info.has("voiceControl");
        voiceTakePhoto = info.has("voiceTakePhoto");
        voiceAudioRecord = info.has("voiceAudioRecord");
    }

    public boolean isVoiceControl() {
        return voiceControl;
    }

    public boolean isVoiceTakePhoto() {
        return voiceTakePhoto;
    }

    public boolean isVoiceAudioRecord() {
        return voiceAudioRecord;
    }
}

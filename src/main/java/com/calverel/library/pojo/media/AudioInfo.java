/*
 * Holds voice-stream audio settings as nullable Integers: encoding mode, bit rate, sampling range,
 * quantize bit width and sound track. The constructor copies only the keys present in the JSON, so
 * a null field means its key was absent. The setters let a caller change values afterwards.
 */
package com.calverel.library.pojo.media;

import org.json.JSONObject;

/**
 * 语音流配置信息
 */

public class AudioInfo {
    /**
     * 音频编码模式
     */
    private Integer audioEncodeMode;
    /**
     * 音频码率
     */
    private Integer audioBitRate;
    /**
     * 音频采样范围
     */
    private Integer audioSamplingRange;
    /**
     * 音频位宽
     */
    private Integer quantizeBit;
    /**
     * 音轨
     */
    private Integer soundTrack;


    /**
     * Each field is guarded by has() so an absent key stays null instead of becoming 0. A key that
     * is present but not numeric still passes has(), and optInt stores 0. Example:
     * {"audioBitRate":64} sets audioBitRate to 64 and leaves the other four fields null.
     */
    public AudioInfo(JSONObject jsonObjectAudioInfo) {
        if (jsonObjectAudioInfo.has("audioEncodeMode")) {
            this.audioEncodeMode = jsonObjectAudioInfo.optInt("audioEncodeMode");
        }
        if (jsonObjectAudioInfo.has("audioBitRate")) {
            this.audioBitRate = jsonObjectAudioInfo.optInt("audioBitRate");
        }
        if (jsonObjectAudioInfo.has("audioSamplingRange")) {
            this.audioSamplingRange = jsonObjectAudioInfo.optInt("audioSamplingRange");
        }
        if (jsonObjectAudioInfo.has("quantizeBit")) {
            this.quantizeBit = jsonObjectAudioInfo.optInt("quantizeBit");
        }
        if (jsonObjectAudioInfo.has("soundTrack")) {
            this.soundTrack = jsonObjectAudioInfo.optInt("soundTrack");
        }
    }

    /**
     * A caller that unboxes these getters into int gets NullPointerException for any field absent
     * from the JSON.
     */
    public Integer getAudioEncodeMode() {
        return audioEncodeMode;
    }

    public void setAudioEncodeMode(Integer audioEncodeMode) {
        this.audioEncodeMode = audioEncodeMode;
    }

    public Integer getAudioBitRate() {
        return audioBitRate;
    }

    public void setAudioBitRate(Integer audioBitRate) {
        this.audioBitRate = audioBitRate;
    }

    public Integer getAudioSamplingRange() {
        return audioSamplingRange;
    }

    public void setAudioSamplingRange(Integer audioSamplingRange) {
        this.audioSamplingRange = audioSamplingRange;
    }

    public Integer getQuantizeBit() {
        return quantizeBit;
    }

    public void setQuantizeBit(Integer quantizeBit) {
        this.quantizeBit = quantizeBit;
    }

    public Integer getSoundTrack() {
        return soundTrack;
    }

    public void setSoundTrack(Integer soundTrack) {
        this.soundTrack = soundTrack;
    }
}

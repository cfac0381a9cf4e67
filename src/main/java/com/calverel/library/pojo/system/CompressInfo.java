/*
 * Carries ten integer encoding settings, either read from a JSON object whose keys match the field
 * names or built empty and filled through the setters. The object is mutable, so one instance can
 * be read, changed and passed on.
 */
package com.calverel.library.pojo.system;

import org.json.JSONObject;

public class CompressInfo {
    private int resolution;
    private int aspectRatio;
    private int encodeMode;
    private int packageFormat;
    private int bitRate;
    private int audioEncodeMode;
    private int audioBitRate;
    private int frameRate;
    private int audioSamplingRate;
    private int videoQuality;

    /**
     * Leaves every field at 0, the same state the JSON constructor gives for an object with none
     * of the keys.
     */
    public CompressInfo() {
    }

    /**
     * Each optInt falls back to 0 for an absent or non-numeric key; e.g. {"bitRate":4096} yields
     * bitRate 4096 and 0 for all nine other fields.
     */
    public CompressInfo(JSONObject obj) {
        this.resolution = obj.optInt("resolution");
        this.aspectRatio = obj.optInt("aspectRatio");
        this.encodeMode = obj.optInt("encodeMode");
        // packageFormat and the other integers are stored as given, with no check that the value
        // is one the encoder accepts.
        this.packageFormat = obj.optInt("packageFormat");
        this.bitRate = obj.optInt("bitRate");
        this.audioEncodeMode = obj.optInt("audioEncodeMode");
        this.audioBitRate = obj.optInt("audioBitRate");
        this.frameRate = obj.optInt("frameRate");
        this.audioSamplingRate = obj.optInt("audioSamplingRate");
        this.videoQuality = obj.optInt("videoQuality");
    }

    public int getResolution() {
        return resolution;
    }

    /**
     * Setters store the value as given, with no range check and no consistency check against other
     * fields, such as frameRate against resolution.
     */
    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public int getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public int getEncodeMode() {
        return encodeMode;
    }

    public void setEncodeMode(int encodeMode) {
        this.encodeMode = encodeMode;
    }

    public int getPackageFormat() {
        return packageFormat;
    }

    public void setPackageFormat(int packageFormat) {
        this.packageFormat = packageFormat;
    }

    public int getBitRate() {
        return bitRate;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public int getAudioEncodeMode() {
        return audioEncodeMode;
    }

    public void setAudioEncodeMode(int audioEncodeMode) {
        this.audioEncodeMode = audioEncodeMode;
    }

    public int getAudioBitRate() {
        return audioBitRate;
    }

    public void setAudioBitRate(int audioBitRate) {
        this.audioBitRate = audioBitRate;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public int getAudioSamplingRate() {
        return audioSamplingRate;
    }

    public void setAudioSamplingRate(int audioSamplingRate) {
        this.audioSamplingRate = audioSamplingRate;
    }

    public int getVideoQuality() {
        return videoQuality;
    }

    public void setVideoQuality(int videoQuality) {
        this.videoQuality = videoQuality;
    }
}

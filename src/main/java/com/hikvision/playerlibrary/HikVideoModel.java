/*
 * A mutable bag of settings handed to a player: each property is a private field with a plain
 * getter and setter, and no setter checks or copies what it is given. Unset properties stay null,
 * false or zero; the only preset is displayBuf at 15 frames. Start's preview step, for one, fills
 * only url, previewProtocol and textureView before it calls startPreview.
 */
package com.hikvision.playerlibrary;

import android.view.SurfaceView;
import android.view.TextureView;

/**
 * What a player is to play: the view to show it in, the url (a file name for playback, a channel
 * number for private preview, else an RTSP/RTMP address) and how to fetch and decode it.
 */
public class HikVideoModel {
    /**
     * Two view slots; the model itself does not require that exactly one of them is set, and both
     * may stay null.
     */
    private TextureView textureView;
    private SurfaceView surfaceView;
    /**
     * Read together with the protocol fields: the same text is a file name, a channel number or a
     * stream address depending on which player and protocol take the model.
     */
    private String url;
    private boolean hardDecode;
    private boolean playSound;
    /**
     * Playback and preview each have their own protocol field, so a model filled for one kind of
     * player can leave the other null.
     */
    private PlaybackProtocol playbackProtocol;
    private PreviewProtocol previewProtocol;
    private PackageFormat packageFormat;
    private StorageType storageType;
    /**
     * Null until set; nothing here falls back to a main or sub stream.
     */
    private Resolution resolution;
    // seconds
    private int totalTime;
    // frames buffered for display (debug mode of HikPreviewPlayer)
    private int displayBuf = 15;

    public TextureView getTextureView() {
        return textureView;
    }

    public void setTextureView(TextureView textureView) {
        this.textureView = textureView;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isHardDecode() {
        return hardDecode;
    }

    public void setHardDecode(boolean hardDecode) {
        this.hardDecode = hardDecode;
    }

    public boolean isPlaySound() {
        return playSound;
    }

    public void setPlaySound(boolean playSound) {
        this.playSound = playSound;
    }

    public PlaybackProtocol getPlaybackProtocol() {
        return playbackProtocol;
    }

    public void setPlaybackProtocol(PlaybackProtocol playbackProtocol) {
        this.playbackProtocol = playbackProtocol;
    }

    public PreviewProtocol getPreviewProtocol() {
        return previewProtocol;
    }

    public void setPreviewProtocol(PreviewProtocol previewProtocol) {
        this.previewProtocol = previewProtocol;
    }

    public PackageFormat getPackageFormat() {
        return packageFormat;
    }

    public void setPackageFormat(PackageFormat packageFormat) {
        this.packageFormat = packageFormat;
    }

    public StorageType getStorageType() {
        return storageType;
    }

    public void setStorageType(StorageType storageType) {
        this.storageType = storageType;
    }

    public Resolution getResolution() {
        return resolution;
    }

    public void setResolution(Resolution resolution) {
        this.resolution = resolution;
    }

    public int getTotalTime() {
        return totalTime;
    }

    /**
     * Stored as given, with no check on zero or negative values.
     */
    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getDisplayBuf() {
        return displayBuf;
    }

    /**
     * Stored as given; 15 stays until this is called.
     */
    public void setDisplayBuf(int displayBuf) {
        this.displayBuf = displayBuf;
    }
}

package com.calverel.library.listener;

/**
 * Progress of an HTTP upload from NetworkUtil.
 */
public interface UploadFileListener {
    void onUploading(long current, long total);

    /**
     * @param firstHttpLine the status line of the server's answer
     */
    void onSuccess(String firstHttpLine);

    /**
     * @param msg reason, may be null
     */
    void onFailure(String msg);
}

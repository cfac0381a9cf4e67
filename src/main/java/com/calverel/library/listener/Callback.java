package com.calverel.library.listener;

/**
 * Result of one request: the parsed reply on success, or the device's return code on failure.
 */
public interface Callback<T> {
    void onOperationSuccess(T result);

    void onOperationFail(com.calverel.library.Error error);
}

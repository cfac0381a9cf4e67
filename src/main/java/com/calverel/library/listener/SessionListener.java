/*
 * Receives the result of each session start and stop. A successful start carries the session's
 * details, and either failure carries the device's Error.
 */
package com.calverel.library.listener;

import com.calverel.library.Error;
import com.calverel.library.pojo.SessionInfo;

/**
 * Start and stop of the session (msgId 257/258).
 */
public interface SessionListener {
    void onStartSessionSuccess(SessionInfo sessionInfo);

    void onStartSessionFailed(Error e);

    void onStopSessionSuccess();

    void onStopSessionFailed(Error e);
}

/*
 * Builds the msgId 422 message that sends a channel's timelapse sample interval, playback frame
 * rate and total record time, and returns a CommonSuccess. Callers fill the fields through the
 * setters before asJsonObject serializes them.
 */
package com.calverel.library.request.storage;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class SetTimelapseInfoRequest extends Request<CommonSuccess> {

    /**
     * Primitive, so it is 0 until setChannel is called.
     */
    private int channel;
    /**
     * Boxed, unlike channel, so an unset value stays null and is handed to putJSON as null rather
     * than 0.
     */
    private Integer sampleInterval;
    private Integer playFrameRate;
    private Integer totalRecordTime;

    public void setChannel(int channel) {
        this.channel = channel;
    }
    public void setSampleInterval(Integer sampleInterval) {
        this.sampleInterval = sampleInterval;
    }

    public void setPlayFrameRate(Integer playFrameRate) {
        this.playFrameRate = playFrameRate;
    }

    public void setTotalRecordTime(Integer totalRecordTime) {
        this.totalRecordTime = totalRecordTime;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 422);
        putJSON(jsonObject, "chanNo", channel);
        putJSON(jsonObject, "sampleInterval", sampleInterval);
        putJSON(jsonObject, "playFrameRate", playFrameRate);
        putJSON(jsonObject, "totalRecordTime", totalRecordTime);
        return jsonObject;
    }

    @Override
    public CommonSuccess createResult(JSONObject jsonObject) {
        // The reply is not read; the result is built from 0 and the same msgId 422.
        return new CommonSuccess(0,422);
    }
}

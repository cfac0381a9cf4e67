/*
 * Sends channel, year and month with message id 2306 and returns the reply's "recordStatus"
 * number.
 */
package com.calverel.library.request.file;

import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetRecordStatusByMonthRequest extends Request<Integer> {

    private int channel;
    private int year;
    private int month;

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 2306);
        // Year and month are not range-checked; whatever the setters received is sent as is, and 0
        // is sent for any setter not called.
        putJSON(jsonObject, "chanNo", this.channel);
        putJSON(jsonObject, "year", this.year);
        putJSON(jsonObject, "month", this.month);
        return jsonObject;
    }

    @Override
    public Integer createResult(JSONObject jsonObject) {
        // optInt returns 0 when "recordStatus" is absent or not numeric, so a result of 0 cannot
        // be told apart from a missing field.
        return jsonObject.optInt("recordStatus");
    }
}

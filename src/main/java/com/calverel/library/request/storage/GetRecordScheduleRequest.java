/*
 * Asks for the record schedule of one channel on one day with msgId 406 and parses the whole reply
 * into a RecordSchedule.
 */
package com.calverel.library.request.storage;

import com.calverel.library.pojo.storage.RecordSchedule;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetRecordScheduleRequest extends Request<RecordSchedule> {

    private int day;
    private int chanNo;

    public void setDay(int day) {
        this.day = day;
    }

    public void setChanNo(int chanNo) {
        this.chanNo = chanNo;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        // day and chanNo are plain ints, so an unset value is sent as 0.
        putJSON(object, "day", day);
        putJSON(object, "chanNo", chanNo);
        putJSON(object, "msgId", 406);
        return object;
    }

    @Override
    public RecordSchedule createResult(JSONObject object) {
        return new RecordSchedule(object);
    }
}

/*
 * Writes a full record schedule for one channel with msgId 407, turning the RecordSchedule's days
 * and their time slots into nested JSON arrays.
 */
package com.calverel.library.request.storage;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.pojo.storage.RecordSchedule;
import com.calverel.library.request.Request;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetRecordScheduleRequest extends Request<CommonSuccess> {

    /**
     * Must be set before asJsonObject, which reads its channel and its schedule list without a
     * null check.
     */
    private RecordSchedule mRecordSchedule;

    public void setRecordSchedule(RecordSchedule recordSchedule) {
        this.mRecordSchedule = recordSchedule;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 407);
        putJSON(object, "chanNo", mRecordSchedule.getChanNo());
        JSONArray array = new JSONArray();
        // Each Schedule becomes one entry of listing that holds its day and a timeslots array; one
        // day with two slots gives listing=[{day, timeslots:[slot, slot]}].
        for (RecordSchedule.Schedule schedule : mRecordSchedule.getSchedule()) {
            JSONObject jsonObject = new JSONObject();
            putJSON(jsonObject, "day", schedule.getDay());
            List<RecordSchedule.TimeSlot> timeSlots = schedule.getTimeSlots();
            JSONArray jsonArray = new JSONArray();
            for (RecordSchedule.TimeSlot timeSlot : timeSlots) {
                JSONObject jO = new JSONObject();
                putJSON(jO, "type", timeSlot.getType());
                putJSON(jO, "startTime", timeSlot.getStartTime());
                putJSON(jO, "endTime", timeSlot.getEndTime());
                jsonArray.put(jO);
            }
            putJSON(jsonObject, "timeslots", jsonArray);
            array.put(jsonObject);
        }
        putJSON(object, "listing", array);
        return object;
    }

    @Override
    public CommonSuccess createResult(JSONObject object) {
        // The reply is not read; the result is fixed to 0 and 407.
        return new CommonSuccess(0, 407);
    }
}

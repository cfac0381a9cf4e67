/*
 * Serialises a whole TimeInfo into a msgId 599 request and parses the reply into a CommonSuccess.
 * setTimeInfo must be called before asJsonObject, because asJsonObject reads mTimeInfo without a
 * null check.
 */
package com.calverel.library.request.time;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.pojo.time.TimeInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class SetTimeInfoRequest extends Request<CommonSuccess> {

    /**
     * Holds the caller's object by reference, so changes made to it after setTimeInfo show up in
     * the next asJsonObject call.
     */
    private TimeInfo mTimeInfo;

    public void setTimeInfo(TimeInfo TimeInfo) {
        mTimeInfo = TimeInfo;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject root = new JSONObject();
        putJSON(root, "msgId", 599);
        putJSON(root, "dateTime", mTimeInfo.getDateTime());
        putJSON(root, "startDate", mTimeInfo.getStartDate());
        putJSON(root, "startTime", mTimeInfo.getStartTime());
        putJSON(root, "endDate", mTimeInfo.getEndDate());
        putJSON(root, "endTime", mTimeInfo.getEndTime());
        putJSON(root, "DSTBias", mTimeInfo.getDSTBias());
        putJSON(root, "timeZone", mTimeInfo.getTimeZone());
        // DST is encoded as 1 or 0, the same as in SetDaylightTimeRequest.
        putJSON(root, "DST", mTimeInfo.isDST() ? 1 : 0);
        return root;
    }

    @Override
    public CommonSuccess createResult(JSONObject jsonObject) {
        return new CommonSuccess(jsonObject);
    }
}

/*
 * Builds message 925, which sends driving-time limits for a channel. These are the daylight, night
 * and whole-day maximum driving times, the minimum rest time, and the start and end of the
 * daylight window. Values are copied from DriveTooLongInfo without checks, and the reply is not
 * read.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.pojo.intellect.DriveTooLongInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class SetDriveTooLongInfoRequest extends Request<CommonSuccess> {
    private int channel;
    private DriveTooLongInfo driveTooLongInfo;

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setDriveTooLongInfo(DriveTooLongInfo driveTooLongInfo) {
        this.driveTooLongInfo = driveTooLongInfo;
    }

    @Override
    public JSONObject asJsonObject() {
        // setDriveTooLongInfo must be called first, because every getter is invoked on that object
        // without a null check.
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 925);
        putJSON(jsonObject, "chanNo", channel);
        putJSON(jsonObject, "daylightDrivingTimeMax", driveTooLongInfo.getDaylightDrivingTimeMax());
        putJSON(jsonObject, "nightDrivingTimeMax", driveTooLongInfo.getNightDrivingTimeMax());
        putJSON(jsonObject, "restTimeMin", driveTooLongInfo.getRestTimeMin());
        putJSON(jsonObject, "allDayDrivingTimeMax", driveTooLongInfo.getAllDayDrivingTimeMax());
        putJSON(jsonObject, "daylightStartTime", driveTooLongInfo.getDaylightStartTime());
        putJSON(jsonObject, "daylightEndTime", driveTooLongInfo.getDaylightEndTime());
        return jsonObject;
    }

    @Override
    public CommonSuccess createResult(JSONObject jsonObject) {
        return new CommonSuccess(0, 925);
    }
}

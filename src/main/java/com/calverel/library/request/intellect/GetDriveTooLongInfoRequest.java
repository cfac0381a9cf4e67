/*
 * Sends msgId 924 with a channel number, and hands the whole reply to DriveTooLongInfo for
 * parsing. The channel must be set before asJsonObject runs.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.intellect.DriveTooLongInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetDriveTooLongInfoRequest extends Request<DriveTooLongInfo> {

    /**
     * Defaults to 0, so leaving setChannel out sends chanNo 0.
     */
    private int channel;


    public GetDriveTooLongInfoRequest(){
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject j = new JSONObject();
        putJSON(j,"msgId", 924);
        putJSON(j,"chanNo",channel);
        return j;
    }

    @Override
    public DriveTooLongInfo createResult(JSONObject json) {
        // No checks are made on the reply before construction.
        return new DriveTooLongInfo(json);
    }
}

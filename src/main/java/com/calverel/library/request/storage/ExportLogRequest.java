/*
 * Builds the msgId 411 message that exports logs to a named device, optionally limited to a time
 * slot, and parses the reply into a CommonSuccess.
 */
package com.calverel.library.request.storage;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.pojo.TimeSlot;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class ExportLogRequest extends Request<CommonSuccess>{
    private String exportDevice;
    private TimeSlot timeSlot;

    public void setExportDevice(String exportDevice) {
        this.exportDevice = exportDevice;
    }

    public void setTimeSlot(TimeSlot timeSlot) {
        this.timeSlot = timeSlot;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 411);
        putJSON(object, "exportDevice", exportDevice);
        // The timeSlot key is added only when a slot was set; with no slot the message carries
        // just msgId and exportDevice.
        if (timeSlot != null){
            // The slot is flattened into a nested object that holds startTime and endTime exactly
            // as TimeSlot's getters return them.
            JSONObject jo = new JSONObject();
            putJSON(jo, "startTime", timeSlot.getStartTime());
            putJSON(jo, "endTime", timeSlot.getEndTime());
            putJSON(object, "timeSlot", jo);
        }
        return object;
    }

    @Override
    public CommonSuccess createResult(JSONObject object) {
        return new CommonSuccess(object);
    }
}

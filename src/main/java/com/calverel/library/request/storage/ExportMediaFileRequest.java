/*
 * Builds the msgId 410 message that exports media from one channel to a named device. The
 * selection can be given as a file list, a time slot, both or neither, because each is sent only
 * when it is set.
 */
package com.calverel.library.request.storage;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.pojo.TimeSlot;
import com.calverel.library.request.Request;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExportMediaFileRequest extends Request<CommonSuccess> {

    private String exportDevice;
    /**
     * chanNo is always sent and is 0 when setChanNo was never called.
     */
    private int chanNo;
    private TimeSlot timeSlot;
    private List<String> fileList;

    public void setExportDevice(String exportDevice) {
        this.exportDevice = exportDevice;
    }

    public void setChanNo(int chanNo) {
        this.chanNo = chanNo;
    }

    public void setTimeSlot(TimeSlot timeSlot) {
        this.timeSlot = timeSlot;
    }

    public void setFileList(List<String> fileList) {
        this.fileList = fileList;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 410);
        putJSON(object, "exportDevice", exportDevice);
        putJSON(object, "chanNo", chanNo);
        // A null list leaves out the fileList key entirely, while an empty list still produces an
        // empty array.
        if (fileList != null){
            putJSON(object, "fileList", new JSONArray(fileList));
        }
        if (timeSlot != null){
            JSONObject jo = new JSONObject();
            putJSON(jo, "startTime", timeSlot.getStartTime());
            putJSON(jo, "endTime", timeSlot.getEndTime());
            putJSON(object, "timeSlot", jo);
        }
        return object;
    }

    @Override
    public CommonSuccess createResult(JSONObject object) {
        // The reply object is not read; the result is always built from 0 and 410.
        return new CommonSuccess(0, 410);
    }
}

/*
 * Builds a paged, filtered listing request with message id 2303 and turns the reply into a
 * MediaFileList. Callers set the filter and paging fields through the setters, in any order,
 * before asJsonObject reads them all at once. createResult does not pick fields out of the reply;
 * it passes the whole response object to MediaFileList.
 */
package com.calverel.library.request.file;

import com.calverel.library.pojo.file.MediaFileList;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetAudioListRequest extends Request<MediaFileList> {

    /**
     * If a setter is never called, its int field stays 0 and its time string stays null;
     * asJsonObject writes all seven fields anyway.
     */
    private int index;
    private int type;
    private int chanNo;
    private String startTime;
    private String stopTime;
    private int pageSize;
    private int order;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setChanNo(int chanNo) {
        this.chanNo = chanNo;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 2303);
        // The field order here only sets the order of the put calls; it does not change which keys
        // end up in the object.
        putJSON(jsonObject, "index", this.index);
        putJSON(jsonObject, "type", this.type);
        putJSON(jsonObject, "chanNo", this.chanNo);
        putJSON(jsonObject, "startTime", this.startTime);
        putJSON(jsonObject, "stopTime", this.stopTime);
        putJSON(jsonObject, "pageSize", this.pageSize);
        putJSON(jsonObject, "order", this.order);
        return jsonObject;
    }

    @Override
    public MediaFileList createResult(JSONObject jsonObject) {
        return new MediaFileList(jsonObject);
    }
}

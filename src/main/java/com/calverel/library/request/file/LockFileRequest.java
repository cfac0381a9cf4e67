/*
 * Sends file names under "list" with message id 2307 and returns the reply's "count", which is 0
 * when absent.
 */
package com.calverel.library.request.file;

import com.calverel.library.request.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LockFileRequest extends Request<Integer> {

    private List<String> fileList;

    public LockFileRequest() {
        fileList = new ArrayList<>();
    }

    /**
     * Appends rather than replaces, so two calls send both lists in call order with repeats kept.
     * A null argument throws a NullPointerException from addAll.
     */
    public void setFileList(List<String> fileList) {
        this.fileList.addAll(fileList);
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 2307);
        // The list starts empty in the constructor, so an empty "list" array is sent even if
        // setFileList is never called.
        putJSON(jsonObject, "list", new JSONArray(this.fileList));
        return jsonObject;
    }

    @Override
    public Integer createResult(JSONObject jsonObject) {
        return jsonObject.optInt("count");
    }
}

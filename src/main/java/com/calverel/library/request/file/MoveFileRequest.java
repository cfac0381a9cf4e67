/*
 * Sends file names under "files" with message id 2312. The result is always a CommonSuccess built
 * from 0 and the same id, never from the response.
 */
package com.calverel.library.request.file;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoveFileRequest extends Request<CommonSuccess> {

    private List<String> fileList;

    public void setFileList(List<String> fileList) {
        // The caller's list is stored by reference, so changes made to it before asJsonObject runs
        // appear in the request.
        this.fileList = fileList;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 2312);
        // With no list set, the "files" key is omitted.
        if (this.fileList != null) {
            putJSON(jsonObject, "files", new JSONArray(this.fileList));
        }
        return jsonObject;
    }

    @Override
    public CommonSuccess createResult(JSONObject jsonObject) {
        return new CommonSuccess(0, 2312);
    }
}

/*
 * Builds a request with message id 2304 that carries a list of file names. The reply is wrapped in
 * a DeleteFile built from the whole response object.
 */
package com.calverel.library.request.file;

import com.calverel.library.pojo.file.DeleteFile;
import com.calverel.library.request.Request;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeleteFileListRequest extends Request<DeleteFile> {

    private List<String> fileList;

    public void setFileList(List<String> fileList) {
        this.fileList = fileList;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 2304);
        // If no list was set, the "list" key is left out entirely rather than sent as an empty
        // array.
        if (this.fileList != null) {
            putJSON(jsonObject, "list", new JSONArray(this.fileList));
        }
        return jsonObject;
    }

    @Override
    public DeleteFile createResult(JSONObject jsonObject) {
        return new DeleteFile(jsonObject);
    }
}

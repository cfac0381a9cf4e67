/*
 * Builds the msgId 414 message that exports configuration of a given type to a named export device
 * and file name.
 */
package com.calverel.library.request.storage;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class ExportConfigRequest extends Request<CommonSuccess> {
    private int type;
    private String exportDevice;
    private String fileName;

    public void setType(int type) {
        this.type = type;
    }

    public void setExportDevice(String exportDevice) {
        this.exportDevice = exportDevice;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 414);
        putJSON(object, "type", type);
        putJSON(object, "exportDevice", exportDevice);
        // Both strings reach putJSON exactly as set, so an unset device or file name is passed as
        // null.
        putJSON(object, "fileName", fileName);
        return object;
    }

    @Override
    public CommonSuccess createResult(JSONObject object) {
        // The reply object is not consulted; the result is fixed to 0 and 414.
        return new CommonSuccess(0, 414);
    }
}

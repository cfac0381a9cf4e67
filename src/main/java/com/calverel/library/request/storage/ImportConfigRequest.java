/*
 * Builds the msgId 415 message that imports configuration of a given type from a file on a named
 * import device. It mirrors ExportConfigRequest, with importDevice in place of exportDevice.
 */
package com.calverel.library.request.storage;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class ImportConfigRequest extends Request<CommonSuccess> {
    private int type;
    private String importDevice;
    private String fileName;

    public void setType(int type) {
        this.type = type;
    }

    public void setImportDevice(String importDevice) {
        this.importDevice = importDevice;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 415);
        putJSON(object, "type", type);
        putJSON(object, "importDevice", importDevice);
        // The device and file name go out as set, or as null when their setters were skipped.
        putJSON(object, "fileName", fileName);
        return object;
    }

    @Override
    public CommonSuccess createResult(JSONObject object) {
        // The reply is not read; the result always comes from 0 and 415.
        return new CommonSuccess(0, 415);
    }
}

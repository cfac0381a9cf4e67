/*
 * Writes storage settings with msgId 499 by copying four values from a StorageParamInfo, and
 * parses the reply into a CommonSuccess.
 */
package com.calverel.library.request.storage;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.pojo.storage.StorageParamInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class SetStorageSettingRequest extends Request<CommonSuccess> {
    /**
     * Must be set before asJsonObject runs, because every value is read from it without a null
     * check.
     */
    private StorageParamInfo mStorageParamInfo;

    public void setStorageParamInfo(StorageParamInfo storageParamInfo) {
        this.mStorageParamInfo = storageParamInfo;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 499);
        // Only clipDuration, microphone, cycleRecord and subRec are sent; nothing else in the
        // StorageParamInfo reaches the message.
        putJSON(object, "clipDuration", mStorageParamInfo.getClipDuration());
        putJSON(object, "microphone", mStorageParamInfo.getMicrophone());
        putJSON(object, "cycleRecord", mStorageParamInfo.getCycleRecord());
        putJSON(object, "subRec", mStorageParamInfo.getSubRec());
        return object;
    }

    @Override
    public CommonSuccess createResult(JSONObject object) {
        return new CommonSuccess(object);
    }
}

/*
 * Reads the storage settings with a parameterless msgId 498 query and returns them as a
 * StorageParamInfo. SetStorageSettingRequest sends values of that same type back with msgId 499.
 */
package com.calverel.library.request.storage;

import com.calverel.library.pojo.storage.StorageParamInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetStorageSettingRequest extends Request<StorageParamInfo> {
    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 498);
        return object;
    }

    @Override
    public StorageParamInfo createResult(JSONObject object) {
        return new StorageParamInfo(object);
    }
}

/*
 * Queries information about one storage driver, named by driver, with msgId 402 and builds an
 * SDInfo from the whole reply.
 */
package com.calverel.library.request.storage;

import com.calverel.library.pojo.storage.SDInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetSDInfoRequest extends Request<SDInfo> {

    private String driver;

    public void setDriver(String driver) {
        this.driver = driver;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 402);
        // The driver string is sent exactly as it was given to setDriver, or as null if it was
        // never set.
        putJSON(object, "driver", driver);
        return object;
    }

    @Override
    public SDInfo createResult(JSONObject object) {
        return new SDInfo(object);
    }
}

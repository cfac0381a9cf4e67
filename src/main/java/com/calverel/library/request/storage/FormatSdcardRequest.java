/*
 * Builds the msgId 405 message that formats the storage driver named by driver and sends the card
 * password along with it.
 */
package com.calverel.library.request.storage;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class FormatSdcardRequest extends Request<CommonSuccess> {

    private String driver;
    private String password;

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 405);
        putJSON(object, "driver", driver);
        // The password goes out under the key sdPasswd, the same key that the lock and password
        // requests use.
        putJSON(object, "sdPasswd", password);
        return object;
    }

    @Override
    public CommonSuccess createResult(JSONObject object) {
        return new CommonSuccess(0, 405);
    }
}

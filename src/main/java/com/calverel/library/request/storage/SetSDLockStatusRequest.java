/*
 * Builds the msgId 403 message that changes the lock state of one storage driver. It sends the
 * card password, an encrypt value and a reset flag, and parses the reply into a CommonSuccess.
 */
package com.calverel.library.request.storage;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/*
    设置SD锁
 */
public class SetSDLockStatusRequest extends Request<CommonSuccess>{

    private String sdPassword;
    private String sdEncrypt;
    private boolean reset;
    private String driver;

    public void setSdPassword(String sdPassword) {
        this.sdPassword = sdPassword;
    }

    public void setSdEncrypt(String sdEncrypt) {
        this.sdEncrypt = sdEncrypt;
    }

    public void setReset(boolean reset) {
        this.reset = reset;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 403);
        putJSON(object, "sdPasswd", sdPassword);
        putJSON(object, "SDEncrypt", sdEncrypt);
        // reset goes out as the string "true" or "false" through String.valueOf, not as a boolean
        // and not as 1 or 0 like the enable flags elsewhere.
        putJSON(object, "reset", String.valueOf(reset));
        putJSON(object, "driver", driver);
        return object;
    }

    @Override
    public CommonSuccess createResult(JSONObject object) {
        return new CommonSuccess(object);
    }
}

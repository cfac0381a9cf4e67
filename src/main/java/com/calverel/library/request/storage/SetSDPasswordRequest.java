/*
 * Builds the msgId 404 message that changes the password of one storage driver from oldPasswd to
 * sdPasswd, and parses the reply into a CommonSuccess.
 */
package com.calverel.library.request.storage;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/*
    设置SD卡密码
 */
public class SetSDPasswordRequest extends Request<CommonSuccess>{

    private String oldPassword;
    private String sdPassword;
    private String driver;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setSdPassword(String sdPassword) {
        this.sdPassword = sdPassword;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 404);
        // The old and the new password are both sent as plain string fields, and each is null if
        // its setter was not called.
        putJSON(object, "oldPasswd", oldPassword);
        putJSON(object, "sdPasswd", sdPassword);
        putJSON(object, "driver", driver);
        return object;
    }

    @Override
    public CommonSuccess createResult(JSONObject object) {
        return new CommonSuccess(object);
    }
}

/*
 * Sends the SD card unmount command with a driver value and card password, and wraps the reply in
 * a CommonSuccess built from the response JSON.
 */
package com.calverel.library.request.storage;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/** Unmount SD (msgId 423) */
public class UnmountRequest extends Request<CommonSuccess> {

  private String driver;
  private String sdPassword;

  public void setDriver(String driver) {
    this.driver = driver;
  }

  public void setSdPassword(String sdPassword) {
    this.sdPassword = sdPassword;
  }

  @Override public JSONObject asJsonObject() {
    JSONObject jsonObject = new JSONObject();
    putJSON(jsonObject, "msgId", 423);
    putJSON(jsonObject, "driver", driver);
    // The password goes out under the key sdPasswd, not the field's name.
    putJSON(jsonObject, "sdPasswd", sdPassword);

    return jsonObject;
  }

  @Override public CommonSuccess createResult(JSONObject jsonObject) {
    return new CommonSuccess(jsonObject);
  }
}

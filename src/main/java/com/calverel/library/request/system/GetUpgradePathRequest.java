/*
 * Asks for upgrade path information with msgId 2207, passing a device and a flag, and parses the
 * reply into an UpgradePath.
 */
package com.calverel.library.request.system;

import com.calverel.library.pojo.system.UpgradePath;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/** Get upgrade information (msgId 2207) */
public class GetUpgradePathRequest extends Request<UpgradePath> {

  /**
   * Boxed so it can be left null, while flag is a primitive that defaults to 0.
   */
  private Integer device;
  private int flag;

  public void setDevice(Integer device) {
    this.device = device;
  }

  public void setFlag(int flag) {
    this.flag = flag;
  }

  @Override public JSONObject asJsonObject() {
    JSONObject jsonObject = new JSONObject();
    putJSON(jsonObject, "msgId", 2207);
    putJSON(jsonObject, "device", device);
    putJSON(jsonObject, "flag", flag);
    return jsonObject;
  }

  @Override public UpgradePath createResult(JSONObject jsonObject) {
    return new UpgradePath(jsonObject);
  }
}

/*
 * Reads one platform entry from a JSON object. It holds a type, a count, an option list of ints,
 * and a PlatformDetail for each element of "platformDetail". NetworkCapability creates one of
 * these for each element of its "platformInfo" array.
 */
package com.calverel.library.pojo.capability;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlatformConfigInfo {

    private int platformType;  //  派遣平台类型
    private int platformCount;  //  接入配置的平台数量
    private int[] platformOption;  //  派遣平台配置信息
    private PlatformDetail[] platformDetail;  //  派遣平台配置的详细信息

    public PlatformDetail[] getPlatformDetail() {
        return platformDetail;
    }

    public int[] getPlatformOption() {
        return platformOption;
    }

    public int getPlatformCount() {
        return platformCount;
    }

    public int getPlatformType() {
        return platformType;
    }

    /**
     * This constructor is package-private. The type and count become 0 when their keys are absent.
     */
    PlatformConfigInfo(JSONObject json) {
        this.platformType = json.optInt("platformType");
        this.platformCount = json.optInt("platformCount");

        // An absent, non-array or empty "platformOption" leaves platformOption null. Non-numeric
        // elements become 0.
        JSONArray opts = json.optJSONArray("platformOption");
        if (opts != null && opts.length() > 0) {
            this.platformOption = new int[opts.length()];
            for (int i=0;i<opts.length();i++) {
                this.platformOption[i] = opts.optInt(i);
            }
        }

        // platformDetail stays null when the list is absent or empty. Each element is passed
        // through optJSONObject, so an element that is not an object reaches PlatformDetail as
        // null.
        JSONArray units = json.optJSONArray("platformDetail");
        if (units != null && units.length() > 0) {
            this.platformDetail = new PlatformDetail[units.length()];
            for (int i=0;i<units.length();i++) {
                this.platformDetail[i] = new PlatformDetail(units.optJSONObject(i));
            }
        }
    }

}

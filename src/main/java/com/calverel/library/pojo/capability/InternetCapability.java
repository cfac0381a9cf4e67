/*
 * Reads one mobile-network (4G/APN) capability entry from a JSON object. Scalars, flags, an MTU
 * Range and two option lists are all set in the constructor, which NetworkCapability calls when
 * its JSON holds an "internet" object. The getters hand back the stored values, and arrays are not
 * copied.
 */
package com.calverel.library.pojo.capability;

import com.calverel.library.pojo.Range;

import org.json.JSONArray;
import org.json.JSONObject;

public class InternetCapability {

    private int type;  //  网络类型
    private boolean enable;  //  是否启用
    private boolean apn;  //  APN是否显示
    private boolean telephone;  //  完整拨号号码是否显示
    private boolean userName;  //  账号/密码 是否显示
    private Range mtu;  //  最大传输单元(MTU) 可支持的取值范围，单位字节(byte)
    private int[] verify;  //   认证
    private int[] band;  //   波段
    private boolean signal;  //  是否获取信号强度
    private boolean ip;  //  是否获取IP地址
    private boolean simStatus;  // 是否获取SIM状态
    private boolean standardStatus;
    private boolean modelStatus;

    public InternetCapability(JSONObject json) {
        this.type = json.optInt("type");
        // Only the presence of "enable" is tested, so {"enable":0} still gives true.
        this.enable = json.has("enable");
        this.apn = json.optInt("apn") == 1;
        this.telephone = json.optInt("telephone") == 1;
        // The JSON key is the lowercase "username", not the field's spelling.
        this.userName = json.optInt("username") == 1;
        // mtu stays null when the key is absent, so callers must check getMtu() before use.
        if (json.has("mtu")) {
            this.mtu = new Range(json.optJSONObject("mtu"));
        }
        this.verify = parseArray(json, "verify");
        this.band = parseArray(json, "band");
        this.signal = json.optInt("signal") == 1;
        // The key here is the uppercase "IP".
        this.ip = json.optInt("IP") == 1;
        this.simStatus = json.optInt("simStatus") == 1;
        this.standardStatus = json.optInt("standardStatus") == 1;
        this.modelStatus = json.optInt("modelStatus") == 1;
    }

    /**
     * Gives null for an absent, non-array or empty list. Unreadable elements become 0.
     */
    private int[] parseArray(JSONObject json, String key) {
        int[] array = null;
        JSONArray arr = json.optJSONArray(key);
        if (arr != null && arr.length() > 0) {
            array = new int[arr.length()];
            for (int i=0;i<arr.length();i++) {
                array[i] = arr.optInt(i);
            }
        }

        return array;
    }

    public int getType() {
        return type;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isApn() {
        return apn;
    }

    public boolean isTelephone() {
        return telephone;
    }

    public boolean isUserName() {
        return userName;
    }

    public Range getMtu() {
        return mtu;
    }

    public int[] getVerify() {
        return verify;
    }

    public int[] getBand() {
        return band;
    }

    public boolean isSignal() {
        return signal;
    }

    public boolean isIp() {
        return ip;
    }

    public boolean isSimStatus() {
        return simStatus;
    }

    public boolean isStandardStatus() {
        return standardStatus;
    }

    public boolean isModelStatus() {
        return modelStatus;
    }
}

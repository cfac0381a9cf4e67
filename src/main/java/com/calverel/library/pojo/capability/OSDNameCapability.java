/*
 * Holds the count and maximum length of logo names, read from "num" and "maxLen", each 0 when
 * absent.
 */
package com.calverel.library.pojo.capability;

import org.json.JSONObject;

public class OSDNameCapability {

    private int num;  //  LOGO名称的数量
    private int maxLen;  //  LOGO名称最大长度

    public OSDNameCapability(JSONObject json) {
        this.num = json.optInt("num");
        this.maxLen = json.optInt("maxLen");
    }

    public int getNum() {
        return num;
    }

    public int getMaxLen() {
        return maxLen;
    }
}

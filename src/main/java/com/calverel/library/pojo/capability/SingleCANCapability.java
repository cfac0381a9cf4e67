/*
 * Reads one CAN capability entry from JSON: a type number and three flags.
 */
package com.calverel.library.pojo.capability;

import org.json.JSONObject;

public class SingleCANCapability {
    private int type;
    private boolean onFlg;
    private boolean offFlg;
    private boolean inputFlg;

    public SingleCANCapability(JSONObject jsonObject) {
        type = jsonObject.optInt("type");
        // Each flag is true only when its value is exactly 1; 0, 2, an absent key or a non-numeric
        // value all give false.
        onFlg = jsonObject.optInt("onFlg") == 1;
        offFlg = jsonObject.optInt("offFlg") == 1;
        inputFlg = jsonObject.optInt("inputFlg") == 1;
    }

    public int getType() {
        return type;
    }

    public boolean isOnFlg() {
        return onFlg;
    }

    public boolean isOffFlg() {
        return offFlg;
    }

    public boolean isInputFlg() {
        return inputFlg;
    }
}

/*
 * Reads one position entry from JSON into fields that only getters expose; a missing or
 * non-numeric type, positionX or positionY becomes 0, since optInt falls back to zero.
 */
package com.calverel.library.pojo.system;

import org.json.JSONObject;

/**
 * Where one OSD item is drawn, one element of "positionInfos".
 */
public class OSDPosition {
    private int type;
    private int positionX;
    private int positionY;

    OSDPosition(JSONObject obj) {
        type = obj.optInt("type");
        positionX = obj.optInt("positionX");
        positionY = obj.optInt("positionY");
    }

    public int getType() {
        return type;
    }

    public int getPositionX() {
        return positionX;
    }

    public int getPositionY() {
        return positionY;
    }
}

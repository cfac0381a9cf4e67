package com.calverel.library.pojo.system;

import org.json.JSONObject;

/**
 * Reply to msgId 4: the G-sensor's acceleration on its three axes.
 */
public class GSensorData {
    private double x;
    private double y;
    private double z;

    public GSensorData(JSONObject obj) {
        x = obj.optDouble("x", 0);
        y = obj.optDouble("y", 0);
        z = obj.optDouble("z", 0);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }
}

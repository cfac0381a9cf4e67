package com.calverel.library.pojo;

import org.json.JSONObject;

/**
 * One {x, y} vertex of an area polygon, in the device's 0..100 coordinates. A null object gives
 * 0,0.
 */
public class Point {
    private int x;
    private int y;

    public Point(JSONObject obj) {
        if (obj != null) {
            x = obj.optInt("x");
            y = obj.optInt("y");
        }
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}

/*
 * Parses one channel's detection areas into nested lists of android.graphics.Point, one inner list
 * per polygon. PFSInfo builds the library's own Point; this class builds platform Points instead,
 * and it drops any vertex that is not a JSON object.
 */
package com.calverel.library.pojo.intellect;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The detection areas of one channel: {chanNo, type, area:[[{x, y}...]...]}, each polygon a list
 * of android.graphics.Point.
 */
public class AreaInfo {
    private int channel;
    private int type;
    /**
     * Starts empty, so getArea returns an empty list rather than null when "area" is absent.
     */
    private List<List<Point>> area = new ArrayList<>();

    public AreaInfo(JSONObject obj) {
        channel = obj.optInt("chanNo");
        type = obj.optInt("type");
        JSONArray polygons = obj.optJSONArray("area");
        if (polygons != null) {
            for (int i = 0; i < polygons.length(); i++) {
                List<Point> points = new ArrayList<>();
                // A polygon element that is not an array still adds an empty point list, so
                // polygon positions stay aligned with the reply's indexes.
                JSONArray array = polygons.optJSONArray(i);
                for (int j = 0; array != null && j < array.length(); j++) {
                    JSONObject jo = array.optJSONObject(j);
                    if (jo != null) {
                        // A vertex missing x or y reads that coordinate as 0.
                        points.add(new Point(jo.optInt("x"), jo.optInt("y")));
                    }
                }
                area.add(points);
            }
        }
    }

    public int getChannel() {
        return channel;
    }

    public int getType() {
        return type;
    }

    public List<List<Point>> getArea() {
        return area;
    }
}

/*
 * Builds one PFS entry: its type, its polygons as lists of the library's Point, and whether the
 * area may be edited. The constructor is package-private, so entries are only created while
 * PFSConfig parses.
 */
package com.calverel.library.pojo.intellect;

import com.calverel.library.pojo.Point;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One PFS entry of PFSConfig's "info": {type, area:[[{x, y}...]...], areaEditable}.
 */
public class PFSInfo {
    private int type;
    private List<List<Point>> area = new ArrayList<>();
    private boolean editable;

    PFSInfo(JSONObject obj) {
        type = obj.optInt("type");
        JSONArray polygons = obj.optJSONArray("area");
        if (polygons != null) {
            for (int i = 0; i < polygons.length(); i++) {
                List<Point> points = new ArrayList<>();
                JSONArray array = polygons.optJSONArray(i);
                for (int j = 0; array != null && j < array.length(); j++) {
                    // Every element becomes a Point, even one that is not an object, which Point
                    // turns into 0,0; so each polygon's point count equals its array length.
                    points.add(new Point(array.optJSONObject(j)));
                }
                // A polygon element that is not an array adds an empty list, keeping polygon
                // indexes aligned with the reply.
                area.add(points);
            }
        }
        // Only 1 marks the area editable.
        editable = obj.optInt("areaEditable") == 1;
    }

    public int getType() {
        return type;
    }

    public List<List<Point>> getArea() {
        return area;
    }

    public boolean isEditable() {
        return editable;
    }
}

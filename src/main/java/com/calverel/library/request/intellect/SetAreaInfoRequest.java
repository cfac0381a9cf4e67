/*
 * Serialises message 944, which sends a channel's area of a given type as a list of polygons. Each
 * polygon is an array of {x, y} objects taken from android.graphics.Point fields. The reply is not
 * read, and success for 944 is always reported.
 */
package com.calverel.library.request.intellect;

import android.graphics.Point;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.pojo.intellect.AreaInfo;
import com.calverel.library.request.Request;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetAreaInfoRequest extends Request<CommonSuccess> {
    private AreaInfo mAreaInfo;

    public void setAreaInfo(AreaInfo areaInfo) {
        this.mAreaInfo = areaInfo;
    }

    @Override
    public JSONObject asJsonObject() {
        // Throws a RuntimeException when no AreaInfo was set or its area list is empty, so an
        // empty area is never sent.
        if (mAreaInfo == null || mAreaInfo.getArea().size() == 0) {
            throw new RuntimeException("invalid param, AreaInfo incorrect");
        }

        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 944);
        putJSON(jsonObject, "chanNo", mAreaInfo.getChannel());
        putJSON(jsonObject, "type", mAreaInfo.getType());
        List<List<Point>> area = mAreaInfo.getArea();
        JSONArray areaJSONArray = new JSONArray();
        // Keeps the nesting as it is. For example, the area [[(0,0),(10,0),(10,10)]] becomes
        // [[{"x":0,"y":0},{"x":10,"y":0},{"x":10,"y":10}]]. Inner lists are not filtered, so an
        // empty polygon is sent as [].
        for (List<Point> points1 : area) {
            JSONArray points = new JSONArray();
            for (Point point : points1) {
                JSONObject jo = new JSONObject();
                putJSON(jo, "x", point.x);
                putJSON(jo, "y", point.y);
                points.put(jo);
            }
            areaJSONArray.put(points);
        }
        putJSON(jsonObject, "area", areaJSONArray);
        return jsonObject;
    }

    @Override
    public CommonSuccess createResult(JSONObject jsonObject) {
        return new CommonSuccess(0, 944);
    }
}

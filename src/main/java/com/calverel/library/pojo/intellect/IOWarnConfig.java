/*
 * Collects each object element of "listing" as an IOWarnInfo, in the reply's order.
 */
package com.calverel.library.pojo.intellect;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The IO alarm inputs of a msgId 928 reply, one IOWarnInfo per element of "listing".
 */
public class IOWarnConfig {
    /**
     * Starts empty, so the getter returns an empty list when "listing" is absent.
     */
    private List<IOWarnInfo> IOWarnInfos = new ArrayList<>();

    public IOWarnConfig(JSONObject obj) {
        JSONArray array = obj.optJSONArray("listing");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jo = array.optJSONObject(i);
                // Elements that are not objects are skipped, so list positions can differ from the
                // reply's indexes.
                if (jo != null) {
                    IOWarnInfos.add(new IOWarnInfo(jo));
                }
            }
        }
    }

    public List<IOWarnInfo> getIOWarnInfos() {
        return IOWarnInfos;
    }
}

/*
 * Reads a JSON object into an access-protocol number and a list of extension-protocol numbers,
 * which it exposes through getters.
 */
package com.calverel.library.pojo.capability;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlatformDetail {
    private int accessProtocol;
    private int[] extensionProtocol;

    /**
     * Package-private, so only classes in this package can build it. A missing or non-numeric
     * "accessProtocol" becomes 0.
     */
    PlatformDetail(JSONObject jsonObject) {
        accessProtocol = jsonObject.optInt("accessProtocol");
        JSONArray extensionProtocolArray = jsonObject.optJSONArray("extensionProtocol");
        // A missing, non-array or empty "extensionProtocol" leaves the array null, so callers must
        // null-check it.
        if (extensionProtocolArray != null && extensionProtocolArray.length() > 0) {
            extensionProtocol = new int[extensionProtocolArray.length()];
            for (int i = 0; i < extensionProtocolArray.length(); i++) {
                extensionProtocol[i] = extensionProtocolArray.optInt(i);
            }
        }
    }

    public int getAccessProtocol() {
        return accessProtocol;
    }

    public int[] getExtensionProtocol() {
        return extensionProtocol;
    }

}

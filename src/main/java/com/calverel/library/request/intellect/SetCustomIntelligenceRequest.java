/*
 * Builds message 942, which sends a list of channel and intelligence-type pairs taken from a
 * CustomIntelligenceConfig. Each array entry holds chanNo and intelligenceType, and the reply is
 * not read.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.pojo.intellect.CustomIntelligenceConfig;
import com.calverel.library.pojo.intellect.SingleCustomIntelligenceInfo;
import com.calverel.library.request.Request;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetCustomIntelligenceRequest extends Request<CommonSuccess> {
    private CustomIntelligenceConfig mCustomIntelligenceConfig;

    public void setCustomIntelligenceConfig(CustomIntelligenceConfig customIntelligenceConfig) {
        this.mCustomIntelligenceConfig = customIntelligenceConfig;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 942);
        JSONArray jsonArray = new JSONArray();
        // setCustomIntelligenceConfig must be called before serialising, because getList is called
        // on the config without a null check.
        SingleCustomIntelligenceInfo[] list = mCustomIntelligenceConfig.getList();
        // A null list leaves out the list key entirely, while an empty array still writes list as
        // [].
        if (list != null) {
            for (SingleCustomIntelligenceInfo info : list) {
                JSONObject jo = new JSONObject();
                putJSON(jo, "chanNo", info.getChannel());
                putJSON(jo, "intelligenceType", info.getIntelligenceType());
                jsonArray.put(jo);
            }
            putJSON(jsonObject, "list", jsonArray);
        }

        return jsonObject;
    }

    @Override
    public CommonSuccess createResult(JSONObject jsonObject) {
        return new CommonSuccess(0, 942);
    }
}

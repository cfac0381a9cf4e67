/*
 * Builds the JSON body of message 902, which sets ADAS parameters for one channel. The top level
 * holds the channel, enable, volume and volume-enable values. An optional "info" array follows,
 * with one object per ADASInfo that carries thresholds plus nested snapshot and clip settings.
 * Callers fill the fields through the setters, and asJsonObject then reads them all in one pass;
 * nothing is validated, and any unset field is handed to putJSON as it is. createResult does not
 * read the reply and reports success for 902.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.model.ParamClip;
import com.calverel.library.model.ParamSnapShot;
import com.calverel.library.pojo.ADASInfo;
import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetADASParamRequest extends Request<CommonSuccess> {
    /**
     * Nullable, so an unset flag stays distinct from false. asJsonObject sends true as 1 and false
     * as 0, and passes null through as null.
     */
    private Boolean enable;
    /**
     * Primitive, so a channel that was never set goes out as 0.
     */
    private int channel;
    /**
     * Nullable Integer handed straight to putJSON; no range is checked here.
     */
    private Integer volume;
    private Boolean volumeEnable;
    private List<ADASInfo> adasInfoList;

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }

    public void setVolumeEnable(Boolean volumeEnable) {
        this.volumeEnable = volumeEnable;
    }

    public void setAdasInfoList(List<ADASInfo> adasInfoList) {
        this.adasInfoList = adasInfoList;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 902);
        putJSON(jsonObject,"chanNo", channel);
        putJSON(jsonObject,"enable", enable == null ? null : (enable ? 1 : 0));
        putJSON(jsonObject,"volume", volume);
        putJSON(jsonObject,"volumeEnable", volumeEnable == null ? null : (volumeEnable ? 1 : 0));
        // The info key is written only for a non-null, non-empty list. An empty list produces no
        // info key at all, not an empty array.
        if (adasInfoList != null && adasInfoList.size() > 0) {
            JSONArray array = new JSONArray();
            for (ADASInfo info : adasInfoList) {
                JSONObject jo = new JSONObject();
                putJSON(jo, "type", info.getType());
                // This local shadows the enable field and holds the per-item flag. It uses the
                // same null/1/0 encoding.
                Boolean enable = info.getEnable();
                putJSON(jo, "enable", enable == null ? null : (enable ? 1 : 0));
                putJSON(jo, "speed", info.getSpeed());
                putJSON(jo, "sensitivity", info.getSensitivity());
                putJSON(jo, "sensitivityLevel", info.getSensitivityLevel());
                putJSON(jo, "confidence", info.getConfidence());
                putJSON(jo, "ttc", info.getTtc());
                putJSON(jo, "volume", info.getVolume());
                Boolean volumeEnable = info.getVolumeEnable();
                putJSON(jo, "volumeEnable", volumeEnable == null ? null : (volumeEnable ? 1 : 0));
                Boolean uploadEvent = info.getUploadEvent();
                putJSON(jo, "uploadEvent", uploadEvent == null ? null : (uploadEvent ? 1 : 0));

                // Snapshot and clip sub-objects are added only when present, so an item without
                // them carries neither key.
                ParamSnapShot paramSnapShot = info.getSnapShot();
                if (paramSnapShot != null) {
                    JSONObject ss = new JSONObject();
                    putJSON(ss, "number", paramSnapShot.getNumber());
                    putJSON(ss, "interval", paramSnapShot.getInterval());
                    Boolean snapUpload = paramSnapShot.getUpload();
                    putJSON(ss, "upload", snapUpload == null ? null : (snapUpload ? 1 : 0));
                    Boolean snapSave = paramSnapShot.getSave();
                    putJSON(ss, "save", snapSave == null ? null : (snapSave ? 1 : 0));
                    putJSON(jo, "snapshot", ss);
                }

                ParamClip paramClip = info.getClip();
                if (paramClip != null) {
                    JSONObject clip = new JSONObject();
                    Boolean clipUpload = paramClip.getUpload();
                    putJSON(clip, "upload", clipUpload == null ? null : (clipUpload ? 1 : 0));
                    Boolean clipSave = paramClip.getSave();
                    putJSON(clip, "save", clipSave == null ? null : (clipSave ? 1 : 0));
                    putJSON(clip, "time", paramClip.getTime());
                    putJSON(jo, "clip", clip);
                }
                array.put(jo);
            }
            putJSON(jsonObject,"info", array);
        }
        return jsonObject;
    }

    @Override
    public CommonSuccess createResult(JSONObject jsonObject) {
        // The response body is not read; the success code 0 and message id 902 are fixed.
        return new CommonSuccess(0, 902);
    }
}

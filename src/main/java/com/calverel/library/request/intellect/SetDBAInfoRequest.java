/*
 * Builds message 906 from a channel and a DBAConfig. The top level carries enable, volume,
 * volume-enable and camera position. An info array follows with one object per DBAInfo, including
 * optional snapshot and clip objects. Unlike the sibling requests, Boolean flags are written only
 * when non-null, so an unset flag produces no key at all instead of a null value. setDbaConfig
 * must be called before asJsonObject, since the config is dereferenced directly; createResult
 * reports success for 906.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.model.ParamClip;
import com.calverel.library.model.ParamSnapShot;
import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.pojo.intellect.DBAConfig;
import com.calverel.library.pojo.intellect.DBAInfo;
import com.calverel.library.request.Request;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetDBAInfoRequest extends Request<CommonSuccess> {

    private int channel;
    private DBAConfig dbaConfig;

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setDbaConfig(DBAConfig dbaConfig) {
        this.dbaConfig = dbaConfig;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 906);
        putJSON(jsonObject, "chanNo", channel);

        // The null check skips the key; otherwise true becomes 1 and false becomes 0.
        if (this.dbaConfig.getEnable() != null) {
            putJSON(jsonObject, "enable", this.dbaConfig.getEnable() ? 1 : 0);
        }
        putJSON(jsonObject, "volume", this.dbaConfig.getVolume());
        if (this.dbaConfig.getVolumeEnable() != null) {
            putJSON(jsonObject, "volumeEnable", this.dbaConfig.getVolumeEnable() ? 1 : 0);
        }
        putJSON(jsonObject, "cameraPosition", this.dbaConfig.getCameraPosition());
        DBAInfo[] infos = this.dbaConfig.getInfos();
        // A non-null but empty infos array still writes info as [], unlike SetADASParamRequest,
        // which leaves out the key for an empty list.
        if (infos != null) {
            JSONArray array = new JSONArray();
            for (DBAInfo info : infos) {
                JSONObject jo = new JSONObject();
                putJSON(jo, "type", info.getType());
                if (info.getEnable() != null) {
                    putJSON(jo, "enable", info.getEnable() ? 1 : 0);
                }
                putJSON(jo, "speed", info.getSpeed());
                putJSON(jo, "duration", info.getSensitivity());
                putJSON(jo, "sensitivity", info.getSensitivity());
                putJSON(jo, "confidence", info.getConfidence());
                putJSON(jo, "volume", info.getVolume());
                if (info.getVolumeEnable() != null) {
                    putJSON(jo, "volumeEnable", info.getVolumeEnable() ? 1 : 0);
                }
                if (info.getUploadEvent() != null) {
                    putJSON(jo, "uploadEvent", info.getUploadEvent() ? 1 : 0);
                }
                // The snapshot object is built only when present, and each of its save and upload
                // keys appears only when its flag is non-null.
                ParamSnapShot snapshot = info.getSnapshot();
                if (snapshot != null) {
                    JSONObject snapshotJson = new JSONObject();
                    putJSON(snapshotJson, "number", snapshot.getNumber());
                    putJSON(snapshotJson, "interval", snapshot.getInterval());
                    if (snapshot.getSave() != null) {
                        putJSON(snapshotJson, "save", snapshot.getSave() ? 1 : 0);
                    }
                    if (snapshot.getUpload() != null) {
                        putJSON(snapshotJson, "upload", snapshot.getUpload() ? 1 : 0);
                    }
                    putJSON(jo, "snapshot", snapshotJson);
                }
                ParamClip clip = info.getClip();
                // The clip object follows the same rule: it is added only when present, and its
                // upload and save keys are written only when set.
                if (clip != null) {
                    JSONObject clipJson = new JSONObject();
                    if (clip.getUpload() != null) {
                        putJSON(clipJson, "upload", clip.getUpload() ? 1 : 0);
                    }
                    if (clip.getSave() != null) {
                        putJSON(clipJson, "save", clip.getSave() ? 1 : 0);
                    }
                    putJSON(clipJson, "time", clip.getTime());
                    putJSON(jo, "clip", clipJson);
                }
                array.put(jo);
            }
            putJSON(jsonObject, "info", array);
        }
        return jsonObject;
    }

    @Override
    public CommonSuccess createResult(JSONObject rootObject) {
        return new CommonSuccess(0, 906);
    }
}

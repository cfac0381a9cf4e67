/*
 * Builds message 921, which sets per-channel detection parameters described by BSDInfo items. The
 * top level carries the channel, enable, volume-enable, volume and camera position. An optional
 * "info" array follows with one object per BSDInfo, holding thresholds, a polygon area, angle,
 * snapshot and clip sub-objects, several flags and an install height. Boolean values are sent as 1
 * or 0, with null passed on as null. The setters only store values, the whole body is built when
 * asJsonObject runs, and createResult reports success for 921 without reading the reply.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.model.ParamClip;
import com.calverel.library.model.ParamSnapShot;
import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.pojo.Point;
import com.calverel.library.pojo.intellect.BSDInfo;
import com.calverel.library.request.Request;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetBSDInfoRequest extends Request<CommonSuccess> {
    private int channel;
    private Boolean enable;
    private Boolean volumeEnable;
    private Integer volume;
    /**
     * Nullable Integer passed straight to putJSON; no range check happens here.
     */
    private Integer cameraPosition;
    private List<BSDInfo> bsdInfoList;


    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public void setVolumeEnable(Boolean volumeEnable) {
        this.volumeEnable = volumeEnable;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }

    public void setCameraPosition(Integer cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public void setBsdInfoList(List<BSDInfo> bsdInfoList) {
        this.bsdInfoList = bsdInfoList;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 921);
        putJSON(jsonObject, "chanNo", channel);
        putJSON(jsonObject, "enable", enable == null ? null : (enable ? 1 : 0));
        putJSON(jsonObject, "volumeEnable", volumeEnable == null ? null : (volumeEnable ? 1 : 0));
        putJSON(jsonObject, "volume", volume);
        putJSON(jsonObject, "cameraPosition", cameraPosition);
        // The info array is written only when the list is non-null and non-empty; otherwise the
        // info key is left out.
        if (bsdInfoList != null && bsdInfoList.size() > 0) {
            JSONArray array = new JSONArray();

            for (BSDInfo info : bsdInfoList) {
                JSONObject infoJson = new JSONObject();
                putJSON(infoJson, "type", info.getType());
                putJSON(infoJson, "enable", info.getEnable() == null ? null : (info.getEnable() ? 1 : 0));
                putJSON(infoJson, "speed", info.getSpeed());
                putJSON(infoJson, "sensitivity", info.getSensitivity());
                putJSON(infoJson, "confidence", info.getConfidence());
                putJSON(infoJson, "volume", info.getVolume());
                putJSON(infoJson, "volumeEnable", info.getVolumeEnable() == null ? null :
                        (info.getVolumeEnable() ? 1 : 0));
                // The area is a list of polygons, and null or empty inner lists are skipped, so
                // the array sent can be shorter than the input. For example, [[], [(1,2)]] yields
                // [[{"x":1,"y":2}]]. A non-empty outer list whose inner lists are all empty still
                // writes area as [].
                List<List<Point>> area = info.getArea();
                if (area != null && area.size() > 0) {
                    JSONArray areaArray = new JSONArray();
                    for (List<Point> points : area) {
                        if (points != null && points.size() > 0) {
                            JSONArray pointArray = new JSONArray();
                            for (Point point : points) {
                                JSONObject pointJson = new JSONObject();
                                // Reads coordinates through getters on the library's own Point
                                // type, whereas SetAreaInfoRequest reads the x and y fields of
                                // android.graphics.Point.
                                putJSON(pointJson, "x", point.getX());
                                putJSON(pointJson, "y", point.getY());
                                pointArray.put(pointJson);
                            }
                            areaArray.put(pointArray);
                        }
                    }
                    putJSON(infoJson, "area", areaArray);
                }
                putJSON(infoJson, "angle", info.getAngle());
                ParamSnapShot snapshot = info.getSnapshot();
                ParamClip clip = info.getClip();
                // Snapshot and clip objects are attached only when the item has them.
                if (snapshot != null) {
                    JSONObject snapshotJson = new JSONObject();
                    putJSON(snapshotJson, "number", snapshot.getNumber());
                    putJSON(snapshotJson, "interval", snapshot.getInterval());
                    putJSON(snapshotJson, "upload", snapshot.getUpload() == null ? null : (snapshot.getUpload() ? 1 : 0));
                    putJSON(snapshotJson, "save", snapshot.getSave() == null ? null : (snapshot.getSave() ? 1 : 0));
                    putJSON(infoJson, "snapshot", snapshotJson);
                }
                if (clip != null) {
                    JSONObject clipJson = new JSONObject();
                    putJSON(clipJson, "upload", clip.getUpload() == null ? null : (clip.getUpload() ? 1 : 0));
                    putJSON(clipJson, "save", clip.getSave() == null ? null : (clip.getSave() ? 1 : 0));
                    putJSON(clipJson, "time", clip.getTime());
                    putJSON(infoJson, "clip", clipJson);
                }
                putJSON(infoJson, "uploadEvent", info.getUploadEvent() == null ? null : (info.getUploadEvent() ? 1 : 0));
                putJSON(infoJson, "turnSignal", info.getTurnSignal() == null ? null : (info.getTurnSignal() ? 1 : 0));
                // turnAngle is a Boolean here and is encoded as 1 or 0 like the other flags, while
                // installHeight is passed on unchanged.
                putJSON(infoJson, "turnAngle", info.getTurnAngle() == null ? null : (info.getTurnAngle() ? 1 : 0));
                putJSON(infoJson, "installHeight", info.getInstallHeight());
                array.put(infoJson);
            }
            putJSON(jsonObject, "info", array);
        }
        return jsonObject;
    }

    @Override
    public CommonSuccess createResult(JSONObject jsonObject) {
        return new CommonSuccess(0, 921);
    }
}

/*
 * Turns one device notification, a JSON object with a type string and a param string that itself
 * holds JSON text, into a typed event payload. The constructor reads type and param, switches on
 * the type, parses param a second time and builds the matching value. That value is usually a list
 * with one entry per array element, built either by a per-element class or from a single field of
 * each element. The result is stored once and then exposed only through getters, so a caller reads
 * getType first and casts getEvent to the shape that type produces. Parse failures are logged and
 * leave the event null instead of propagating.
 */
package com.calverel.library.pojo.notification;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Instance state is written only in the constructor and there are no setters, so one instance
 * describes one received message for its whole life.
 */
public class Notification{

    /**
     * Log tag used by the parse-error report at the end of the constructor.
     */
    private static final String TAG = "Notification";
    /**
     * Value of the "type" key; it selects the switch branch and tells callers how to cast
     * getEvent. A missing key gives a string that matches no case, so the event stays null.
     */
    private String type;
    /**
     * Raw param text as received; it is kept even when parsing fails, so callers can still inspect
     * it.
     */
    private String param;
    /**
     * Parsed payload whose runtime type depends on the branch taken. It is a List of a per-element
     * class, a List<Integer>, a List<Boolean>, a List<String>, or a plain String for autoFileZ. It
     * is null when the type is unknown or parsing throws.
     */
    private Object event;
    /**
     * Message number supplied by the caller, stored unchanged and not read from the JSON.
     */
    private int msgNo;

    /**
     * Parses obj once, at construction. Each array branch creates its list, fills it in element
     * order and assigns event only after the loop, so an exception halfway through leaves event
     * null rather than a partial list. Example: param "[{\"chanNo\":1},{\"chanNo\":2}]" with type
     * startVf yields event [1, 2]. Any exception inside the switch, such as a JSONException when
     * param is not the JSON text a branch expects, is caught and logged below.
     */
    public Notification(JSONObject obj, int msgNo){
        this.msgNo = msgNo;
        type = obj.optString("type");
        param = obj.optString("param");
        try{
            // A type with no matching case passes through the switch untouched, leaving event null
            // without any log entry.
            switch (type) {
                // Most branches below follow this pattern: param must be a JSON array text, and
                // each element is read with optJSONObject and handed to a per-element constructor
                // that pulls its own keys.
                case "IPCStatus": {
                    JSONArray jsonArray = new JSONArray(param);
                    List<IPCStatus> ipcList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.optJSONObject(i);
                        ipcList.add(new IPCStatus(jo));
                    }
                    event = ipcList;
                    break;
                }
                case "fileImport": {
                    JSONArray jsonArray = new JSONArray(param);
                    List<FileImport> importList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.optJSONObject(i);
                        importList.add(new FileImport(jo));
                    }
                    event = importList;
                    break;
                }
                case "DBAAlarm": {
                    JSONArray jsonArray = new JSONArray(param);
                    List<DBAAlarm> dbaList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.optJSONObject(i);
                        dbaList.add(new DBAAlarm(jo));
                    }
                    event = dbaList;
                    break;
                }
                case "ADASAlarm": {
                    JSONArray jsonArray = new JSONArray(param);
                    List<ADASAlarm> adaslist = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.optJSONObject(i);
                        adaslist.add(new ADASAlarm(jo));
                    }
                    event = adaslist;
                    break;
                }
                case "fileExport": {
                    JSONArray jsonArray = new JSONArray(param);
                    List<FileExport> exportList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.optJSONObject(i);
                        exportList.add(new FileExport(jo));
                    }
                    event = exportList;
                    break;
                }
                // Keeps only each element's speed. optInt yields 0 when speed is missing or not
                // numeric, so a 0 in the list may mean an absent value.
                case "speedCalibration": {
                    JSONArray jsonArray = new JSONArray(param);
                    List<Integer> speedlist = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.optJSONObject(i);
                        speedlist.add(jo.optInt("speed"));
                    }
                    event = speedlist;
                    break;
                }
                case "cameraStatus": {
                    JSONArray jsonArray = new JSONArray(param);
                    List<CameraStatus> adaslist = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.optJSONObject(i);
                        adaslist.add(new CameraStatus(jo));
                    }
                    event = adaslist;
                    break;
                }
                case "resolutionChange": {
                    JSONArray jsonArray = new JSONArray(param);
                    List<ResolutionChange> rcList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.optJSONObject(i);
                        rcList.add(new ResolutionChange(jo));
                    }
                    event = rcList;
                    break;
                }
                // Both timelapse types share this branch and produce the same List<Integer> of
                // interval values, so only getType tells them apart.
                case "timelapsePhotoStatus":
                case "timelapseVideoStatus": {
                    //  *"{"type":"timelapsePhotoStatus","param":"[{\"interval\":110}]"}"
                    JSONArray jsonArray = new JSONArray(param);
                    List<Integer> seqVFList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.optJSONObject(i);
                        seqVFList.add(jo.optInt("interval"));
                    }
                    event = seqVFList;
                    break;
                }
                // These four types each reduce an element to a flag: status 1 becomes true, and
                // any other value, including a missing key read as 0, becomes false. Example:
                // [{"status":1},{"status":2}] gives [true, false].
                case "brakeCalibration":
                case "turnCalibration":
                case "microphone":
                case "powerModeChange": {
                    JSONArray jsonArray = new JSONArray(param);
                    List<Boolean> oneParamList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.optJSONObject(i);
                        oneParamList.add(jo.optInt("status") == 1);
                    }
                    event = oneParamList;
                    break;
                }
                // Start and stop variants share one branch and all yield a List<Integer> of chanNo
                // values; getType tells start from stop.
                case "continueBurstStop":
                case "continueBurstStart":
                case "continueCaptureStart":
                case "continueCaptureStop":
                case "startVf":
                case "stopVf": {
                    JSONArray jsonArray = new JSONArray(param);
                    List<Integer> chanNoList = new ArrayList<>();
                    // The length check only skips the loop. An empty array still yields an empty
                    // list, not null, so an empty list and a null event mean different things.
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.optJSONObject(i);
                            chanNoList.add(jo.optInt("chanNo"));
                        }
                    }
                    event = chanNoList;
                    break;
                }
                case "newFile": {
                    JSONArray jsonArray = new JSONArray(param);
                    List<FileNew> newfileList = new ArrayList<>();
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.optJSONObject(i);
                            newfileList.add(new FileNew(jo));
                        }
                    }
                    event = newfileList;
                    break;
                }
                case "fileDel": {
                    JSONArray jsonArray = new JSONArray(param);
                    List<FileDelete> filedelList = new ArrayList<>();
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.optJSONObject(i);
                            filedelList.add(new FileDelete(jo));
                        }
                    }
                    event = filedelList;
                    break;
                }
                case "photoTaken": {
                    JSONArray jsonArray = new JSONArray(param);
                    List<PhotoTaken> photoList = new ArrayList<>();
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.optJSONObject(i);
                            photoList.add(new PhotoTaken(jo));
                        }
                    }
                    event = photoList;
                    break;
                }
                case "lowBatteryWarning": {
                    JSONArray jsonArray = new JSONArray(param);
                    List<Integer> fbPercentList = new ArrayList<>();
                    // *"{"type":"lowBatteryWarning","param":"[{\"battery\":10}]"}"
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.optJSONObject(i);
                            // A missing battery key is read as 0, which cannot be told apart from
                            // a reported 0 percent.
                            fbPercentList.add(jo.optInt("battery"));
                        }
                    }
                    event = fbPercentList;
                    break;
                }
                // Unlike every other branch, param here is a single JSON object rather than an
                // array, and event becomes a plain String rather than a List. An array in param
                // makes the JSONObject constructor throw, which leaves event null.
                case "autoFileZ": {
                    // *"{"type":"autoFileZ","param":"{\"path\":\"fffff.zip\"}"}"
                    JSONObject jo = new JSONObject(param);
                    event = jo.optString("path");
                    break;
                }
                // All storage-card types share one branch that keeps only each element's driver
                // string, so the actual condition is carried by getType alone.
                case "lowSpeedCard":
                case "storageRunout":
                case "lowStorageWarning":
                case "SDRemove":
                case "SDInsert":
                case "SDErr":
                case "SDNormal":
                case "SDLowSpeed": {
                    JSONArray jsonArray = new JSONArray(param);
                    List<String> dirvList = new ArrayList<>();
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.optJSONObject(i);
                            dirvList.add(jo.optString("driver"));
                        }
                    }
                    event = dirvList;
                    break;
                }
                case "upgradeStatus": {
                    JSONArray jsonArray = new JSONArray(param);
                    List<DeviceUpgradeStatus> dirvList = new ArrayList<>();
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.optJSONObject(i);
                            dirvList.add(new DeviceUpgradeStatus(jo));
                        }
                    }
                    event = dirvList;
                    break;
                }
                // appUpgrade elements are built as DeviceUpgradeResult, while upgradeStatus
                // elements are built as DeviceUpgradeStatus, so the cast differs between these two
                // upgrade types.
                case "appUpgrade": {
                    JSONArray jsonArray = new JSONArray(param);
                    List<DeviceUpgradeResult> dirvList = new ArrayList<>();
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.optJSONObject(i);
                            dirvList.add(new DeviceUpgradeResult(jo));
                        }
                    }
                    event = dirvList;
                    break;
                }
                // Here each element's status is read as text by RecordStatus, unlike the integer
                // status used by most other element classes.
                case "recordStatus": {
                    //{"type":"recordStatus","param":"[{\"chanNo\":1,\"status\":\"durationVideoStart\"}]"}"
                    JSONArray jsonArray = new JSONArray(param);
                    List<RecordStatus> dirvList = new ArrayList<>();
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.optJSONObject(i);
                            dirvList.add(new RecordStatus(jo));
                        }
                    }
                    event = dirvList;
                    break;
                }
                // Keeps just each element's path string, so event is a List<String> like the
                // storage-card group, but it holds paths rather than drive names.
                case "audioTaken": {
                    JSONArray jsonArray = new JSONArray(param);
                    List<String> dirvList = new ArrayList<>();
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.optJSONObject(i);
                            dirvList.add(jo.optString("path"));
                        }
                    }
                    event = dirvList;
                    break;
                }
                case "sdFormat": {
                    JSONArray jsonArray = new JSONArray(param);
                    List<StorageFormat> dirvList = new ArrayList<>();
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.optJSONObject(i);
                            dirvList.add(new StorageFormat(jo));
                        }
                    }
                    event = dirvList;
                    break;
                }
                case "sensorStatus": {
                    JSONArray jsonArray = new JSONArray(param);
                    List<SensorStatus> dirvList = new ArrayList<>();
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.optJSONObject(i);
                            dirvList.add(new SensorStatus(jo));
                        }
                    }
                    event = dirvList;
                    break;
                }
                case "fileMove": {
                    JSONArray jsonArray = new JSONArray(param);
                    List<FileMove> dirvList = new ArrayList<>();
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.optJSONObject(i);
                            dirvList.add(new FileMove(jo));
                        }
                    }
                    event = dirvList;
                    break;
                }
                case "storageStatus": {
                    //"{"type":"storageStatus","param":"[{\"driver\":\"C\",\"status\":1}]""
                    JSONArray jsonArray = new JSONArray(param);
                    List<StorageStatus> dirvList = new ArrayList<>();
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.optJSONObject(i);
                            dirvList.add(new StorageStatus(jo));
                        }
                    }
                    event = dirvList;
                    break;
                }
                case "storageAction": {
                    //"{"type":"storageAction","param":"[{\"driver\":\"C\",\"action\":1}]""
                    JSONArray jsonArray = new JSONArray(param);
                    List<StorageAction> dirvList = new ArrayList<>();
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.optJSONObject(i);
                            dirvList.add(new StorageAction(jo));
                        }
                    }
                    event = dirvList;
                    break;
                }
                // ParkingEvidenceStatus stores the element's chanNo as its channel field.
                case "parkingEvidenceStatus": {
                    //"{"type":"parkingEvidenceStatus","param":"[{\"chanNo\":0,\"status\":1}]""
                    JSONArray jsonArray = new JSONArray(param);
                    List<ParkingEvidenceStatus> dirvList = new ArrayList<>();
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.optJSONObject(i);
                            dirvList.add(new ParkingEvidenceStatus(jo));
                        }
                    }
                    event = dirvList;
                    break;
                }
                case "networkStatus": {
                    JSONArray jsonArray = new JSONArray(param);
                    List<NetworkStatus> dirvList = new ArrayList<>();
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.optJSONObject(i);
                            dirvList.add(new NetworkStatus(jo));
                        }
                    }
                    event = dirvList;
                    break;
                }
                case "gpsStatus": {
                    JSONArray jsonArray = new JSONArray(param);
                    List<GPSStatus> dirvList = new ArrayList<>();
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.optJSONObject(i);
                            dirvList.add(new GPSStatus(jo));
                        }
                    }
                    event = dirvList;
                    break;
                }
                case "parkingInfo":{
                    JSONArray jsonArray = new JSONArray(param);
                    List<ParkingNotificationInfo> dirvList = new ArrayList<>();
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.optJSONObject(i);
                            dirvList.add(new ParkingNotificationInfo(jo));
                        }
                    }
                    event = dirvList;
                    break;
                }
            }
        }catch (Exception e){
            // The whole input object is logged, not just param, so the failing type is visible in
            // the log. The exception is swallowed here, so callers see a failure only as a null
            // event.
            Log.e(TAG,"Notification: parse error, param = " + obj.toString(), e);
        }
    }

    public int getMsgNo() {
        return msgNo;
    }

    /**
     * Returns the unparsed param text, even when event is null.
     */
    public String getParam() {
        return param;
    }

    /**
     * Check this before casting getEvent, because several types share one event shape and only the
     * type distinguishes them.
     */
    public String getType() {
        return type;
    }

    /**
     * Returns the payload built in the constructor, or null. The caller must cast it, for instance
     * to List<Boolean> for microphone or to String for autoFileZ. An unchecked cast to the wrong
     * list element type fails only later, when an element is read.
     */
    public Object getEvent() {
        return event;
    }
}

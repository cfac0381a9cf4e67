/*
 * Parses a storage capability JSON object into flags, integer and string lists, and nested
 * capability objects (record schedule, data guard, photo and video loops, pre- and post-record
 * time ranges). Everything is read once in the constructor and then only exposed through getters;
 * there are no setters. Fields follow three parsing rules: presence tests with has, exact-1 tests
 * with optInt, and null-when-empty arrays from the two private helpers. Nested objects and arrays
 * stay null when their key is absent, so callers must null-check each one.
 */
package com.calverel.library.pojo.capability;

import com.calverel.library.pojo.Range;

import org.json.JSONArray;
import org.json.JSONObject;

public class StorageCapability {
    private int[] SDStatus;
    private boolean formatting;
    private int[] clipDuration;
    private boolean cycleRecord;
    private boolean microphone;
    private boolean replayByTime;
    private boolean videoClip;
    private boolean remoteFormatting;
    private boolean SDEncrypt;
    private boolean SDInfo;
    private boolean subRec;
    private boolean reset;
    private String[] drivers;
    private int storageType;
    private RecordScheduleCapability recordSchedule;
    private boolean exportFile;
    private boolean exportLog;
    private boolean exportLogToPhone;
    private DataGuardCapability dataguard;
    private PhotoLoopCapability[] photoLoop;
    private VideoLoopCapability[] videoLoop;
    private Range preRecordTime;
    private Range postRecordTime;
    private boolean unmount;
    private int[] exportConfig;
    private int[] importConfig;
    private int[] cancelExport;
    private boolean supportAuthentication;

    public StorageCapability(JSONObject jsonObject) {
        // Absent or empty lists stay null, and non-numeric entries become 0.
        SDStatus = parseArray(jsonObject, "SDStatus");
        clipDuration = parseArray(jsonObject, "clipDuration");
        // Presence test: the flag is true whenever the key exists, whatever its value, so
        // "microphone": 0 still gives true.
        microphone = jsonObject.has("microphone");
        // Exact-1 test: only the value 1 gives true; 0, 2, an absent key or a non-numeric value
        // give false.
        replayByTime = jsonObject.optInt("replayByTime") == 1;
        videoClip = jsonObject.optInt("videoClip") == 1;
        remoteFormatting = jsonObject.optInt("remoteFormatting") == 1;
        formatting = jsonObject.optInt("formatting") == 1;
        SDEncrypt = jsonObject.optInt("SDEncrypt") == 1;
        SDInfo = jsonObject.optInt("SDInfo") == 1;
        reset = jsonObject.optInt("reset") == 1;
        // cycleRecord and subRec use the presence test, like microphone, not the exact-1 test.
        cycleRecord = jsonObject.has("cycleRecord");
        subRec = jsonObject.has("subRec");
        drivers = parseStringArray(jsonObject, "drivers");
        // An absent or non-numeric storageType becomes 0.
        storageType = jsonObject.optInt("storageType");
        // Built only when the key is present, so getRecordSchedule returns null otherwise.
        if (jsonObject.has("recordSchedule")) {
            recordSchedule = new RecordScheduleCapability(jsonObject.optJSONObject("recordSchedule"));
        }
        exportFile = jsonObject.optInt("exportFile") == 1;
        exportLog = jsonObject.optInt("exportLog") == 1;
        exportLogToPhone = jsonObject.optInt("exportLogToPhone") == 1;
        // Follows the same rule: dataguard stays null without its key.
        if (jsonObject.has("dataguard")) {
            dataguard = new DataGuardCapability(jsonObject.optJSONObject("dataguard"));
        }
        JSONArray photoLoopArray = jsonObject.optJSONArray("photoLoop");
        // Builds one PhotoLoopCapability per array element, in order. A missing or empty array
        // leaves photoLoop null.
        if (photoLoopArray != null && photoLoopArray.length() > 0) {
            photoLoop = new PhotoLoopCapability[photoLoopArray.length()];
            for (int i = 0; i < photoLoopArray.length(); i++) {
                photoLoop[i] = new PhotoLoopCapability(photoLoopArray.optJSONObject(i));
            }
        }
        JSONArray videoLoopArray = jsonObject.optJSONArray("videoLoop");
        // Uses the same pattern for video loops; for example, a two-element array gives a
        // two-entry VideoLoopCapability array.
        if (videoLoopArray != null && videoLoopArray.length() > 0) {
            videoLoop = new VideoLoopCapability[videoLoopArray.length()];
            for (int i = 0; i < videoLoopArray.length(); i++) {
                videoLoop[i] = new VideoLoopCapability(videoLoopArray.optJSONObject(i));
            }
        }
        // Each Range is built only when its key exists, so either time range can be null.
        if (jsonObject.has("preRecordTime")) {
            preRecordTime = new Range(jsonObject.optJSONObject("preRecordTime"));
        }
        if (jsonObject.has("postRecordTime")) {
            postRecordTime = new Range(jsonObject.optJSONObject("postRecordTime"));
        }
        unmount = jsonObject.optInt("ummount") == 1;
        // Uses the exact-1 test, like the export flags above.
        supportAuthentication = jsonObject.optInt("supportAuthentication") == 1;
        // The three config lists follow the same null-when-empty rule as SDStatus.
        exportConfig = parseArray(jsonObject, "exportConfig");
        importConfig = parseArray(jsonObject, "importConfig");
        cancelExport = parseArray(jsonObject, "cancelExport");
    }

    /**
     * Copies each element with optInt, so [1, "3"] gives {1, 3}, and [] gives null.
     */
    private int[] parseArray(JSONObject jsonObject, String key) {
        int[] result = null;
        JSONArray array = jsonObject.optJSONArray(key);
        if (array != null && array.length() > 0) {
            result = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                result[i] = array.optInt(i);
            }
        }
        return result;
    }

    /**
     * The string counterpart of parseArray: optString turns each element into text, so [5, "c"]
     * gives {"5", "c"}. A missing or empty array gives null.
     */
    private String[] parseStringArray(JSONObject jsonObject, String key) {
        String[] result = null;
        JSONArray array = jsonObject.optJSONArray(key);
        if (array != null && array.length() > 0) {
            result = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                result[i] = array.optString(i);
            }
        }
        return result;
    }

    /**
     * Array getters return the stored array itself, not a copy, and may return null.
     */
    public int[] getSDStatus() {
        return SDStatus;
    }

    public boolean isFormatting() {
        return formatting;
    }

    public int[] getClipDuration() {
        return clipDuration;
    }

    public boolean isCycleRecord() {
        return cycleRecord;
    }

    public boolean isMicrophone() {
        return microphone;
    }

    public boolean isReplayByTime() {
        return replayByTime;
    }

    public boolean isVideoClip() {
        return videoClip;
    }

    public boolean isRemoteFormatting() {
        return remoteFormatting;
    }

    public boolean isSDEncrypt() {
        return SDEncrypt;
    }

    public boolean isSDInfo() {
        return SDInfo;
    }

    public boolean isSubRec() {
        return subRec;
    }

    public boolean isReset() {
        return reset;
    }

    public String[] getDrivers() {
        return drivers;
    }

    public int getStorageType() {
        return storageType;
    }

    public RecordScheduleCapability getRecordSchedule() {
        return recordSchedule;
    }

    public boolean isExportFile() {
        return exportFile;
    }

    public boolean isExportLog() {
        return exportLog;
    }

    public boolean isExportLogToPhone() {
        return exportLogToPhone;
    }

    public DataGuardCapability getDataguard() {
        return dataguard;
    }

    public PhotoLoopCapability[] getPhotoLoop() {
        return photoLoop;
    }

    public VideoLoopCapability[] getVideoLoop() {
        return videoLoop;
    }

    public Range getPreRecordTime() {
        return preRecordTime;
    }

    public Range getPostRecordTime() {
        return postRecordTime;
    }

    public boolean isUnmount() {
        return unmount;
    }

    public int[] getExportConfig() {
        return exportConfig;
    }

    public int[] getImportConfig() {
        return importConfig;
    }

    public int[] getCancelExport() {
        return cancelExport;
    }

    public boolean isSupportAuthentication() {
        return supportAuthentication;
    }
}

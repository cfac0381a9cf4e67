/*
 * Read-only progress record for a file move, parsed from one JSON object: total count, current
 * index and name, type, status and progress.
 */
package com.calverel.library.pojo.notification;

import org.json.JSONObject;

public class FileMove {
    private int total;
    private String fileName;
    private int fileIndex;
    private float progress;
    private int type;
    private int status;

    FileMove(JSONObject jsonObject) {
        total = jsonObject.optInt("total");
        // The name is read from the key "file", and a missing "progress" below is NaN rather than
        // 0.
        fileName = jsonObject.optString("file");
        fileIndex = jsonObject.optInt("fileIndex");
        progress = (float) jsonObject.optDouble("progress");
        type = jsonObject.optInt("type");
        status = jsonObject.optInt("status");
    }

    public int getTotal() {
        return total;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileIndex() {
        return fileIndex;
    }

    public float getProgress() {
        return progress;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }
}

/*
 * Read-only snapshot of a file export notification: how many files, which one is current, its
 * name, type, status and progress, all parsed from one JSON object.
 */
package com.calverel.library.pojo.notification;

import org.json.JSONObject;

public class FileExport {
    private int total;
    private int fileIndex;
    private int type;
    private int status;
    private String file;
    private float progress;

    FileExport(JSONObject jsonObject) {
        total = jsonObject.optInt("total");
        fileIndex = jsonObject.optInt("fileIndex");
        type = jsonObject.optInt("type");
        status = jsonObject.optInt("status");
        file = jsonObject.optString("file");
        // optDouble yields NaN for a missing or non-numeric "progress", and the float cast keeps
        // NaN, so check Float.isNaN before using it.
        progress = (float) jsonObject.optDouble("progress");
    }

    public int getTotal() {
        return total;
    }

    public String getFile() {
        return file;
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

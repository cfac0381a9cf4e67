/*
 * Reads a "count" value from JSON, 0 when the key is absent.
 */
package com.calverel.library.pojo.file;

import org.json.JSONObject;

public class DeleteFile {

    private int count;

    public int getCount() {
        return count;
    }

    public DeleteFile(JSONObject obj){
        count = obj.optInt("count");
    }
}

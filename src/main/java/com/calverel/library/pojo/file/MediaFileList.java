/*
 * Parses a JSON listing result: the "totalFileNum" count, an "index" and a MediaFile for each
 * element of the "listing" array.
 */
package com.calverel.library.pojo.file;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MediaFileList {

    private int totalFileNumber;
    private int index;
    private List<MediaFile> mediaFiles;

    public MediaFileList(JSONObject obj){
        totalFileNumber = obj.optInt("totalFileNum");
        index = obj.optInt("index");
        JSONArray array = obj.optJSONArray("listing");
        // If "listing" is missing or empty, mediaFiles stays null; totalFileNumber is never
        // compared with the list size.
        if(null != array && array.length() > 0){
            mediaFiles = new ArrayList<>(array.length());
            for(int i=0; i<array.length(); i++){
                mediaFiles.add(new MediaFile(array.optJSONObject(i)));
            }
        }
    }

    public int getTotalFileNumber() {
        return totalFileNumber;
    }

    public int getIndex() {
        return index;
    }

    public List<MediaFile> getMediaFiles() {
        return mediaFiles;
    }
}

/*
 * Maps one face record from JSON onto six fields, read in the constructor by key and exposed
 * through getters and setters. Several JSON keys differ in case from the field names, e.g.
 * "faceID" fills faceId and "identityID" fills identityId, so renaming either side breaks the
 * mapping.
 */
package com.calverel.library.pojo.intellect;

import org.json.JSONObject;

public class FaceInfo {

    private int faceId;

    /**
     * 人脸名字
     */
    private String name;

    /**
     * 身份证号
     */
    private String identityId;

    /**
     * 人脸地址
     */
    private String faceUrl;


    /**
     * 字段 groupID 用于标识分组
     */
    private String groupID;

    /**
     * 人脸版本
     */
    private String faceVersion;

    public int getFaceId() {
        return faceId;
    }

    public void setFaceId(int faceId) {
        this.faceId = faceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getFaceVersion() {
        return faceVersion;
    }

    public void setFaceVersion(String faceVersion) {
        this.faceVersion = faceVersion;
    }

    public FaceInfo(JSONObject data) {
        // A missing "faceID" yields 0, and the string fields are not null after this constructor,
        // since optString falls back to a default string instead of null.
        faceId = data.optInt("faceID");
        name = data.optString("name");
        identityId = data.optString("identityID");
        faceUrl = data.optString("faceUrl");
        groupID = data.optString("groupID");
        faceVersion = data.optString("faceVersion");
    }
}

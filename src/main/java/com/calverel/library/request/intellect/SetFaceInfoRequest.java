/*
 * Builds message 923, which sends a face record for a channel: face id, name, identity id, mod,
 * group id and face version. All fields go into one flat object, and the reply is not read;
 * success for 923 is reported.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class SetFaceInfoRequest extends Request<CommonSuccess> {
    /**
     * Primitive ints default to 0 when their setters are never called, so channel, faceID and mod
     * are always sent with a number.
     */
    private int channel;
    private int faceID;
    /**
     * String fields stay null unless set, and they are passed to putJSON as null.
     */
    private String name;
    private String identityID;
    private int mod;
    private String groupID;
    private String faceVersion;

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setFaceID(int faceID) {
        this.faceID = faceID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdentityID(String identityID) {
        this.identityID = identityID;
    }

    public void setMod(int mod) {
        this.mod = mod;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setFaceVersion(String faceVersion) {
        this.faceVersion = faceVersion;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 923);
        putJSON(jsonObject, "chanNo", channel);
        putJSON(jsonObject, "faceID", faceID);
        putJSON(jsonObject, "name", name);
        putJSON(jsonObject, "identityID", identityID);
        putJSON(jsonObject, "mod", mod);
        putJSON(jsonObject, "groupID", groupID);
        putJSON(jsonObject, "faceVersion", faceVersion);
        return jsonObject;
    }

    @Override
    public CommonSuccess createResult(JSONObject jsonObject) {
        return new CommonSuccess(0, 923);
    }
}

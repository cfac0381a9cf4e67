/*
 * Holds one channel number and two URLs read from JSON, and can be passed between Android
 * components as a Parcelable. The parcel constructor, CREATOR and writeToParcel together
 * round-trip the three fields.
 */
package com.calverel.library.pojo.capability;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Preview implements Parcelable {
    private int channel;
    private String mainUrl;
    private String subUrl;

    public Preview(JSONObject jsonObject) {
        // optInt and optString do not throw on a missing key: the channel falls back to 0 and each
        // URL to optString's default text.
        channel = jsonObject.optInt("chanNo");
        mainUrl = jsonObject.optString("mainUrl");
        subUrl = jsonObject.optString("subUrl");
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them (int, then two strings).
     * Reordering either side corrupts the unparceled values.
     */
    protected Preview(Parcel in) {
        channel = in.readInt();
        mainUrl = in.readString();
        subUrl = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances from a parcel.
     */
    public static final Creator<Preview> CREATOR = new Creator<Preview>() {
        @Override
        public Preview createFromParcel(Parcel in) {
            return new Preview(in);
        }

        @Override
        public Preview[] newArray(int size) {
            return new Preview[size];
        }
    };

    public int getChannel() {
        return channel;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public String getSubUrl() {
        return subUrl;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setMainUrl(String mainUrl) {
        this.mainUrl = mainUrl;
    }

    public void setSubUrl(String subUrl) {
        this.subUrl = subUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(channel);
        dest.writeString(mainUrl);
        dest.writeString(subUrl);
    }

    @Override
    public int describeContents() {
        // Nothing here writes file descriptors, so no special content flags are reported.
        return 0;
    }
}

package com.umeng.socialize.media;

// Stand-in for Umeng share (service SDK, not served): a share thumbnail given by address.
import android.content.Context;

public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

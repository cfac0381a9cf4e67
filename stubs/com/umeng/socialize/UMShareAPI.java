package com.umeng.socialize;

// Stand-in for Umeng share (service SDK, not served): the entry the app forwards activity results to;
// the stand-in's shares report at once, so nothing waits for a result here.
import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

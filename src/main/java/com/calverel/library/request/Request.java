package com.calverel.library.request;

import android.util.Log;

import org.json.JSONObject;

public abstract class Request<T> {
    private static final String TAG = "Request";

    private T result;

    public abstract JSONObject asJsonObject();


    public abstract T createResult(JSONObject jsonObject);

    /**
     * Any exception from put is logged and swallowed, so the key is simply missing from the
     * request.
     */
    protected void putJSON(JSONObject jsonObject, String key, Object obj) {
        try {
            jsonObject.put(key, obj);
        } catch (Exception e) {
            Log.e(TAG, "putJSON: ", e);
        }
    }

    public T getResult() {
        return result;
    }

}

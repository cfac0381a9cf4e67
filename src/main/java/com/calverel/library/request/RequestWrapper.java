package com.calverel.library.request;

import android.util.Log;

import com.calverel.library.listener.Callback;

import org.json.JSONObject;

public class RequestWrapper<T> {
    private Request<T> mRequest;
    private Callback<T> mCallback;

    public RequestWrapper(Request<T> request, Callback<T> callback) {
        this.mRequest = request;
        this.mCallback = callback;
    }

    public void dealMsg(int returnCode, int errorCode, int msgId, JSONObject jsonObject) {
        // Without a callback the reply is logged and dropped, and createResult is not run.
        if (mCallback == null) {
            Log.e("CalveRelApi", "dealMsg: why..........");
            return;
        }
        // Any nonzero return code is a failure; the reply JSON is then ignored, and only the codes
        // and message id reach the Error.
        if (returnCode != 0) {
            mCallback.onOperationFail(new com.calverel.library.Error(returnCode, msgId, errorCode));
        } else {
            mCallback.onOperationSuccess(mRequest.createResult(jsonObject));
        }
    }
}

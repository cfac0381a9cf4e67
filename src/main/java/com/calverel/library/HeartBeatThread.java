/*
 * Ticks once a second and on every fourth nonzero tick sends a dateTime parameter request on
 * channel 1; any successful reply resets the count to zero. The loop ends when the count passes 20
 * or when interrupt is called. onStart fires before the loop and onStop after it, unless the stop
 * was marked manual.
 */
package com.calverel.library;

import android.util.Log;

import com.calverel.library.listener.Callback;
import com.calverel.library.listener.HeartBeatListener;
import com.calverel.library.pojo.GetParamInfo;
import com.calverel.library.request.system.GetSingleParamRequest;
import com.calverel.library.util.CalveRelLog;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 心跳线程，每秒计数一次，每4秒发送一次时间查询请求，超过20秒无响应则停止并通知监听器
 */
class HeartBeatThread extends Thread {
    private static final String TAG = "HeartBeatThread";
    private AtomicInteger mBeatTime;
    private boolean mKeepRunning = true;
    private HeartBeatListener mHeartBeatListener;
    private boolean mIsManual = false;

    HeartBeatThread(HeartBeatListener heartBeatListener) {
        mBeatTime = new AtomicInteger(0);
        mHeartBeatListener = heartBeatListener;
    }

    /**
     * Flags are set before interrupting so the woken sleep falls through to a loop check that then
     * ends; a manual stop suppresses onStop.
     */
    public void interrupt(boolean isManual) {
        mIsManual = isManual;
        mKeepRunning = false;
        super.interrupt();
    }

    @Override
    public void run() {
        if (mHeartBeatListener != null)
            mHeartBeatListener.onStart();
        while (mKeepRunning) {
            try {
                CalveRelLog.debugLog(TAG, "mBeatTime = " + mBeatTime);
                int beatTimes = mBeatTime.get();
                // With no replies, requests go out at counts 4, 8, 12, 16 and 20, and the loop
                // ends once the count reaches 21, about 21 seconds.
                if (beatTimes != 0 && beatTimes % 4 == 0) {
                    GetSingleParamRequest request = new GetSingleParamRequest();
                    request.setChannel(1);
                    request.setType("dateTime");
                    CalveRelApi.getInstance().sendRequest(request, new Callback<GetParamInfo>() {
                        @Override
                        public void onOperationSuccess(GetParamInfo getParamInfo) {
                            // A reply restarts the count, pushing the timeout back.
                            mBeatTime.set(0);
                        }

                        @Override
                        public void onOperationFail(Error error) {
                        }
                    });
                }

                mBeatTime.incrementAndGet();
                sleep(1000);
            } catch (InterruptedException e) {
                Log.e(TAG, "HeartBeatThread: ", e);
            }

            if (mBeatTime.get() > 20) {
                mKeepRunning = false;
            }
        }
        if (!mIsManual) {
            if (mHeartBeatListener != null) {
                mHeartBeatListener.onStop();
            }
        }
    }
}

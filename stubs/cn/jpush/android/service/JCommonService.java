package cn.jpush.android.service;

// Stand-in for the JPush SDK (vendor service, not served): the user service the SDK binds to.
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

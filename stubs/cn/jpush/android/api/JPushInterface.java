package cn.jpush.android.api;

// Stand-in for the JPush SDK (vendor push service, not rebuilt; no push server here). init gives this
// install a registration id (made once, kept) and reports it to the app's receiver; setAlias keeps the
// alias for the install and logs it (tag "JPush"). Pushes reach the app as the service delivers them:
// a broadcast of ACTION_RECEIVE to the app's package, handled by JPushMessageReceiver.
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.security.SecureRandom;

public class JPushInterface {
    public static final String ACTION_RECEIVE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    public static void init(Context context) {
        SharedPreferences sp = prefs(context);
        String id = sp.getString("registrationId", null);
        if (id == null) {
            id = String.format("%019d", new SecureRandom().nextLong() & Long.MAX_VALUE);
            sp.edit().putString("registrationId", id).apply();
        }
        context.sendBroadcast(new Intent(ACTION_RECEIVE).setPackage(context.getPackageName())
                .putExtra("kind", "register").putExtra("registrationId", id));
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        Log.i("JPush", "setAlias sequence=" + sequence + " alias=" + alias);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }
}

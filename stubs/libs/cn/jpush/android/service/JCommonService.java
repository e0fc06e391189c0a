/*
 * Stand-in for the JPush client SDK's JCommonService (cn.jiguang.sdk:jpush, not served): the
 * service the app declares for JPush to run its connection in; here push needs no connection, so
 * it binds to nothing.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * A service with no behaviour of its own; onBind returns null, so clients cannot bind to it.
 */
package com.dalverio.jason.irobot.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class SendMsgService extends Service {
    public SendMsgService() {
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }
}

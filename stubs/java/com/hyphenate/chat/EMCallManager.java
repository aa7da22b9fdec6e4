/*
 * Stand-in for the Hyphenate call SDK: the video call manager, in memory (not the vendor's code).
 * A call needs a logged-in user and no other call; the callee answers at once. State changes
 * reach the listeners later on the main looper.
 */
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.hyphenate.media.EMLocalSurfaceView;
import com.hyphenate.media.EMOppositeSurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMCallManager {
    private final List<EMCallStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final EMCallOptions options = new EMCallOptions();
    private EMLocalSurfaceView local;
    private EMOppositeSurfaceView opposite;
    private String callee;

    public void setSurfaceView(EMLocalSurfaceView local, EMOppositeSurfaceView opposite) {
        this.local = local;
        this.opposite = opposite;
    }

    public EMCallOptions getCallOptions() {
        return options;
    }

    public synchronized void makeVideoCall(String username) throws EMServiceNotReadyException {
        if (!EMClient.getInstance().isLoggedInBefore()) {
            throw new EMServiceNotReadyException("not logged in");
        }
        if (callee != null) {
            throw new EMServiceNotReadyException("a call is already active");
        }
        callee = username;
        post(CallState.CONNECTING);
        post(CallState.CONNECTED);
        post(CallState.ACCEPTED);
    }

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.add(listener);
    }

    public synchronized void endCall() throws EMNoActiveCallException {
        if (callee == null) {
            throw new EMNoActiveCallException("no active call");
        }
        callee = null;
        post(CallState.DISCONNECTED);
    }

    /** The callee of the active call, or null. */
    public synchronized String getCallee() {
        return callee;
    }

    private void post(final CallState state) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EMCallStateChangeListener l : listeners) {
                    l.onCallStateChanged(state, CallError.ERROR_NONE);
                }
            }
        });
    }
}

/* Stand-in for the Hyphenate call SDK: listener of a call's state changes (not the vendor's code) */
package com.hyphenate.chat;

public interface EMCallStateChangeListener {
    enum CallState {CONNECTING, CONNECTED, ACCEPTED, DISCONNECTED, NETWORK_UNSTABLE, NETWORK_NORMAL}

    enum CallError {ERROR_NONE, ERROR_NO_DATA}

    void onCallStateChanged(CallState callState, CallError error);
}

/*
 * Stand-in for the Hyphenate chat SDK: the client, with its accounts in memory (not the vendor's
 * code). Log-in reports through the callback on the calling thread.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private final Map<String, String> accounts = new HashMap<>();
    private final EMCallManager callManager = new EMCallManager();
    private String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** The logged-in user, or null. */
    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public synchronized int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }

    /**
     * Hyphenate's own login runs asynchronously and calls back on an SDK worker thread. This stub
     * returns only after the callback has run.
     */
    public void login(String user, String pwd, EMCallBack callBack) {
        String stored;
        synchronized (this) {
            stored = accounts.get(user);
            if (pwd.equals(stored)) {
                currentUser = user;
            }
        }
        if (stored == null) {
            callBack.onError(204, "User dosn't exist");
        } else if (!stored.equals(pwd)) {
            callBack.onError(202, "Username or password is wrong");
        } else {
            callBack.onSuccess();
        }
    }

    public synchronized void createAccount(String user, String pwd) throws HyphenateException {
        if (accounts.containsKey(user)) {
            throw new HyphenateException("User already exist");
        }
        accounts.put(user, pwd);
    }

    public EMCallManager callManager() {
        return callManager;
    }
}

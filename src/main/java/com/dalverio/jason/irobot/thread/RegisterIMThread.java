/*
 * Logs into the IM service in the background as the stored username plus "1" with the stored
 * password. When login reports that the user doesn't exist, it creates that account and logs in
 * again. Results are published through the public statics EMstatue (3 pending, 2 logged in, 1
 * failed) and ImLoginSucceed. Login is asynchronous, so run returns before either flag holds its
 * final value.
 */
package com.dalverio.jason.irobot.thread;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

public class RegisterIMThread extends Thread {
    Context context;
    SharedPreferences sp;
    RegisterIMThread thread;
    boolean isucceed = false;
    /**
     * Reset to 3 at the start of each run, so a stale 1 or 2 from an earlier attempt is not
     * reported.
     */
    public static int EMstatue = 3;
    String testname = "";
    String testpsd = "";
    /**
     * Only ever set to true in this class, never back to false.
     */
    public static boolean ImLoginSucceed = false;

    public RegisterIMThread(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("sp", Context.MODE_PRIVATE);
        thread = this;
    }

    @Override
    public void run() {
        // Username "abc" gives the IM account name "abc1".
        testname = sp.getString("username", "") + "1";
        testpsd = sp.getString("psd", "");
        EMstatue = 3;
        // Any earlier session is logged out first, so the stored user replaces it.
        if (EMClient.getInstance().isLoggedInBefore()) {

            EMClient.getInstance().logout(true);
        }
        Log.e("login", sp.getString("username", ""));
        EMClient.getInstance().login(testname, testpsd, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.e("loginonSuccess", "loginonSuccess");
                EMstatue = 2;
                ImLoginSucceed = true;
            }

            @Override
            public void onError(int code, final String message) {

                EMstatue = 1;
                Log.e("loginonError", "loginonError" + message);

                // Registration happens only on this exact message text, and any other error leaves
                // EMstatue at 1.
                if (message.equals("User dosn't exist")) {
                    EMstatue = 3;

                    try {
                        Log.e("register", sp.getString("username", ""));
                        // createAccount runs synchronously inside the callback and throws
                        // HyphenateException on failure, which sets EMstatue to 1 below.
                        EMClient.getInstance().createAccount(testname, testpsd);
                        EMClient.getInstance().login(testname, testpsd, new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                ImLoginSucceed = true;
                                EMstatue = 2;
                                Log.e("succes", "succes");
                            }

                            @Override
                            public void onError(int i, String s) {
                                EMstatue = 1;
                            }

                            @Override
                            public void onProgress(int i, String s) {
                            }
                        });

                    } catch (HyphenateException e) {
                        try {
                            EMstatue = 1;
                            // The exception is thrown and caught right away, only to print the
                            // failure with its cause.
                            throw new Exception("注册出现问题" + e.toString());
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                }
            }

            @Override
            public void onProgress(int progress, String status) {

                Log.e("loginonProgress", "loginonProgress");
            }
        });
    }
}

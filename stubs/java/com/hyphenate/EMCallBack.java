/* Stand-in for the Hyphenate chat SDK: the result callback of a log-in (not the vendor's code) */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}

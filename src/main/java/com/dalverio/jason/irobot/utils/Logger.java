/*
 * Offers an i(tag, message) logging call whose body is empty, so nothing is logged.
 */
package com.dalverio.jason.irobot.utils;

public class Logger {
    public static void i(String TAG, String msg){
    }
}

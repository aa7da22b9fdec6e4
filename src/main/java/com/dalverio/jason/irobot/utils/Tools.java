package com.dalverio.jason.irobot.utils;

public class Tools {

    /** A mainland-China mobile number: 11 digits, "1" then 3-9. */
    public static boolean checkCellphone(String phone) {
        return phone != null && phone.matches("1[3-9][0-9]{9}");
    }
}

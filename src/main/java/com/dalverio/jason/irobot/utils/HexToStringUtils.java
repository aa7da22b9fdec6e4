package com.dalverio.jason.irobot.utils;

import java.nio.charset.StandardCharsets;

/** Turns the robot's "binary" replies into text: bytes to hex pairs, and hex pairs to UTF-8 text. */
public class HexToStringUtils {

    public static String HexToString(byte[] b) {
        return HexUtil.encodeHex(b, false);
    }

    public static String hexStr2Str(String hex) {
        return new String(HexUtil.decodeHex(hex), StandardCharsets.UTF_8);
    }
}

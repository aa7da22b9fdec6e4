/*
 * Static hook with an empty body; callers still must handle its declared IOException.
 */
package com.dalverio.jason.irobot.net.IFlyTek;

import java.io.IOException;

public class IFlyTekRequest {
    // 点击音乐按钮时调用；这里没有需要预先准备的请求，所以不做任何事
    public static void init() throws IOException {
    }
}

package com.dalverio.jason.irobot.net.callBack;

/**
 * 城市信息请求的回调，与其他请求的回调相同
 */
public class CityInfoCallBack extends bindRobotInfoCallBack {
}

/*
 * Holds the app's device-control helpers: a lazily created single instance sends commands to the
 * static GizWifiDevice field, while static helpers convert between JSON text, maps, beans and hex
 * strings. SendControlmeg and sendmeg share one ConcurrentHashMap: each clears it, puts one key
 * and passes it to device.write, so device must be assigned before either is called. BeantoMap is
 * the only helper that builds on another, feeding a bean's toString output through JsontoMap.
 */
package com.dalverio.jason.irobot.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dalverio.jason.irobot.bean.MsgBean;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

public class ControlUtils {
    private static ControlUtils utils=null;
    public static GizWifiDevice device;
    static Timer timer;
    int lastdirection=0;
    int ddierection=0;
    long lasttime=0;
    long currenttime=0;
    int lastprograss=0;
    int pro=0;
    private ControlUtils(){

    }
    public static ControlUtils getInstance(){
        if(utils==null){
            utils=new ControlUtils();
        }
        return utils;
    }
    /**
     * Reused by both send methods and cleared at the start of each, so only the current command's
     * key reaches device.write.
     */
    private ConcurrentHashMap map=new ConcurrentHashMap();
    public void SendControlmeg(int lastprograss,int pro,String s){
        map.clear();
        // Only direction 1 (pro at least lastprograss, e.g. 3 then 5, or 5 then 5) writes {str:1};
        // direction 0 just logs.
        switch (handMoveDirction(lastprograss, pro)){
            case 1:
                map.put("str",1);
                device.write(map,0);
                break;
        }
        Log.e("SendControlmes","  ....lastprograss   "+lastprograss+".......pro==="+pro);
    }

    /**
     *
     * @param lastprograss   上一时刻的进度
     * @param pro            当前进度
     * @return  0：上一时刻的进度大于当前进度
     *          1：其余情况
     */
    public static int handMoveDirction(int lastprograss,int pro){
        return lastprograss>pro?0:1;
    }

    /**
     * 发送消息到设备
     */
    public void sendmeg(String data) {

        map.clear();
        // getBytes uses the platform default charset while the log below decodes as GBK; the bytes
        // sent are whatever HexUtil.decodeHex returns for the encoded string.
        byte[] binary = data.getBytes();

        String hexstr=HexUtil.encodeHex(binary, false);
        byte[] bytes=HexUtil.decodeHex(hexstr);
        StringBuilder builder=new StringBuilder();
        for(int i=0;i<bytes.length;i++){
            builder.append(HexUtil.ByteToString(bytes[i]));
        }
        try {
            String text=new String(bytes,"GBK");
            Log.e("hextutil","hextutil=="+HexUtil.AsciToHexString(text));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        map.put("binary",bytes);
        device.write(map,0);
    }


    /**
     * 将JSON对象转化为Map对象
     */
    public static Map JsontoMap(String jsonstr){
        Map<String ,Object> result = (HashMap) JSON.parseObject(jsonstr, Map.class);
        for(Map.Entry<String, Object> m:result.entrySet()){
            Log.e("keyvalue" ,"key:"+m.getKey()+" value"+m.getValue());
        }
        return result;
    }

    /**
     * Map转换为Bean对象
     * @param map
     * @param pojo
     * @return
     */
    public static Object MaptoBean(Map map,Class pojo){
        // fastjson serializes the map and Gson reads it back, so field matching follows Gson's
        // rules for pojo.
        String str = JSONArray.toJSONString(map);
        Log.e("MaptoBean","s===  "+str);
        Gson gson=new Gson();
        return gson.fromJson(str,pojo);
    }
    public static Map BeantoMap(MsgBean bean){
        // Works only when MsgBean.toString returns JSON object text.
        return JsontoMap(bean.toString());
    }
    final protected static char[] hexArray = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 3];
        int v;
        for ( int j = 0; j < bytes.length; j++ ) {
            // Masking with 0xFF turns negative bytes into 0 to 255, e.g. -1 becomes 255 and prints
            // FF; {0x0A, -1} gives "0A FF " with a trailing space.
            v = bytes[j] & 0xFF;
            hexChars[j * 3] = hexArray[v >>> 4];
            hexChars[j * 3 + 1] = hexArray[v & 0x0F];
            hexChars[j * 3 + 2] = ' ';
        }
        return new String(hexChars);
    }

    /**
     * 讲字符串转换成字节数组
     * @param src
     * @return
     */
    public static byte[] hexStr2Bytes(String src) {
        int m = 0, n = 0;
        // An odd trailing character is dropped, e.g. "1AF" gives one byte 0x1A; a non-hex pair
        // makes Integer.decode throw NumberFormatException.
        int l = src.length() / 2;
        System.out.println(l);
        byte[] ret = new byte[l];
        for (int i = 0; i < l; i++) {
            m = i * 2 + 1;
            n = m + 1;
            ret[i] = Integer.decode("0x" + src.substring(i * 2, m) + src.substring(m, n)).byteValue();
        }
        return ret;
    }


    /**
     * 构建JSONObject实例
     * @param key
     * @param value
     * @return
     */
    public static String GetJsonString(String key,int value){
        // Neither argument is escaped; ("speed",5) gives {"speed":5}.
        String s="{\""+key+"\":"+value+"}";
        Log.e("getjsonstr","getjsonstr=="+s);
        return s;
    }
    /**
     * 构建JSONObject实例
     * @param key
     * @param value
     * @return
     */
    public static String GetJsonString(String key,String value){
        // The value is quoted, so ("mode","auto") gives {"mode":"auto"}.
        String s="{\""+key+"\":\""+value+"\"}";
        Log.e("getjsonstr","getjsonstr=="+s);
        return s;
    }
}

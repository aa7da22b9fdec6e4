/*
 * Wraps each remote endpoint the app uses in a static method that builds one HTTP request with the
 * OkHttpUtils builders and hands the response to the caller's callback. Every request except
 * getCityInfo goes to one of two base URLs, read from the "sp" preferences on each call, and
 * carries an authorization header built from GlobalConstant.TOKEN. Many requests also send
 * GlobalConstant.MAC as the mac parameter. Both values are read when the request is built, so they
 * must be set before these methods run. GET and POST take fields as query or form parameters,
 * while every PUT body is a form body built by hand from the caller's map.
 */
package com.dalverio.jason.irobot.net;

import android.content.Context;
import android.util.Log;

import com.dalverio.jason.irobot.MyAppication;
import com.dalverio.jason.irobot.bean.GlobalConstant;
import com.dalverio.jason.irobot.net.callBack.CityInfoCallBack;
import com.dalverio.jason.irobot.net.callBack.bindRobotInfoCallBack;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 网络请求工具类
 */

public class NetWorkRequestUtils {
    //服务器地址，可在 "sp" 的 server_a / server_b 中设置
    private static String hostA() {
        // Reads server_a from "sp" on every call rather than caching it, so a changed value
        // applies from the next request; the literal is used only when the key is absent.
        // MyAppication.getContext() must already return a context, or this call throws before any
        // request is built.
        return MyAppication.getContext().getSharedPreferences("sp", Context.MODE_PRIVATE).getString("server_a", "http://203.0.113.1:9087");
    }

    private static String hostB() {
        // Same as hostA but for key server_b; each endpoint below picks one of the two bases, so
        // moving an endpoint to the other server means changing which helper it calls.
        return MyAppication.getContext().getSharedPreferences("sp", Context.MODE_PRIVATE).getString("server_b", "http://203.0.113.2:1999");
    }

    //获取城市信息数据
    public static void getCityInfo(String url, Map<String, String> params, Map<String, String> headers, CityInfoCallBack callBack) {
        // The only request built from a caller-supplied absolute URL: no base is prepended, no
        // authorization header is added, and only the given params and headers are sent.
        GetBuilder getBuilder = OkHttpUtils.get().url(url);
        getBuilder.params(params).headers(headers).build().execute(callBack);
    }

    public static void bindRobot(Map<String, String> params, bindRobotInfoCallBack callBack) {
        // params go out as url-encoded form fields of the POST. TOKEN is concatenated at call
        // time, so a null token yields the header value "bearer null".
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(hostA() + "/avic/app/app/bindRobot");
        postFormBuilder.params(params)
                .addHeader("authorization", "bearer " + GlobalConstant.TOKEN).build().execute(callBack);

    }


    public static void getRobotChildInfo(bindRobotInfoCallBack callBack) {
        // The robot is identified only by GlobalConstant.MAC as a query parameter; the method
        // takes no other input.
        OkHttpUtils.get().url(hostA() + "/avic/app/app/getRobotChild")
                .addParams("mac", GlobalConstant.MAC).addHeader("authorization", "bearer " + GlobalConstant.TOKEN).build().execute(callBack);
    }

    public static void setRobotChildInfo(Map<String, String> params, bindRobotInfoCallBack callBack) {


        // The put() builder takes a ready RequestBody rather than a params map, so the map is
        // copied into a url-encoded form body here, with fields in the map's iteration order.
        FormBody.Builder formBody = new FormBody.Builder();
        for (String key : params.keySet()) {
            String s = params.get(key);
            // Every key and value is written to the log at error level under the tag testformbody
            // before it is added.
            Log.e("testformbody", "testformbody==" + key + "   ..." + s);
            // FormBody.Builder.add needs a non-null name and value, so a null entry in params
            // throws here before any request is sent.
            formBody.add(key, s);
        }

        RequestBody requestBody = formBody.build();
        OkHttpUtils.put().url(hostA() + "/avic/app/app/setRobotChild")
                .requestBody(requestBody).addHeader("authorization", "bearer " + GlobalConstant.TOKEN).
                addHeader("Content-Type", "application/x-www-form-urlencoded").build().execute(callBack);
    }

    public static void unbindRobot(bindRobotInfoCallBack callBack) {
        // A POST whose only form field is mac; the caller supplies nothing but the callback.
        OkHttpUtils.post().url(hostA() + "/avic/app/app/unbindRobot")
                .addHeader("authorization", "bearer " + GlobalConstant.TOKEN).addParams("mac", GlobalConstant.MAC)
                .build().execute(callBack);


    }

    public static void getAccessToken(Map<String, String> params, bindRobotInfoCallBack callBack) {
        // Caller params are sent as form fields together with the current token header.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(hostA() + "/avic/app/app/getAccessToken");
        postFormBuilder.addHeader("authorization", "bearer " + GlobalConstant.TOKEN).params(params).build().execute(callBack);
    }


    /**
     * Served by the server_b base, as are setUser, the collect and content endpoints, and seven of
     * the nine file endpoints.
     */
    public static void getUserInfo(bindRobotInfoCallBack callBack) {
        OkHttpUtils.get().url(hostB() + "/avic/app/app/getUserInfo")
                .addHeader("authorization", "bearer " + GlobalConstant.TOKEN).build().execute(callBack);
    }

    public static void setUser(Map<String, String> params, bindRobotInfoCallBack callBack) {


        // Same hand-built form body as setRobotChildInfo, but without the logging or the explicit
        // Content-Type header.
        FormBody.Builder formBody = new FormBody.Builder();
        for (String key : params.keySet()) {
            String s = params.get(key);
            formBody.add(key, s);
        }

        RequestBody requestBody = formBody.build();
        OkHttpUtils.put().url(hostB() + "/avic/app/app/setUser")
                .requestBody(requestBody)
                .addHeader("authorization", "bearer " + GlobalConstant.TOKEN).
                build().execute(callBack);

    }

    public static void getAllConvention(bindRobotInfoCallBack callBack) {
        // A GET whose only query parameter is mac.
        OkHttpUtils.get().url(hostA() + "/avic/app/convention/all")
                .addHeader("authorization", "bearer " + GlobalConstant.TOKEN)
                .addParams("mac", GlobalConstant.MAC)
                .build().execute(callBack);
    }

    public static void createConvertion(bindRobotInfoCallBack callBack) {
        // All four fields are fixed here: a default name, weeks "0", isEnable "0" and the current
        // MAC, so the caller cannot choose any initial values.
        Map<String, String> map = new HashMap<>();
        map.put("conventionName", "新惯例表");
        map.put("weeks", "0");
        map.put("mac", GlobalConstant.MAC);
        map.put("isEnable", "0");
        OkHttpUtils.post().url(hostA() + "/avic/app/convention/input")
                .addHeader("authorization", "bearer " + GlobalConstant.TOKEN)
                .params(map)
                .build().execute(callBack);
    }

    public static void getConventioninfo(String cid, bindRobotInfoCallBack callBack) {
        // cid is sent as the query parameter id.
        OkHttpUtils.get().url(hostA() + "/avic/app/convention/getinfo")
                .addHeader("authorization", "bearer " + GlobalConstant.TOKEN)
                .addParams("id", cid)
                .build().execute(callBack);
    }

    public static void deleteConvention(String cid, bindRobotInfoCallBack callBack) {
        // The DELETE carries the literal text id as a body with no media type; the record id
        // itself travels in the query string built below.
        RequestBody body = RequestBody.create(null, "id");
        // cid is concatenated as-is, with no URL encoding, so it must already be query-safe; a
        // null cid produces "?id=null".
        OkHttpUtils.delete().url(hostA() + "/avic/app/convention/delete" + "?id=" + cid)
                .addHeader("authorization", "bearer " + GlobalConstant.TOKEN)
                .requestBody(body)
                .build()
                .execute(callBack);
    }

    public static void conventionedit(Map<String, String> params, bindRobotInfoCallBack callBack) {
        // Same map-to-form-body copy as in the other PUT methods; a null value fails in add.
        FormBody.Builder formBody = new FormBody.Builder();
        for (String key : params.keySet()) {
            String s = params.get(key);
            formBody.add(key, s);
        }

        RequestBody requestBody = formBody.build();
        OkHttpUtils.put().url(hostA() + "/avic/app/convention/edit")
                .requestBody(requestBody)
                .addHeader("authorization", "bearer " + GlobalConstant.TOKEN).
                build().execute(callBack);

    }

    //删除一条惯例内容数据
    public static void deleteconventioncontent(String contentid, bindRobotInfoCallBack callBack) {
        // Same query-string pattern as deleteConvention, with contentid as the id.
        RequestBody body = RequestBody.create(null, "id");
        OkHttpUtils.delete().url(hostA() + "/avic/app/convention/content/delete" + "?id=" + contentid)
                .addHeader("authorization", "bearer " + GlobalConstant.TOKEN)
                .requestBody(body)
                .build()
                .execute(callBack);
    }

    //新创建一条惯例内容数据
    public static void creatconventioncontent(Map<String, String> params, bindRobotInfoCallBack callBack) {
        // Writes taskType "1" into the caller's own map, overwriting any value it held, so the map
        // stays changed after return; an unmodifiable map makes put throw.
        params.put("taskType", "1");
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(hostA() + "/avic/app/convention/content/input");
        postFormBuilder.addHeader("authorization", "bearer " + GlobalConstant.TOKEN)
                .params(params)
                .build()
                .execute(callBack);
    }

    //切换开启一条惯例数据
    public static void conventionswtich(Map<String, String> params, bindRobotInfoCallBack callBack) {
        // The switch request is a PUT, so its fields go into a hand-built form body, like
        // conventionedit.
        FormBody.Builder formBody = new FormBody.Builder();
        for (String key : params.keySet()) {
            String s = params.get(key);
            formBody.add(key, s);
        }

        RequestBody requestBody = formBody.build();
        OkHttpUtils.put().url(hostA() + "/avic/app/convention/switch")
                .requestBody(requestBody)
                .addHeader("authorization", "bearer " + GlobalConstant.TOKEN).
                build().execute(callBack);
    }

    //创建一条提醒数据
    public static void creatremind(Map<String, String> params, bindRobotInfoCallBack callBack) {
        // Form fields come straight from params; unlike creatconventioncontent, nothing is added
        // to the map.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(hostA() + "/avic/app/schedule/remind/input");
        postFormBuilder.addHeader("authorization", "bearer " + GlobalConstant.TOKEN)
                .params(params)
                .build().execute(callBack);
    }

    //获取所有提醒数据
    public static void getAllremindsinfo(bindRobotInfoCallBack callBack) {
        // Sends only GlobalConstant.MAC as a query parameter.
        OkHttpUtils.get().url(hostA() + "/avic/app/schedule/remind/all")
                .addHeader("authorization", "bearer " + GlobalConstant.TOKEN)
                .addParams("mac", GlobalConstant.MAC)
                .build().execute(callBack);
    }

    //获取某天的提醒信息
    public static void getonedayRemindinfo(String remindTime, bindRobotInfoCallBack callBack) {
        // remindTime goes as a query parameter next to mac, passed through unformatted.
        OkHttpUtils.get().url(hostA() + "/avic/app/schedule/remind/oneday")
                .addHeader("authorization", "bearer " + GlobalConstant.TOKEN)
                .addParams("mac", GlobalConstant.MAC).addParams("remindTime", remindTime)
                .build().execute(callBack);
    }

    //删除一条提醒
    public static void deleteRemind(String id, bindRobotInfoCallBack callBack) {
        // Same id-in-query DELETE as deleteConvention.
        RequestBody body = RequestBody.create(null, "id");
        OkHttpUtils.delete().url(hostA() + "/avic/app/schedule/remind/delete" + "?id=" + id)
                .addHeader("authorization", "bearer " + GlobalConstant.TOKEN)
                .requestBody(body)
                .build()
                .execute(callBack);
    }

    //编辑一条提醒
    public static void editRemind(Map params, bindRobotInfoCallBack callBack) {
        // Reminder edits use POST with form params, while convention edits use PUT; the raw Map
        // parameter means key and value types are not checked at compile time.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(hostA() + "/avic/app/schedule/remind/edit");
        postFormBuilder.addHeader("authorization", "bearer " + GlobalConstant.TOKEN)
                .params(params)
                .build().execute(callBack);
    }


    //添加一条收藏
    public static void addCollect(Map<String, String> params, bindRobotInfoCallBack callBack) {
        // One of the server_b endpoints; params become form fields.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(hostB() + "/avic/app/app/addCollect");
        postFormBuilder.addHeader("authorization", "bearer " + GlobalConstant.TOKEN)
                .params(params)
                .build().execute(callBack);
    }

    //获取任务类型数据
    public static void getTasktype(bindRobotInfoCallBack callBack) {
        // Takes no parameters besides the token header.
        OkHttpUtils.get().url(hostA() + "/avic/app/taskType")
                .addHeader("authorization", "bearer " + GlobalConstant.TOKEN)
                .build().execute(callBack);
    }

    //获取条件筛选的资源列表
    public static void getresourceList(Map params, bindRobotInfoCallBack callBack) {
        // params, a raw Map, become query parameters of the GET.
        GetBuilder getBuilder = OkHttpUtils.get().url(hostA() + "/avic/app/app/resourceList");
        getBuilder.params(params).addHeader("authorization", "bearer " + GlobalConstant.TOKEN)
                .build().execute(callBack);
    }

    //获取所有任务数据
    public static void allTasks(bindRobotInfoCallBack callBack) {
        OkHttpUtils.get().url(hostB() + "/avic/app/app/allTasks")
                .addHeader("authorization", "bearer " + GlobalConstant.TOKEN)
                .build().execute(callBack);
    }

    //删除一条收藏数据
    public static void delCollect(Map<String, String> params, bindRobotInfoCallBack callBack) {


        // For this DELETE the map is sent as a form body, not in the query string as in the
        // id-based deletes.
        FormBody.Builder formBody = new FormBody.Builder();
        for (String key : params.keySet()) {
            String s = params.get(key);
            formBody.add(key, s);
        }


        RequestBody requestBody = formBody.build();
        OkHttpUtils.delete().url(hostB() + "/avic/app/app/delCollect")
                .addHeader("authorization", "bearer " + GlobalConstant.TOKEN)
                .requestBody(requestBody)
                .build()
                .execute(callBack);
    }

    //获取所有收藏的数据
    public static void getCollects(Map<String, String> params, bindRobotInfoCallBack callBack) {
        // params become query parameters on the server_b base.
        GetBuilder getBuilder = OkHttpUtils.get().url(hostB() + "/avic/app/app/getCollects");
        getBuilder.params(params).addHeader("authorization", "bearer " + GlobalConstant.TOKEN)
                .build().execute(callBack);

    }

    //创建文件夹
    public static void createFolder(Map<String, String> params, bindRobotInfoCallBack callBack) {
        // Folder creation is a POST with form fields, while deleteFile below is a DELETE with a
        // hand-built form body.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(hostB() + "/avic/app/qcloud/createFolder");
        postFormBuilder.addHeader("authorization", "bearer " + GlobalConstant.TOKEN)
                .params(params)
                .build().execute(callBack);
    }

    public static void deleteFile(Map<String, String> params, bindRobotInfoCallBack callBack) {
        // Same map-to-form-body copy used by delCollect.
        FormBody.Builder formBody = new FormBody.Builder();
        for (String key : params.keySet()) {
            String s = params.get(key);
            formBody.add(key, s);
        }

        RequestBody requestBody = formBody.build();
        OkHttpUtils.delete().url(hostB() + "/avic/app/qcloud/deleteFile")
                .addHeader("authorization", "bearer " + GlobalConstant.TOKEN)
                .requestBody(requestBody)
                .build()
                .execute(callBack);
    }

    public static void downloadFile(Map<String, String> params, bindRobotInfoCallBack callBack) {
        // A GET whose params go into the query string; the result reaches the same callback type
        // as every other call.
        GetBuilder getBuilder = OkHttpUtils.get().url(hostB() + "/avic/app/qcloud/downloadFile");
        getBuilder.addHeader("authorization", "bearer " + GlobalConstant.TOKEN)
                .params(params)
                .build().execute(callBack);
    }

    public static void getDownLoadSign(bindRobotInfoCallBack callBack) {
        // This and the next two sign requests differ only in path; none sends parameters.
        OkHttpUtils.get().url(hostB() + "/avic/app/qcloud/getDownLoadSign")
                .addHeader("authorization", "bearer " + GlobalConstant.TOKEN)
                .build().execute(callBack);
    }

    public static void getOneEffectiveSign(bindRobotInfoCallBack callBack) {
        OkHttpUtils.get().url(hostB() + "/avic/app/qcloud/getOneEffectiveSign")
                .addHeader("authorization", "bearer " + GlobalConstant.TOKEN)
                .build().execute(callBack);
    }

    public static void getPeriodEffectiveSign(bindRobotInfoCallBack callBack) {
        OkHttpUtils.get().url(hostB() + "/avic/app/qcloud/getPeriodEffectiveSign")
                .addHeader("authorization", "bearer " + GlobalConstant.TOKEN)
                .build().execute(callBack);
    }

    public static void moveFile(Map<String, String> params, bindRobotInfoCallBack callBack) {
        // Moves are sent as POST form fields on server_b.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(hostB() + "/avic/app/qcloud/moveFile");
        postFormBuilder.addHeader("authorization", "bearer " + GlobalConstant.TOKEN)
                .params(params)
                .build().execute(callBack);
    }

    public static void uploadFile(Map<String, File> files, bindRobotInfoCallBack callBack) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(hostA() + "/avic/app/qcloud/uploadFile");
        // Each entry of files becomes a file part under the field name uploadFile in a multipart
        // POST. Read, write and connect timeouts are 10 * 60 * 1000 ms, i.e. 600000 ms or ten
        // minutes, set on this call only, so other requests keep the client defaults. Uploads go
        // to server_a although the other file endpoints use server_b.
        postFormBuilder.files("uploadFile", files).addHeader("authorization", "bearer " + GlobalConstant.TOKEN).build().
                readTimeOut(10 * 60 * 1000).writeTimeOut(10 * 60 * 1000).connTimeOut(10 * 60 * 1000).execute(callBack);
    }

    public static void uploadFiles(Map<String, File> files, bindRobotInfoCallBack callBack) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(hostA() + "/avic/app/qcloud/uploadFiles");
        // Identical to uploadFile except that the part field name is files and the path is
        // uploadFiles.
        postFormBuilder.files("files", files).addHeader("authorization", "bearer " + GlobalConstant.TOKEN).build().
                readTimeOut(10 * 60 * 1000).writeTimeOut(10 * 60 * 1000).connTimeOut(10 * 60 * 1000).execute(callBack);
    }

    public static void delContent(Map<String, String> params, bindRobotInfoCallBack callBack) {
        // Deletion here is a POST with form fields, unlike delCollect's DELETE.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(hostB() + "/avic/app/app/delContent");
        postFormBuilder.params(params).addHeader("authorization", "bearer " + GlobalConstant.TOKEN)
                .build().execute(callBack);
    }

    public static void getAllContents(bindRobotInfoCallBack callBack) {
        // No parameters; only the token header identifies the caller.
        OkHttpUtils.get().url(hostB() + "/avic/app/app/getAllContents")
                .addHeader("authorization", "bearer " + GlobalConstant.TOKEN)
                .build().execute(callBack);
    }

    public static void issueContent(Map<String, String> params, bindRobotInfoCallBack callBack) {
        // Copies params into a form body for the PUT, in the map's iteration order.
        FormBody.Builder formBody = new FormBody.Builder();
        for (String key : params.keySet()) {
            String s = params.get(key);
            formBody.add(key, s);
        }

        RequestBody requestBody = formBody.build();
        // Sent to server_a, while delContent and getAllContents use server_b.
        OkHttpUtils.put().url(hostA() + "/avic/app/app/issueContent")
                .requestBody(requestBody)
                .addHeader("authorization", "bearer " + GlobalConstant.TOKEN).
                build().execute(callBack);
    }

    public static void getallCommodity(bindRobotInfoCallBack callBack) {
        // Builds the same request as getAllContents: same base, path and header.
        OkHttpUtils.get().url(hostB() + "/avic/app/app/getAllContents")
                .addHeader("authorization", "bearer " + GlobalConstant.TOKEN)
                .build().execute(callBack);
    }

    public static void getCommodityInfo(Map params, bindRobotInfoCallBack callBack) {
        // Setting params before url makes no difference to the builder; the parameters are
        // appended as a query to the same getAllContents path.
        OkHttpUtils.get().params(params).url(hostB() + "/avic/app/app/getAllContents")
                .addHeader("authorization", "bearer " + GlobalConstant.TOKEN).build()
                .execute(callBack);
    }


}

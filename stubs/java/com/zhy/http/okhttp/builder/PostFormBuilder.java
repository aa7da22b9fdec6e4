/* Stand-in for okhttputils' PostFormBuilder (not the library's code): a POST of a form body, multipart when files are given. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder {
    private String url;
    private Map<String, String> params = new LinkedHashMap<>();
    private Map<String, String> headers = new LinkedHashMap<>();
    private String filesKey;
    private Map<String, File> files;

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public PostFormBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    public PostFormBuilder addHeader(String key, String val) {
        headers.put(key, val);
        return this;
    }

    public PostFormBuilder files(String key, Map<String, File> files) {
        this.filesKey = key;
        this.files = files;
        return this;
    }

    /**
     * A null params map throws here, unlike okhttputils, which checks for it. A null or empty
     * files map gives a plain url-encoded form.
     */
    public RequestCall build() {
        RequestBody body;
        if (files == null || files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                multi.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, File> e : files.entrySet()) {
                String mime = URLConnection.guessContentTypeFromName(e.getKey());
                multi.addFormDataPart(filesKey, e.getKey(), RequestBody.create(
                        MediaType.parse(mime == null ? "application/octet-stream" : mime), e.getValue()));
            }
            body = multi.build();
        }
        return new RequestCall(new Request.Builder().url(url).headers(Headers.of(headers)).post(body).build());
    }
}

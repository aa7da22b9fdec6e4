/* Stand-in for okhttputils' builder of PUT and DELETE requests (not the library's code): a given method with a given body. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;
import okhttp3.RequestBody;

public class OtherRequestBuilder {
    private final String method;
    private final Request.Builder request = new Request.Builder();
    private RequestBody body;

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    public OtherRequestBuilder url(String url) {
        request.url(url);
        return this;
    }

    public OtherRequestBuilder addHeader(String key, String val) {
        request.addHeader(key, val);
        return this;
    }

    public OtherRequestBuilder requestBody(RequestBody body) {
        this.body = body;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(request.method(method, body).build());
    }
}

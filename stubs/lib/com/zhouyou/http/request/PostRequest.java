/*
 * Small replacement for the EasyHttp library's POST request, written for this project. Sends the
 * RequestBody given (JSON or form); without one, an empty body.
 */
package com.zhouyou.http.request;

import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {
    private RequestBody requestBody;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest requestBody(RequestBody body) {
        requestBody = body;
        return this;
    }

    @Override
    String method() {
        return "POST";
    }

    @Override
    RequestBody body() {
        return requestBody != null ? requestBody : RequestBody.create(null, new byte[0]);
    }
}

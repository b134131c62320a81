/*
 * Small replacement for the EasyHttp library's GET request, written for this project. Query
 * parameters come in the URL the caller builds.
 */
package com.zhouyou.http.request;

import okhttp3.RequestBody;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    String method() {
        return "GET";
    }

    @Override
    RequestBody body() {
        return null;
    }
}

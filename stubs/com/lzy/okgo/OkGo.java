// Stand-in for the OkGo HTTP client library: entry point that creates GET requests.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

public class OkGo {

    private OkGo() {
    }

    /** T names the body type the caller expects; only String bodies are read. */
    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}

// Stand-in for Response of the OkGo HTTP client library: carries the body of an answer.
package com.lzy.okgo.model;

public class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    /** The answer body, or null when no answer was read. */
    public T body() {
        return body;
    }
}

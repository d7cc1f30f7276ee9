// Stand-in for StringCallback of the OkGo HTTP client library: receives the answer body as text,
// on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {

    /** Called for a 2xx answer. */
    public abstract void onSuccess(Response<String> response);

    /** Called for a non-2xx answer (with its body, if any) or a failed connection (null body). */
    public void onError(Response<String> response) {
    }
}

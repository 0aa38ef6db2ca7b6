/*
 * Callback pair with a generic success payload T and a shared Result type for failure details.
 */
package com.selsavio.u_attendance.Respository.Server.Consumer;

import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.Result;

/**
 * Receives the outcome of a request or a local read: the data, or the failure Result.
 */
public interface OnDataProviderResponseListener<T> {
    void onResponse(T data);

    void onError(Result result);
}

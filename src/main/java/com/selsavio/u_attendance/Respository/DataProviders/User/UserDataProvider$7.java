package com.selsavio.u_attendance.Respository.DataProviders.User;

import com.selsavio.u_attendance.Respository.Server.Consumer.OnDataProviderResponseListener;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.Result;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.DatabaseResponse.DatabaseResponse;

/**
 * Passes database type replies on to the caller's listener. Errors go through unchanged.
 */
public class UserDataProvider$7 implements OnDataProviderResponseListener {
  public final OnDataProviderResponseListener listener;

  public UserDataProvider$7(UserDataProvider provider, OnDataProviderResponseListener listener) {
    this.listener = listener;
  }
  
  @Override
  public void onResponse(Object data) {
    // Any type other than DatabaseResponse throws ClassCastException here, not further on in the
    // caller.
    DatabaseResponse res = (DatabaseResponse)data;
    this.listener.onResponse(res);
  }
  
  @Override
  public void onError(Result error) {
    this.listener.onError(error);
  }
}

package com.selsavio.u_attendance.Respository.DataProviders.User;

import com.selsavio.u_attendance.Respository.Server.Consumer.OnDataProviderResponseListener;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.Result;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Login.LoginResponse;

/**
 * Passes login replies on to the caller's listener. Errors go through unchanged.
 */
public class UserDataProvider$2 implements OnDataProviderResponseListener {
  public final OnDataProviderResponseListener listener;

  public UserDataProvider$2(UserDataProvider provider, OnDataProviderResponseListener listener) {
    this.listener = listener;
  }
  
  @Override
  public void onResponse(Object data) {
    // Any type other than LoginResponse throws ClassCastException here, not further on in the
    // caller.
    LoginResponse res = (LoginResponse)data;
    this.listener.onResponse(res);
  }
  
  @Override
  public void onError(Result error) {
    this.listener.onError(error);
  }
}

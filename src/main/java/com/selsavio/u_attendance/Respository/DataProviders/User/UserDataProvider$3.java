package com.selsavio.u_attendance.Respository.DataProviders.User;

import com.selsavio.u_attendance.Respository.Server.Consumer.OnDataProviderResponseListener;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.Result;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Registration.RegistrationResponse;

/**
 * Passes registration replies on to the caller's listener. Errors go through unchanged.
 */
public class UserDataProvider$3 implements OnDataProviderResponseListener {
  public final OnDataProviderResponseListener listener;

  public UserDataProvider$3(UserDataProvider provider, OnDataProviderResponseListener listener) {
    this.listener = listener;
  }
  
  @Override
  public void onResponse(Object data) {
    // Any type other than RegistrationResponse throws ClassCastException here, not further on in
    // the caller.
    RegistrationResponse res = (RegistrationResponse)data;
    this.listener.onResponse(res);
  }
  
  @Override
  public void onError(Result error) {
    this.listener.onError(error);
  }
}

package com.selsavio.u_attendance.Respository.DataProviders.User;

import com.selsavio.u_attendance.Respository.Server.Consumer.OnDataProviderResponseListener;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.Result;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.DeviceData.UserInfoResponse;

/**
 * Passes user info replies on to the caller's listener. Errors go through unchanged.
 */
public class UserDataProvider$1 implements OnDataProviderResponseListener {
  public final OnDataProviderResponseListener listener;

  public UserDataProvider$1(UserDataProvider provider, OnDataProviderResponseListener listener) {
    this.listener = listener;
  }
  
  @Override
  public void onResponse(Object data) {
    // Any type other than UserInfoResponse throws ClassCastException here, not further on in the
    // caller.
    UserInfoResponse res = (UserInfoResponse)data;
    this.listener.onResponse(res);
  }
  
  @Override
  public void onError(Result error) {
    this.listener.onError(error);
  }
}

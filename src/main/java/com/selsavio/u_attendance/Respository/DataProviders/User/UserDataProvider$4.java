package com.selsavio.u_attendance.Respository.DataProviders.User;

import com.selsavio.u_attendance.Respository.Server.Consumer.OnDataProviderResponseListener;

public class UserDataProvider$4 implements Runnable {
  public final UserDataProvider provider;
  public final OnDataProviderResponseListener listener;

  public UserDataProvider$4(UserDataProvider provider, OnDataProviderResponseListener listener) {
    this.provider = provider;
    this.listener = listener;
  }
  
  @Override
  public void run() {
    // The read and the listener call both happen on the thread that runs this task.
    this.listener.onResponse(this.provider.getUserDao().getUser());
  }
}

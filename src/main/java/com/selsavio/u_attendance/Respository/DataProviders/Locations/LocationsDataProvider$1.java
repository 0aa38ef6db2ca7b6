package com.selsavio.u_attendance.Respository.DataProviders.Locations;

import com.selsavio.u_attendance.Respository.Server.Consumer.OnDataProviderResponseListener;

public class LocationsDataProvider$1 implements Runnable {
  public final LocationsDataProvider provider;
  public final OnDataProviderResponseListener listener;

  public LocationsDataProvider$1(LocationsDataProvider provider, OnDataProviderResponseListener listener) {
    this.provider = provider;
    this.listener = listener;
  }
  
  @Override
  public void run() {
    // The read and the listener call both happen on the thread that runs this task.
    this.listener.onResponse(this.provider.getLocationsDao().getLocation());
  }
}

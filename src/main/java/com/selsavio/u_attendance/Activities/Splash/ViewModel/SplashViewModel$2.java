package com.selsavio.u_attendance.Activities.Splash.ViewModel;

import android.content.Context;

import com.selsavio.u_attendance.Respository.Server.Consumer.LoadServerCERTask;
import com.selsavio.u_attendance.Respository.Server.Consumer.OnDataProviderResponseListener;
import com.selsavio.u_attendance.Respository.Server.Consumer.WebServiceConsumer;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.Result;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.DatabaseResponse.DatabaseResponse;
import com.selsavio.u_attendance.Utilities.SharedPreferenceHelper;

/**
 * Listener for the database type request. It stores the matching service path and then restarts
 * the session.
 */
public class SplashViewModel$2 implements OnDataProviderResponseListener {
  public final SplashViewModel viewModel;
  
  @Override
  public void onError(Result error) {
    // isDatabaseLoaded is left unchanged on error.
    this.viewModel.databaseErrorLiveData.setValue(error);
  }
  
  @Override
  public void onResponse(Object data) {
    DatabaseResponse res = (DatabaseResponse)data;
    // A response with null data does nothing. No error is posted and isDatabaseLoaded stays false.
    if (res.data != null) {
      // A null databaseType throws NullPointerException here. A value other than "1" or "2" keeps
      // the stored path, but the steps below still run.
      if (res.data.databaseType.equalsIgnoreCase("1")) {
        Context context = this.viewModel.context;
        String str = WebServiceConsumer.Keys.SERVER_PATH_KEY.value;
        WebServiceConsumer.Keys keys = WebServiceConsumer.Keys.SERVICE_PATH_ORACLE;
        SharedPreferenceHelper.putString(context, str, keys.value);
      } else if (res.data.databaseType.equalsIgnoreCase("2")) {
        Context context = this.viewModel.context;
        String str = WebServiceConsumer.Keys.SERVER_PATH_KEY.value;
        WebServiceConsumer.Keys keys = WebServiceConsumer.Keys.SERVICE_PATH_SQL;
        SharedPreferenceHelper.putString(context, str, keys.value);
      } 
      // The path is written before the certificate task starts, so that task sees the new value.
      this.viewModel.isDatabaseLoaded = true;
      this.viewModel.clearUserData();
      // reload the server certificate for the newly selected service path
      (new LoadServerCERTask()).execute(new String[0]);
    } 
  }
  
  public SplashViewModel$2(SplashViewModel viewModel) {
    this.viewModel = viewModel;
  }
}

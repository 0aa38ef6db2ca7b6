package com.selsavio.u_attendance.Activities.Splash.ViewModel;

import com.selsavio.u_attendance.Respository.Server.Consumer.OnDataProviderResponseListener;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.Result;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.DeviceData.UserInfoResponse;

/**
 * Listener for the user info request. It publishes to one of the two LiveData fields.
 */
public class SplashViewModel$1 implements OnDataProviderResponseListener {
  public final SplashViewModel viewModel;
  
  @Override
  public void onError(Result error) {
    this.viewModel.userInfoErrorLiveData.setValue(error);
    // Cleared on both outcomes, so after any reply the flag reads false.
    this.viewModel.isLoadingUserInfo = false;
  }
  
  @Override
  public void onResponse(Object data) {
    // Any type other than UserInfoResponse throws ClassCastException here.
    UserInfoResponse response = (UserInfoResponse)data;
    this.viewModel.userInfoLiveData.setValue(response);
    this.viewModel.isLoadingUserInfo = false;
  }
  
  public SplashViewModel$1(SplashViewModel viewModel) {
    this.viewModel = viewModel;
  }
}

package com.selsavio.u_attendance.Activities.Splash.ViewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selsavio.u_attendance.Activities.Base.ViewModel.BaseViewModel;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.Result;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.DeviceData.UserInfoResponse;

/**
 * Holds the splash screen's state. The two flags are cleared or set only by the response
 * listeners, never in this class.
 */
public class SplashViewModel extends BaseViewModel {

    public MutableLiveData<UserInfoResponse> userInfoLiveData = new MutableLiveData<>();
    public MutableLiveData<Result> userInfoErrorLiveData = new MutableLiveData<>();


    public MutableLiveData<Result> databaseErrorLiveData = new MutableLiveData<>();


    /**
     * Set back to false by SplashViewModel$1 after either a response or an error.
     */
    public boolean isLoadingUserInfo = false;
    /**
     * Becomes true only when a database response carries data.
     */
    public boolean isDatabaseLoaded = false;

    public SplashViewModel(@NonNull Application application) {
        super(application);
    }
}

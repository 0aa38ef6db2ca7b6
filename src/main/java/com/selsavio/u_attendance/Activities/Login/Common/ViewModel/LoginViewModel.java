/*
 * Base view model for the login screens; it adds a LiveData that carries the server's login
 * response to the observers registered by LoginFragment.
 */
package com.selsavio.u_attendance.Activities.Login.Common.ViewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selsavio.u_attendance.Activities.Base.ViewModel.BaseViewModel;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Login.LoginResponse;

public abstract class LoginViewModel extends BaseViewModel {

    public MutableLiveData<LoginResponse> loginResponseLiveData;

    public LoginViewModel(@NonNull Application application) {
        super(application);
        loginResponseLiveData = new MutableLiveData<>();
    }
}

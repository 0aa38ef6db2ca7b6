package com.selsavio.u_attendance.Activities.Login.LoginFileUser.ViewModel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.selsavio.u_attendance.Activities.Login.Common.ViewModel.LoginViewModel;

/**
 * A distinct class gives this screen its own ViewModelProvider entry; all behavior comes from
 * LoginViewModel.
 */
public class LoginFileUserViewModel extends LoginViewModel {
    public LoginFileUserViewModel(@NonNull Application application) {
        super(application);
    }


}

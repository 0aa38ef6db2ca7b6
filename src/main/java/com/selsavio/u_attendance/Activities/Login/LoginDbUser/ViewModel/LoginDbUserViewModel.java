/*
 * Concrete login view model for the employee-number screen; it adds nothing to LoginViewModel but
 * gives ViewModelProvider a class to create.
 */
package com.selsavio.u_attendance.Activities.Login.LoginDbUser.ViewModel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.selsavio.u_attendance.Activities.Login.Common.ViewModel.LoginViewModel;

public class LoginDbUserViewModel extends LoginViewModel {

    public LoginDbUserViewModel(@NonNull Application application) {
        super(application);
    }
}

/*
 * A Register view model that adds nothing of its own: the constructor passes the Application
 * straight to RegisterViewModel, so all behaviour is inherited.
 */
package com.selsavio.u_attendance.Activities.Register.RegisterFileUser.ViewModel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.selsavio.u_attendance.Activities.Register.Common.ViewModel.RegisterViewModel;

public class RegisterFileUserViewModel extends RegisterViewModel {

    public RegisterFileUserViewModel(@NonNull Application application) {
        super(application);
    }
}

/*
 * View model for database-user registration that adds nothing, so register and its live data come
 * unchanged from RegisterViewModel.
 */
package com.selsavio.u_attendance.Activities.Register.RegisterDbUser.ViewModel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.selsavio.u_attendance.Activities.Register.Common.ViewModel.RegisterViewModel;

public class RegisterDbUserViewModel extends RegisterViewModel {

    public RegisterDbUserViewModel(@NonNull Application application) {
        super(application);
    }
}

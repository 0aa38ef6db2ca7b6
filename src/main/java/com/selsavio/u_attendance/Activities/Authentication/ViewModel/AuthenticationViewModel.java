/*
 * A view model with no members of its own; it only passes the Application to BaseViewModel, so its
 * state and behavior come from that base.
 */
package com.selsavio.u_attendance.Activities.Authentication.ViewModel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.selsavio.u_attendance.Activities.Base.ViewModel.BaseViewModel;

public class AuthenticationViewModel extends BaseViewModel {
    public AuthenticationViewModel(@NonNull Application application) {
        super(application);

    }
}

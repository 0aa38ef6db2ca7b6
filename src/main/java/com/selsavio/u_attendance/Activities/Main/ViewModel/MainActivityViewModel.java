/*
 * Main screen's view model adds nothing of its own; it only passes the Application to
 * BaseViewModel's constructor.
 */
package com.selsavio.u_attendance.Activities.Main.ViewModel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.selsavio.u_attendance.Activities.Base.ViewModel.BaseViewModel;

public class MainActivityViewModel extends BaseViewModel {

    public MainActivityViewModel(@NonNull Application application) {
        super(application);
    }

}

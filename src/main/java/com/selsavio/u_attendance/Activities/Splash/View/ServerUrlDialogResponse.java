/*
 * Handles the server address dialog's buttons: only confirm acts, by clearing stored user data on
 * the activity's view model and restarting the device data load, while selection and cancel are
 * ignored.
 */
package com.selsavio.u_attendance.Activities.Splash.View;

import com.selsavio.u_attendance.Utilities.Dialogs.Base.OnDialogActionResponse;

public class ServerUrlDialogResponse implements OnDialogActionResponse {
    public final SplashActivity activity;

    public ServerUrlDialogResponse(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(Object data) { }

    @Override
    public void onConfirm() {
        activity.viewModel.clearUserData();
        activity.loadDeviceData();
    }

    @Override
    public void onCancel() { }
}

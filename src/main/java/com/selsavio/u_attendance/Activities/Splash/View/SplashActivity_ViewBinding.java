/*
 * Attaches click handlers to two required views of the splash layout: the settings icon reopens
 * the server address dialog, whose confirm path reloads device data, and the retry icon reruns the
 * permission flow that leads back into the server check. Both use debouncing listeners so that
 * quick repeated taps are collapsed, and unbind detaches nothing.
 */
package com.selsavio.u_attendance.Activities.Splash.View;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavio.u_attendance.R;
import com.selsavio.u_attendance.Utilities.Dialogs.Server.ServerUrlDialog;

public class SplashActivity_ViewBinding implements Unbinder {
    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target,
                                      View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.iv_settings_change, "method 'onSettingClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                new ServerUrlDialog(target.context, target.viewModel, new ServerUrlDialogResponse(target));
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_retry, "method 'onRetryClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.requestPermissions();
            }
        });
    }

    @Override
    public void unbind() { }
}

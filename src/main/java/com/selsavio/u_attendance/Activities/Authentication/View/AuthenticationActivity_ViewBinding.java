/*
 * Wires click handlers onto two icons of an AuthenticationActivity, in ButterKnife's binding
 * shape. The language icon opens the base class's language dialog; the settings icon builds a
 * ServerUrlDialog over the activity's view model whose confirm callback clears user data and
 * restarts the app from the splash screen.
 */
package com.selsavio.u_attendance.Activities.Authentication.View;

import android.content.Intent;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.app.ActivityCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavio.u_attendance.Activities.Splash.View.SplashActivity;
import com.selsavio.u_attendance.R;
import com.selsavio.u_attendance.Utilities.Dialogs.Base.OnDialogActionResponse;
import com.selsavio.u_attendance.Utilities.Dialogs.Server.ServerUrlDialog;

public class AuthenticationActivity_ViewBinding implements Unbinder {
    @UiThread
    public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {

        View view;
        // findRequiredView throws if the layout lacks this id, so every layout bound to this
        // activity needs both icons.
        view = Utils.findRequiredView(source, R.id.iv_change_lang, "method 'onChangeLanguage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showLanguageDialog();
            }
        });

        final AuthenticationActivity activity = target;
        view = Utils.findRequiredView(source, R.id.iv_settings_change, "method 'onSettingClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                ServerUrlDialog dialog = new ServerUrlDialog(activity.context, activity.authViewModel, new OnDialogActionResponse() {
                    @Override
                    public void onConfirm() {
                        // Order matters: user data is cleared first, then finishAffinity finishes
                        // this activity and those below it in the task, then SplashActivity is
                        // started as the new entry point.
                        activity.authViewModel.clearUserData();
                        ActivityCompat.finishAffinity(activity);
                        activity.context.startActivity(new Intent(activity.context, SplashActivity.class));
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSelected(Object object) {

                    }
                });

            }
        });


    }

    @Override
    public void unbind() {

    }
}

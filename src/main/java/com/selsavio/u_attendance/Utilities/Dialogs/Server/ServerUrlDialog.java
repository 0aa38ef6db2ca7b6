/*
 * Dialog for editing the server address. It prefills the stored value; on Save it validates the
 * entry, forces an https scheme, stores the address, clears the finger_configured flag and calls
 * onConfirm before closing. Cancel only calls onCancel and closes.
 */
package com.selsavio.u_attendance.Utilities.Dialogs.Server;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.selsavio.u_attendance.Activities.Base.ViewModel.BaseViewModel;
import com.selsavio.u_attendance.R;
import com.selsavio.u_attendance.Respository.Server.Consumer.WebServiceConsumer;
import com.selsavio.u_attendance.Utilities.Dialogs.Base.BaseDialogHelper;
import com.selsavio.u_attendance.Utilities.Dialogs.Base.OnDialogActionResponse;
import com.selsavio.u_attendance.Utilities.SharedPreferenceHelper;

public class ServerUrlDialog extends BaseDialogHelper {

    public ServerUrlDialog(@NonNull Context context, BaseViewModel viewModel, OnDialogActionResponse<String> response) {
        super(context, viewModel, response);
    }

    @Override
    public void configureWindow() {
        super.configureWindow();
        // This is applied last, after the base settings, so the dialog's final cancelable state is
        // false.
        setCancelable(false);
    }

    @Override
    public void setupViews(BaseViewModel viewModel) {
        EditText serverUrlET = findViewById(R.id.ed_server_url);
        MaterialButton saveBtn = findViewById(R.id.btn_save);
        MaterialButton cancelBtn = findViewById(R.id.btn_cancel);

        // The empty-string default leaves the field blank when no address is stored yet.
        serverUrlET.setText(SharedPreferenceHelper.getString(context, WebServiceConsumer.Keys.SERVER_KEY.value, ""));

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String serverAddress = serverUrlET.getText().toString();
                // An empty entry shows an error on the field and keeps the dialog open without any
                // callback.
                if(serverAddress.length() == 0){
                    serverUrlET.setError(context.getString(R.string.enter_url));
                    return;
                }

                if(!serverAddress.toLowerCase().contains("https://"))
                    serverAddress = "https://" + serverAddress.replaceFirst("(?i)http://", "");

                SharedPreferenceHelper.putString(viewModel.context, WebServiceConsumer.Keys.SERVER_KEY.value, serverAddress);
                SharedPreferences.Editor editor = context.getSharedPreferences("PREF", Context.MODE_PRIVATE).edit();
                // The flag is cleared on every save, whether or not the address changed; apply
                // writes in the background.
                editor.putBoolean("finger_configured", false);
                editor.apply();
                response.onConfirm();
                dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                response.onCancel();
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.server_settings_layout;
    }
}

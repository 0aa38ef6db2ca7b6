/*
 * Success notice with one button that calls onConfirm and then closes the dialog.
 */
package com.selsavio.u_attendance.Utilities.Dialogs.Success;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.selsavio.u_attendance.Activities.Base.ViewModel.BaseViewModel;
import com.selsavio.u_attendance.R;
import com.selsavio.u_attendance.Utilities.Dialogs.Base.BaseDialogHelper;
import com.selsavio.u_attendance.Utilities.Dialogs.Base.OnDialogActionResponse;

public class SuccessDialog extends BaseDialogHelper {

    public SuccessDialog(@NonNull Context context, BaseViewModel viewModel, OnDialogActionResponse<String> response) {
        super(context, viewModel, response);
    }

    @Override
    public void configureWindow() {
        super.configureWindow();
        // Overriding the base state lets the user also dismiss this dialog with back; that path
        // calls no response method in this class.
        setCancelable(true);
    }

    @Override
    public void setupViews(BaseViewModel viewModel) {
        // The single action uses the btn_save id from success_dialog_layout.
        MaterialButton saveBtn = findViewById(R.id.btn_save);

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onConfirm runs before dismiss, while the dialog is still showing.
                response.onConfirm();
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.success_dialog_layout;
    }
}

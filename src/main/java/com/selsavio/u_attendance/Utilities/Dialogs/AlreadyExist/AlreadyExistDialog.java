/*
 * Shows a confirm-or-cancel prompt built from the another-device-detected layout, passes the
 * user's choice to the caller's OnDialogActionResponse, and then closes itself.
 */
package com.selsavio.u_attendance.Utilities.Dialogs.AlreadyExist;

import android.content.Context;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.selsavio.u_attendance.Activities.Base.ViewModel.BaseViewModel;
import com.selsavio.u_attendance.R;
import com.selsavio.u_attendance.Utilities.Dialogs.Base.BaseDialogHelper;
import com.selsavio.u_attendance.Utilities.Dialogs.Base.OnDialogActionResponse;

public class AlreadyExistDialog extends BaseDialogHelper {

    public AlreadyExistDialog(@NonNull Context context, BaseViewModel viewModel, OnDialogActionResponse<Object> response) {
        super(context, viewModel, response);
    }

    @Override
    public void setupViews(BaseViewModel viewModel) {
        Button yesBtn = findViewById(R.id.btn_yes);
        Button cancelBtn = findViewById(R.id.btn_cancel);

        // The callback runs before dismiss, so the caller reacts while the dialog is still on
        // screen; this class never calls onSelected.
        yesBtn.setOnClickListener(view -> {
            response.onConfirm();
            dismiss();
        });

        cancelBtn.setOnClickListener(view -> {
            response.onCancel();
            dismiss();
        });
    }

    @Override
    public int getLayoutId() {
        // The base constructor reads this before setupViews runs.
        return R.layout.another_device_detected_dialog;
    }
}

/*
 * Binds the database-user form's two fields and attaches the register button handler, which
 * validates before submitting. The number is checked first, then the password; the first blank
 * field gets an error and focus and ends the check, so one click reports at most one error. Only
 * when both fields are non-blank is submitRegistration called, with flag "0".
 */
package com.selsavio.u_attendance.Activities.Register.RegisterDbUser.View;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavio.u_attendance.R;

public class RegisterDbUserFragment_ViewBinding implements Unbinder {

    @UiThread
    public RegisterDbUserFragment_ViewBinding(final RegisterDbUserFragment target, View source) {
        // Lookup fails if the layout lacks the id or the view has another type.
        target.edEmployeeNumber = Utils.findRequiredViewAsType(source, R.id.ed_register_db_user_emp_no, "field 'edEmployeeNumber'", TextView.class);
        target.edEmployeePassword = Utils.findRequiredViewAsType(source, R.id.ed_register_db_user_emp_password, "field 'edEmployeePassword'", EditText.class);


        Utils.findRequiredView(source, R.id.btn_register, "method 'onRegisterBtnClicked'")
                .setOnClickListener(new DebouncingOnClickListener() {

                    @Override
                    public void doClick(View v) {

                        boolean anEmptyFieldIsExist = false;

                        // trim makes whitespace-only input count as blank, so "  " is rejected.
                        if (target.edEmployeeNumber.getText().toString().trim().length() == 0) {
                            target.edEmployeeNumber.setError(target.getString(R.string.enter_employee_number_error));
                            target.edEmployeeNumber.requestFocus();
                        } else if (target.edEmployeePassword.getText().toString().trim().length() == 0) {
                            target.edEmployeePassword.setError(target.getString(R.string.enter_password_error));
                            target.edEmployeePassword.requestFocus();
                        } else
                            anEmptyFieldIsExist = true;

                        // anEmptyFieldIsExist is true only when neither field was blank.
                        if (anEmptyFieldIsExist) {
                            target.submitRegistration("0");
                        }

                    }
                });
    }

    /**
     * Empty: no view references are cleared here.
     */
    @Override
    public void unbind() {

    }
}

/*
 * Binds the file-user form's three text fields and attaches a debounced click handler to the
 * register button. Number, name and job title are checked in that order; the first blank one gets
 * its error text and focus, and the check stops there. Only when all three are non-blank does the
 * handler call submitRegistration with flag "0". No password is asked for on this form.
 */
package com.selsavio.u_attendance.Activities.Register.RegisterFileUser.View;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavio.u_attendance.R;

public class RegisterFileUserFragment_ViewBinding implements Unbinder {

    @UiThread
    public RegisterFileUserFragment_ViewBinding(final RegisterFileUserFragment target, View source) {
        // Each lookup fails if the id is missing from the layout or the view is not an EditText.
        target.edEmployeeNumber = Utils.findRequiredViewAsType(source, R.id.ed_register_file_user_emp_no, "field 'edEmployeeNumber'", EditText.class);
        target.edEmployeeName = Utils.findRequiredViewAsType(source, R.id.ed_register_file_user_emp_name, "field 'edEmployeeName'", EditText.class);
        target.edEmployeeJobTitle = Utils.findRequiredViewAsType(source, R.id.ed_register_file_user_emp_job_title, "field 'edEmployeeJobTitle'", EditText.class);

        // DebouncingOnClickListener ignores rapid repeat clicks, which limits duplicate
        // registration requests.
        Utils.findRequiredView(source, R.id.btn_register_file_user, "method 'onRegisterBtnClicked'")
                .setOnClickListener(new DebouncingOnClickListener() {

                    @Override
                    public void doClick(View v) {
                        boolean anEmptyFieldIsExist = false;
                        // Whitespace-only input counts as blank because of trim; a name of "   "
                        // is rejected with enter_employee_name.
                        if (target.edEmployeeNumber.getText().toString().trim().length() == 0) {
                            target.edEmployeeNumber.setError(target.getString(R.string.enter_employee_number_error));
                            target.edEmployeeNumber.requestFocus();
                        } else if (target.edEmployeeName.getText().toString().trim().length() == 0) {
                            target.edEmployeeName.setError(target.getString(R.string.enter_employee_name));
                            target.edEmployeeName.requestFocus();
                        } else if (target.edEmployeeJobTitle.getText().toString().trim().length() == 0) {
                            target.edEmployeeJobTitle.setError(target.getString(R.string.enter_employee_job));
                            target.edEmployeeJobTitle.requestFocus();
                        } else
                            anEmptyFieldIsExist = true;

                        // anEmptyFieldIsExist becomes true only after all three checks pass.
                        if (anEmptyFieldIsExist) {
                            target.submitRegistration("0");
                        }
                    }
                });

    }

    /**
     * Empty, so nothing is released when unbinding.
     */
    @Override
    public void unbind() {

    }

}

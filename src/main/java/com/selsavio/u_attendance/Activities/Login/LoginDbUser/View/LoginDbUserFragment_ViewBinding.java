/*
 * Binds LoginDbUserFragment's views by id: both EditText fields are looked up and assigned to the
 * target, and the login button gets a debounced click listener that calls onLoginClick. Binding
 * runs in the constructor, so the fields are set once it returns.
 */
package com.selsavio.u_attendance.Activities.Login.LoginDbUser.View;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavio.u_attendance.R;

public class LoginDbUserFragment_ViewBinding implements Unbinder {
    @UiThread
    public LoginDbUserFragment_ViewBinding(final LoginDbUserFragment target, View source) {
        target.edEmployeeNumber = Utils.findRequiredViewAsType(source, R.id.ed_login_db_user_emp_no, "field 'edEmployeeNumber'", EditText.class);
        target.edEmployeePassword = Utils.findRequiredViewAsType(source, R.id.ed_login_db_user_emp_password, "field 'edEmployeePassword'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.btn_login_db_usr, "method 'onLoginClick'");
        // The debouncing listener ignores a repeat tap that comes in quick succession, which cuts
        // down duplicate login requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoginClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}

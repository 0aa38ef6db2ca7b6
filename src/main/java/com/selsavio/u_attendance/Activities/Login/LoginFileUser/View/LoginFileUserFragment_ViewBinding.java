/*
 * Connects LoginFileUserFragment to its layout: it looks up the employee-number field by id and
 * makes the manual-login button call onLoginManualClicked through a debouncing listener that drops
 * rapid repeat taps.
 */
package com.selsavio.u_attendance.Activities.Login.LoginFileUser.View;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavio.u_attendance.R;

public class LoginFileUserFragment_ViewBinding implements Unbinder {
    @UiThread
    public LoginFileUserFragment_ViewBinding(final LoginFileUserFragment target, View source) {
        // Throws if the view is missing or is not an EditText, instead of leaving the field null.
        target.edEmployeeNumber = Utils.findRequiredViewAsType(source,
                R.id.ed_login_file_user_emp_no, "field 'edEmployeeNumber'", EditText.class);

        View view = Utils.findRequiredView(source, R.id.btn_login_manual, "method 'onLoginManualClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLoginManualClicked();
            }
        });
    }

    @Override
    public void unbind() {
    }
}

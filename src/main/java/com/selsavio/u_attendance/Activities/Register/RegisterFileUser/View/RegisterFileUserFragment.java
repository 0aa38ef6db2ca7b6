/*
 * Registration screen for a file user: the form supplies employee number, name and job title, and
 * the password is sent empty. Like the database variant, it hands its view model to
 * RegisterFragment's observers through initViewModel. On success it opens the authentication
 * screen in file-login mode with only the employee number, then finishes the current activity.
 */
package com.selsavio.u_attendance.Activities.Register.RegisterFileUser.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsavio.u_attendance.Activities.Authentication.View.AuthenticationActivity;
import com.selsavio.u_attendance.Activities.Register.Common.View.RegisterFragment;
import com.selsavio.u_attendance.Activities.Register.RegisterFileUser.ViewModel.RegisterFileUserViewModel;
import com.selsavio.u_attendance.Activities.Splash.View.SplashActivity;
import com.selsavio.u_attendance.R;

public class RegisterFileUserFragment extends RegisterFragment {

    //region VIEW MODEL
    public RegisterFileUserViewModel fileUserViewModel;
    //endregion

    //region VIEWS
    @BindView(R.id.ed_register_file_user_emp_no)
    public EditText edEmployeeNumber;
    @BindView(R.id.ed_register_file_user_emp_name)
    public EditText edEmployeeName;
    @BindView(R.id.ed_register_file_user_emp_job_title)
    public EditText edEmployeeJobTitle;
    //endregion

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching; the returned root is the view that ButterKnife.bind searches
        // for the annotated fields.
        View rootView = inflater.inflate(R.layout.fragment_file_usr_register, container, false);

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void submitRegistration(String isInvertSerial) {
        // isInvertSerial is forwarded as the device serial flag; field text is read untrimmed.
        fileUserViewModel.register(edEmployeeNumber.getText().toString(), edEmployeeName.getText().toString(),
                edEmployeeJobTitle.getText().toString(), "", isInvertSerial);
    }

    @Override
    public void initViewModel() {
        // Scoped to this fragment, so the instance survives configuration changes but not the
        // fragment's removal.
        fileUserViewModel = new ViewModelProvider(this).get(RegisterFileUserViewModel.class);
        // registerViewModel must point at this same instance before the base observers subscribe, or
        // RegisterFragment's observers fail.
        viewModel = registerViewModel = fileUserViewModel;
    }

    @Override
    public void navigateToAuthentication() {
        //Navigate to login screen
        Intent intent = new Intent(context, AuthenticationActivity.class);
        // FRAGMENT_TYPE is LOGIN_USER_FILE (3), and no password extra is added, unlike the
        // database variant.
        intent.putExtra(SplashActivity.Keys.FRAGMENT_TYPE.value, RegisterFragment.Keys.LOGIN_USER_FILE.value);
        intent.putExtra(SplashActivity.Keys.EMPLOYEE_NUMBER.value, edEmployeeNumber.getText().toString());
        startActivity(intent);
        getActivity().finish();
    }
}

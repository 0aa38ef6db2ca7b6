/*
 * Registration screen for a database user: the form supplies only employee number and password,
 * and name and job title are sent empty. It hands its view model to RegisterFragment's shared
 * observers. On success it opens the authentication screen in database-login mode, passes the
 * entered number and password, and then finishes the current activity.
 */
package com.selsavio.u_attendance.Activities.Register.RegisterDbUser.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsavio.u_attendance.Activities.Authentication.View.AuthenticationActivity;
import com.selsavio.u_attendance.Activities.Register.Common.View.RegisterFragment;
import com.selsavio.u_attendance.Activities.Register.RegisterDbUser.ViewModel.RegisterDbUserViewModel;
import com.selsavio.u_attendance.Activities.Splash.View.SplashActivity;
import com.selsavio.u_attendance.R;

public class RegisterDbUserFragment extends RegisterFragment {


    public RegisterDbUserViewModel dbUserViewModel;

    @BindView(R.id.ed_register_db_user_emp_no)
    public TextView edEmployeeNumber;

    @BindView(R.id.ed_register_db_user_emp_password)
    public EditText edEmployeePassword;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_register_db_usr, container, false);

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void submitRegistration(String deviceSerialFlag) {
        // Field text is sent as typed, untrimmed, even though validation trimmed it.
        dbUserViewModel.register(edEmployeeNumber.getText().toString(), "", "", edEmployeePassword.getText().toString(), deviceSerialFlag);
    }

    @Override
    public void initViewModel() {
        // ViewModelProvider(this) scopes the instance to this fragment; the same object is stored
        // as viewModel and registerViewModel so the base classes observe the one that register
        // updates.
        dbUserViewModel = new ViewModelProvider(this).get(RegisterDbUserViewModel.class);
        viewModel = registerViewModel = dbUserViewModel;

    }


    @Override
    public void navigateToAuthentication() {
        //Navigate to login screen
        Intent intent = new Intent(context, AuthenticationActivity.class);
        // FRAGMENT_TYPE carries LOGIN_USER_DB (4); both extras are read from the fields at
        // navigation time.
        intent.putExtra(SplashActivity.Keys.FRAGMENT_TYPE.value, RegisterFragment.Keys.LOGIN_USER_DB.value);
        intent.putExtra(SplashActivity.Keys.EMPLOYEE_NUMBER.value, edEmployeeNumber.getText().toString());
        intent.putExtra(SplashActivity.Keys.EMPLOYEE_PASSWORD.value, edEmployeePassword.getText().toString());
        startActivity(intent);
        // Finishing the host activity means Back does not return to this registration screen.
        getActivity().finish();
    }
}

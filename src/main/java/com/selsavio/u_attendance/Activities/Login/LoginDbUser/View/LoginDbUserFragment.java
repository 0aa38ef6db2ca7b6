/*
 * Login screen for an employee number and password. It validates both fields, builds a manual
 * login request and sends it through the user provider's web service consumer, whose callback
 * reports to a LoginDbUserResponseListener that updates the view model. The parent LoginFragment's
 * observers then handle the response, errors and loading. When started with arguments, the fields
 * are filled from them and login is sent right away.
 */
package com.selsavio.u_attendance.Activities.Login.LoginDbUser.View;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selsavio.u_attendance.Activities.Login.Common.View.LoginFragment;
import com.selsavio.u_attendance.Activities.Login.LoginDbUser.ViewModel.LoginDbUserViewModel;
import com.selsavio.u_attendance.Activities.Login.LoginDbUser.ViewModel.LoginDbUserResponseListener;
import com.selsavio.u_attendance.Activities.Splash.View.SplashActivity;
import com.selsavio.u_attendance.R;
import com.selsavio.u_attendance.Respository.DataProviders.User.UserDataProvider;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.User.User;
import com.selsavio.u_attendance.Respository.Server.Consumer.WebServiceConsumer;
import com.selsavio.u_attendance.Respository.Server.RequestBody.LoginManual.LoginPost;
import com.selsavio.u_attendance.Respository.Server.RequestBody.LoginManual.LoginValue;
import com.selsavio.u_attendance.Utilities.FileSerial;

public class LoginDbUserFragment extends LoginFragment {

    @BindView(R.id.ed_login_db_user_emp_no)
    public EditText edEmployeeNumber;

    @BindView(R.id.ed_login_db_user_emp_password)
    public EditText edEmployeePassword;

    public LoginDbUserViewModel loginDbUserViewModel;

    @Override
    public void initViews() {
        // Keeps the parent's login-response observer before adding the stored-user observer.
        super.initViews();
        // Get User LiveData
        loginDbUserViewModel.user.observe(this, new Observer<User>() {
            @Override
            public void onChanged(User user) {
                // A null user leaves the employee number field unchanged.
                if (user != null)
                    edEmployeeNumber.setText(user.employeeNumber);
            }
        });
    }


    @Override
    public void initViewModel() {
        // One view model instance is shared through three fields: loginViewModel for the parent's
        // observers, viewModel for the base class, and loginDbUserViewModel for this class.
        loginDbUserViewModel = new ViewModelProvider(this).get(LoginDbUserViewModel.class);
        // As initData method is implemented in ParentClass that required loginViewModel
        loginViewModel = loginDbUserViewModel;
        viewModel = loginDbUserViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's onCreateView result is ignored; this layout is inflated and bound instead.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_login_db_user, container, false);
        ButterKnife.bind(this, view);
        // Data Passed Bundle from AutoLogin
        if (getArguments() != null) {
            edEmployeeNumber.setText(getArguments().getString(SplashActivity.Keys.EMPLOYEE_NUMBER.value));
            edEmployeePassword.setText(getArguments().getString(SplashActivity.Keys.EMPLOYEE_PASSWORD.value));
            // Logs in straight away with the passed credentials; the same empty-field checks still
            // apply.
            onLoginClick();
        }
        return view;
    }

    @OnClick(R.id.btn_login_db_usr)
    public void onLoginClick() {
        boolean status = true;
        // Return empty error if employee number field is empty
        if (edEmployeeNumber.getText().toString().trim().length() == 0) {
            edEmployeeNumber.setError(getString(R.string.enter_employee_number_error));
            edEmployeeNumber.requestFocus();
            status = false;
        }
        // Returns empty error if password not found
        else if (edEmployeePassword.getText().toString().trim().length() == 0) {
            edEmployeePassword.setError(getString(R.string.enter_password_error));
            edEmployeePassword.requestFocus();
            status = false;
        }
        // Send login request
        if (status) {
            LoginDbUserViewModel viewModel = loginDbUserViewModel;
            // The values sent are the untrimmed field text; trimming is used only for the empty
            // check.
            String employeeNumber = edEmployeeNumber.getText().toString();
            String password = edEmployeePassword.getText().toString();
            // Loading is set before the request so the parent's observer shows the progress
            // dialog; the listener clears it on a response or an error.
            viewModel.loading.setValue(true);
            LoginPost post = new LoginPost();
            LoginValue value = new LoginValue();
            value.clientId = viewModel.getClientId();
            value.loginType = "0";
            value.loginMode = "0";
            value.employeeNumber = employeeNumber;
            value.password = password;
            value.mobileSerial = FileSerial.getSerialNumber();
            post.value = value;
            UserDataProvider userProvider = viewModel.userProvider;
            LoginDbUserResponseListener listener = new LoginDbUserResponseListener(viewModel);
            WebServiceConsumer consumer = userProvider.webServiceConsumer;
            // The consumer sends the loginManual request, and its outcome goes to a LoginCallback
            // built from the provider and the listener.
            consumer.sendRequest(consumer.endpoint.loginManual(post), new UserDataProvider.LoginCallback(userProvider, listener));
        }
    }
}

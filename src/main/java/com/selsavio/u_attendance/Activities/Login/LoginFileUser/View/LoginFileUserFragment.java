/*
 * Shows an employee-number login form, validates the field and sends a manual login request built
 * from the number, the view model's device id, a serial from FileSerial and zero coordinates. The
 * fragment shares one LoginFileUserViewModel with its base classes and fills the field whenever
 * that view model's user LiveData emits a user. It hands the server reply to
 * LoginFileUserViewModel.LoginResponseListener, which clears the loading flag and publishes the
 * outcome. Non-null fragment arguments fill the field from the bundle and start the same login as
 * the button.
 */
package com.selsavio.u_attendance.Activities.Login.LoginFileUser.View;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selsavio.u_attendance.Activities.Login.Common.View.LoginFragment;
import com.selsavio.u_attendance.Activities.Login.LoginFileUser.ViewModel.LoginFileUserViewModel;
import com.selsavio.u_attendance.Activities.Splash.View.SplashActivity;
import com.selsavio.u_attendance.R;
import com.selsavio.u_attendance.Respository.DataProviders.User.UserDataProvider;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.User.User;
import com.selsavio.u_attendance.Respository.Server.Consumer.WebServiceConsumer;
import com.selsavio.u_attendance.Respository.Server.RequestBody.LoginManual.LoginPost;
import com.selsavio.u_attendance.Respository.Server.RequestBody.LoginManual.LoginValue;
import com.selsavio.u_attendance.Utilities.FileSerial;

public class LoginFileUserFragment extends LoginFragment {
    public LoginFileUserViewModel loginFileUserViewModel;
    @BindView(R.id.ed_login_file_user_emp_no)
    public EditText edEmployeeNumber;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_login_file_user, container, false);

        // Binding must happen before the argument check below, because it assigns
        // edEmployeeNumber, which that check writes to.
        ButterKnife.bind(this, rootView);

        // an employee number passed in the bundle logs in right away
        if (getArguments() != null) {
            // If the bundle lacks the key, getString returns null, the field ends up empty and the
            // login call below stops at the validation error instead of sending anything.
            edEmployeeNumber.setText(getArguments().getString(SplashActivity.Keys.EMPLOYEE_NUMBER.value));
            // Relies on loginFileUserViewModel already being assigned, as initViewModel does,
            // because the login path reads it.
            onLoginManualClicked();
        }

        return rootView;


    }


    @OnClick(R.id.btn_login_manual)
    public void onLoginManualClicked() {

        boolean isValid = true;


        // Whitespace-only input counts as empty; the number sent below is the text as typed,
        // without this trim.
        if (edEmployeeNumber.getText().toString().trim().length() == 0) {
            isValid = false;
            edEmployeeNumber.setError(getString(R.string.enter_employee_number_error));
            edEmployeeNumber.requestFocus();
        }


        if (isValid) {

            String employeeNumber = edEmployeeNumber.getText().toString();
            // Set here and cleared by LoginResponseListener on either a reply or an error.
            loginFileUserViewModel.loading.setValue(true);

            LoginPost loginPost = new LoginPost();
            LoginValue loginValue = new LoginValue();
            loginValue.deviceId = loginFileUserViewModel.getDeviceId();
            loginValue.latitude = "0";
            loginValue.longitude = "0";
            loginValue.employeeNumber = employeeNumber;
            loginPost.value = loginValue;
            loginValue.mobileSerial = FileSerial.getSerialNumber();

            UserDataProvider userDataProvider = loginFileUserViewModel.userProvider;
            LoginFileUserViewModel.LoginResponseListener listener = new LoginFileUserViewModel.LoginResponseListener(loginFileUserViewModel);
            WebServiceConsumer consumer = userDataProvider.webServiceConsumer;
            // The listener travels inside UserDataProvider.LoginCallback with the provider, so the
            // outcome is routed to this fragment's view model rather than returned to this method.
            consumer.sendRequest(consumer.endpoint.loginManual(loginPost), new UserDataProvider.LoginCallback(userDataProvider, listener));

        }
    }

    @Override
    public void initViews() {
        super.initViews();
        loginFileUserViewModel.user.observe(this, (User user) -> {
            if (user != null)
                edEmployeeNumber.setText(user.employeeNumber);
        });


    }

    @Override
    public void initViewModel() {
        // The same instance also goes into the base classes' viewModel and loginViewModel fields,
        // so all three references point to one object.
        loginFileUserViewModel = new ViewModelProvider(this).get(LoginFileUserViewModel.class);
        viewModel = loginFileUserViewModel;
        loginViewModel = loginFileUserViewModel;
    }
}

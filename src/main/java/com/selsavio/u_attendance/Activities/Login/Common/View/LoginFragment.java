/*
 * Shared login screen behaviour: it observes a LoginViewModel for a login response, an error
 * result and a loading flag, and reacts to each. A response has its login data and location config
 * saved through their data providers' executors, then opens MainActivity and closes the hosting
 * activity. An error shows a toast, and the loading flag shows or hides a progress dialog.
 * loginViewModel is not assigned here, so a subclass must set it before these observers are
 * registered.
 */
package com.selsavio.u_attendance.Activities.Login.Common.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.selsavio.u_attendance.Activities.Base.View.BaseFragment;
import com.selsavio.u_attendance.Activities.Login.Common.ViewModel.LoginViewModel;
import com.selsavio.u_attendance.Activities.Main.View.MainActivity;
import com.selsavio.u_attendance.R;
import com.selsavio.u_attendance.Respository.DataProviders.Locations.LocationsDataProvider;
import com.selsavio.u_attendance.Respository.DataProviders.User.UserDataProvider;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.Locations.Locations;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.ErrorMessages;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.Result;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Login.LoginModel;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Login.LoginResponse;

public abstract class LoginFragment extends BaseFragment {

    public LoginViewModel loginViewModel;

    @Override
    public void initViews() {
        /**
         * Login Response LiveData Observer
         */
        loginViewModel.loginResponseLiveData.observe(this, new Observer<LoginResponse>() {
            @Override
            public void onChanged(LoginResponse loginResponse) {
                // Save Login Data
                if (loginResponse.data != null) {
                    LoginModel loginModel = loginResponse.data;
                    UserDataProvider userProvider = loginViewModel.userProvider;
                    // The save runs on the provider's executor, so the navigation below does not
                    // wait for it to finish.
                    userProvider.executor.execute(() -> userProvider.saveLoginModel(loginModel));
                }
                // Save Location Config
                if (loginResponse.data != null && loginResponse.data.locationConfig != null) {
                    Locations locations = loginResponse.data.locationConfig;
                    LocationsDataProvider locationsProvider = loginViewModel.locationsProvider;
                    locationsProvider.executor.execute(() -> locationsProvider.saveLocations(locations));
                }
                // Navigate Next
                startActivity(new Intent(context, MainActivity.class));
                // Finishing the activity keeps the login screen out of the back stack once
                // MainActivity starts.
                getActivity().finish();
            }
        });
    }

    @Override
    public void initData() {
        /**
         * Login Response Result Observer
         */
        loginViewModel.result.observe(this, new Observer<Result>() {
            @Override
            public void onChanged(Result result) {
                // A positive errorCode is turned into a message by ErrorMessages; a code of 0 or
                // below shows the server's errorMessage as it is, e.g. errorCode 0 shows
                // result.errorMessage.
                Toast.makeText(context, result.errorCode > 0 ? ErrorMessages.getErrorMessage(context, result) : result.errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void initListeners() {
        loginViewModel.loading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // true shows a progress dialog titled with the login string; false dismisses it.
                if (aBoolean)
                    showProgressDialog(context.getString(R.string.login), context.getString(R.string.loading), context);
                else
                    dismissProgressDialog();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return null;
    }
}

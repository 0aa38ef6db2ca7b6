/*
 * Login view model whose nested listener turns a data provider's reply into LiveData updates: both
 * outcomes clear the loading flag, then an error goes to result and a success goes to
 * loginResponseLiveData.
 */
package com.selsavio.u_attendance.Activities.Login.LoginFileUser.ViewModel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.selsavio.u_attendance.Activities.Login.Common.ViewModel.LoginViewModel;
import com.selsavio.u_attendance.Respository.Server.Consumer.OnDataProviderResponseListener;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.Result;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Login.LoginResponse;

public class LoginFileUserViewModel extends LoginViewModel {
    public LoginFileUserViewModel(@NonNull Application application) {
        super(application);
    }

    public static class LoginResponseListener implements OnDataProviderResponseListener {
        public final LoginFileUserViewModel viewModel;

        public LoginResponseListener(final LoginFileUserViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onError(final Result result) {
            // Loading is cleared before the result is set, so observers reacting to the result
            // already see loading as false.
            this.viewModel.loading.setValue(false);
            this.viewModel.result.setValue(result);

        }

        @Override
        public void onResponse(final Object o) {
            // Expects the provider to pass a LoginResponse here; any other type throws
            // ClassCastException.
            final LoginResponse loginResponse = (LoginResponse)o;
            this.viewModel.loading.setValue(false);
            this.viewModel.loginResponseLiveData.setValue(loginResponse);
        }
    }
}

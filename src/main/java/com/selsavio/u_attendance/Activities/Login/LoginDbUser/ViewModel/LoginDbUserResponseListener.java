/*
 * Receives the manual login outcome and feeds LoginDbUserViewModel: a response goes to
 * loginResponseLiveData and an error Result goes to result. Loading is cleared first in both
 * cases, so the progress dialog closes before the parent's observers react.
 */
package com.selsavio.u_attendance.Activities.Login.LoginDbUser.ViewModel;

import com.selsavio.u_attendance.Respository.Server.Consumer.OnDataProviderResponseListener;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.Result;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Login.LoginResponse;

public class LoginDbUserResponseListener implements OnDataProviderResponseListener {
    public final LoginDbUserViewModel viewModel;

    public LoginDbUserResponseListener(LoginDbUserViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Object object) {
        // The object is cast without a check, so it must be a LoginResponse.
        LoginResponse response = (LoginResponse) object;
        viewModel.loading.setValue(false);
        viewModel.loginResponseLiveData.setValue(response);
    }

    @Override
    public void onError(Result result) {
        viewModel.loading.setValue(false);
        viewModel.result.setValue(result);
    }
}

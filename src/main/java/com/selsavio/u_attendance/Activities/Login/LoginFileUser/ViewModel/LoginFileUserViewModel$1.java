package com.selsavio.u_attendance.Activities.Login.LoginFileUser.ViewModel;

import com.selsavio.u_attendance.Respository.Server.Consumer.OnDataProviderResponseListener;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.Result;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Login.LoginResponse;

/**
 * Callback for the manual login call; each outcome first ends loading, then publishes the failure
 * result or the response.
 */
public class LoginFileUserViewModel$1 implements OnDataProviderResponseListener
{
    public final LoginFileUserViewModel viewModel;
    
    public LoginFileUserViewModel$1(final LoginFileUserViewModel p0) {
        this.viewModel = p0;
    }

    @Override
    public void onError(final Result result) {
        this.viewModel.loading.setValue(false);
        this.viewModel.result.setValue(result);

    }

    @Override
    public void onResponse(final Object o) {
        // Assumes the success payload is a LoginResponse; any other type throws
        // ClassCastException.
        final LoginResponse loginResponse = (LoginResponse)o;
        this.viewModel.loading.setValue(false);
        this.viewModel.loginResponseLiveData.setValue(loginResponse);
    }



}

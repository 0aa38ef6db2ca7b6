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
    public void onFailure(final Result result) {
        this.viewModel.loading.b(false);
        this.viewModel.result.b(result);

    }

    @Override
    public void onSuccess(final Object o) {
        // Assumes the success payload is a LoginResponse; any other type throws
        // ClassCastException.
        final LoginResponse loginResponse = (LoginResponse)o;
        this.viewModel.loading.b(false);
        this.viewModel.loginResponseLiveData.b(loginResponse);
    }



}

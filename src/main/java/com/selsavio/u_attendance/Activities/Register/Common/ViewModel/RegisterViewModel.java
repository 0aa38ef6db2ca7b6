/*
 * Builds a registration request from the form values and sends it through the user data provider's
 * web service consumer, reporting back through three live data objects. loading is true from the
 * call to register until either callback runs. A successful reply goes to registrationResult and a
 * failure's Result goes to resultLiveData; the registration fragments observe both.
 */
package com.selsavio.u_attendance.Activities.Register.Common.ViewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selsavio.u_attendance.Activities.Base.ViewModel.BaseViewModel;
import com.selsavio.u_attendance.Respository.DataProviders.User.UserDataProvider;
import com.selsavio.u_attendance.Respository.Server.Consumer.OnDataProviderResponseListener;
import com.selsavio.u_attendance.Respository.Server.Consumer.WebServiceConsumer;
import com.selsavio.u_attendance.Respository.Server.RequestBody.Registration.RegisterPost;
import com.selsavio.u_attendance.Respository.Server.RequestBody.Registration.RegisterValue;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.Result;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Registration.RegistrationResponse;
import com.selsavio.u_attendance.Utilities.FileSerial;

public class RegisterViewModel extends BaseViewModel {

    public MutableLiveData<RegistrationResponse> registrationResult = new MutableLiveData<>();
    public MutableLiveData<Result> resultLiveData = new MutableLiveData<>();

    public RegisterViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Must be called on the main thread because loading is updated with setValue. isInvertSerial
     * is sent as deviceSerialFlag: "0" on first submit, "1" after the already-exist dialog is
     * confirmed.
     */
    public void register(String employeeNumber, String employeeName, String employeeJobTitle, String employeePassword, String isInvertSerial) {

        loading.setValue(true);

        RegisterPost request = new RegisterPost();
        RegisterValue value = new RegisterValue();
        value.languageNumber = getLanguageCode();
        // Unit and year are always sent as "0", and the device serial comes from FileSerial rather
        // than from the form.
        value.unitNumber = "0";
        value.yearNumber = "0";
        value.employeeNumber = employeeNumber;
        value.employeeName = employeeName;
        value.jobName = employeeJobTitle;
        value.mobileSerial = FileSerial.getSerialNumber();
        value.password = employeePassword;
        value.deviceSerialFlag = isInvertSerial;
        request.value = value;


        UserDataProvider userDataProvider = userProvider;
        // Both callbacks clear loading, so the progress dialog is dismissed whether the request
        // succeeds or fails.
        OnDataProviderResponseListener<RegistrationResponse> listener = new OnDataProviderResponseListener<RegistrationResponse>() {
            @Override
            public void onError(Result result) {
                resultLiveData.setValue(result);
                loading.setValue(false);
            }

            @Override
            public void onResponse(RegistrationResponse data) {
                registrationResult.setValue(data);
                loading.setValue(false);
            }
        };
        WebServiceConsumer consumer = userDataProvider.webServiceConsumer;
        // The listener is reached only through UserDataProvider.RegisterCallback, which wraps it for this provider.
        consumer.sendRequest(consumer.endpoint.registerUser(request), new UserDataProvider.RegisterCallback(userDataProvider, listener));
    }


}

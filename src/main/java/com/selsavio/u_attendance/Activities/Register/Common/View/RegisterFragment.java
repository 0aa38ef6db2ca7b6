/*
 * Shared base for the registration screens. Subclasses inflate the layout, choose the view model
 * and submit the form, while this class observes the RegisterViewModel's live data.
 * registerViewModel must be set by the subclass before initViews, initData and initListeners
 * subscribe to it. Response data opens the already-exist dialog, whose confirm path calls
 * submitRegistration again with flag "1". Error code 0 leads to navigateToAuthentication, errors
 * become long toasts, and the loading flag shows or hides a progress dialog.
 */
package com.selsavio.u_attendance.Activities.Register.Common.View;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.selsavio.u_attendance.Activities.Base.View.BaseFragment;
import com.selsavio.u_attendance.Activities.Register.Common.ViewModel.RegisterViewModel;
import com.selsavio.u_attendance.R;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.ErrorMessages;
import com.selsavio.u_attendance.Utilities.Dialogs.AlreadyExist.AlreadyExistDialog;
import com.selsavio.u_attendance.Utilities.Dialogs.Base.OnDialogActionResponse;

public abstract class RegisterFragment extends BaseFragment {

    public RegisterViewModel registerViewModel;

    /**
     * Returns null; each subclass calls this first and then inflates and returns its own layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        return null;
    }

    @Override
    public void initViews() {
        // Non-null data opens the already-exist dialog; otherwise only errorCode 0 navigates on,
        // and any other code does nothing here.
        registerViewModel.registrationResult.observe(getViewLifecycleOwner(), registrationResponse -> {
            if (registrationResponse.data != null) showAlreadyExistDialog(this);
            else if (registrationResponse.result.errorCode == 0) navigateToAuthentication();
        });

    }

    @Override
    public void initData() {
        registerViewModel.resultLiveData.observe(getViewLifecycleOwner(), result -> {
            String errorMessage;

            // Positive codes are mapped to localized text by ErrorMessages; zero or negative codes
            // show the result's own errorMessage as is.
            if (result.errorCode > 0)
                errorMessage = ErrorMessages.getErrorMessage(context, result);
            else
                errorMessage = result.errorMessage;

            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
        });
    }

    public abstract void submitRegistration(String burstStr);

    @Override
    public void initListeners() {
        // Follows the loading flag, which register sets true before sending and false in both
        // callbacks.
        registerViewModel.loading.observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean)
                showProgressDialog(context.getString(R.string.loading), getString(R.string.wait_while_registration), context);
            else
                dismissProgressDialog();

        });
    }

    public static void showAlreadyExistDialog(final RegisterFragment fragment) {
        new AlreadyExistDialog(fragment.context, fragment.registerViewModel, new OnDialogActionResponse<Object>() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // Resubmits the same form with flag "1", whereas the register buttons submit with
                // "0"; cancel sends nothing.
                fragment.submitRegistration("1");
            }

            @Override
            public void onSelected(Object value) {
            }
        });
    }

    public abstract void navigateToAuthentication();

    /**
     * Int codes for the register and login screen kinds; LOGIN_USER_FILE (3) and LOGIN_USER_DB (4)
     * are sent as the fragment type to the authentication screen.
     */
    public enum Keys {
        REGISTER_USER_FILE(1), REGISTER_USER_DB(2), LOGIN_USER_FILE(3), LOGIN_USER_DB(4),
        MESSAGE("message"), FRAGMENT_TYPE("fragment_type");


        public int value;

        Keys(int num) {
            this.value = num;
        }

        Keys(String key) {
        }
    }


}

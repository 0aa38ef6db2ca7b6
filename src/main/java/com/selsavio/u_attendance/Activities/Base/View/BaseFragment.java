/*
 * Gives fragments the same init-hook order and stored-user load as the activities, plus one
 * progress dialog shared by all of them through a static field. context is captured in onCreate,
 * while the hooks and the user load run in onCreateView, which itself returns no view.
 */
package com.selsavio.u_attendance.Activities.Base.View;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selsavio.u_attendance.Activities.Base.ViewModel.BaseViewModel;
import com.selsavio.u_attendance.Respository.DataProviders.User.UserDataProvider;

public abstract class BaseFragment extends Fragment {

    /**
     * Static, so at most one dialog is tracked across every fragment; showing and dismissing from
     * any fragment affects the same instance.
     */
    public static ProgressDialog progressDialog;
    public Context context;

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public abstract void initViewModel();

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initData();

    public BaseViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContext is read once the fragment is attached, and the field keeps that context
        // afterwards.
        context = getContext();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        initViewModel();
        initViews();
        initListeners();
        initData();
        // load the stored user on the data provider's executor
        BaseViewModel baseViewModel = viewModel;
        UserDataProvider userDataProvider = baseViewModel.userProvider;
        BaseViewModel.UserResponseListener userDataCallback = new BaseViewModel.UserResponseListener(baseViewModel);
        userDataProvider.executor.execute(new UserDataProvider.GetUserTask(userDataProvider, userDataCallback));
        // This base inflates nothing, and a null return means Fragment treats it as having no
        // view.
        return null;
    }

    public static void showProgressDialog(String title, String message, Context context) {
        // A call while a dialog is already showing is ignored, so its title and message stay as
        // first set; the dialog it creates is indeterminate.
        if (progressDialog == null || (!progressDialog.isShowing()))
            progressDialog = ProgressDialog.show(context, title, message, true);
    }

}

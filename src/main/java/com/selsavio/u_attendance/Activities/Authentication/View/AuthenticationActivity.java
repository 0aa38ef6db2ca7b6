/*
 * Hosts one of four login or registration fragments, chosen by an integer code the launching
 * intent carries under SplashActivity's FRAGMENT_TYPE key. BaseActivity.onCreate first runs
 * initViewModel, which supplies the view model the base needs for its user load, and then the
 * empty init hooks. Afterwards this class sets the layout, binds views and places the chosen
 * fragment in fragment_container, forwarding message or employee extras from the intent as
 * fragment arguments.
 */
package com.selsavio.u_attendance.Activities.Authentication.View;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.selsavio.u_attendance.Activities.Authentication.ViewModel.AuthenticationViewModel;
import com.selsavio.u_attendance.Activities.Base.View.BaseActivity;
import com.selsavio.u_attendance.Activities.Login.LoginDbUser.View.LoginDbUserFragment;
import com.selsavio.u_attendance.Activities.Login.LoginFileUser.View.LoginFileUserFragment;
import com.selsavio.u_attendance.Activities.Register.RegisterDbUser.View.RegisterDbUserFragment;
import com.selsavio.u_attendance.Activities.Register.RegisterFileUser.View.RegisterFileUserFragment;
import com.selsavio.u_attendance.Activities.Splash.View.SplashActivity;
import com.selsavio.u_attendance.R;

public class AuthenticationActivity extends BaseActivity {

    //Init ViewModel
    public AuthenticationViewModel authViewModel;

    @Override
    public void initViewModel() {
        // The provider scopes the instance to this activity, so the same AuthenticationViewModel
        // is returned again after a configuration change re-creates it.
        authViewModel = new ViewModelProvider(this).get(AuthenticationViewModel.class);
        // Must be assigned here, because BaseActivity.onCreate reads viewModel.userProvider
        // right after initViewModel returns.
        viewModel = authViewModel;

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {


    }

    @Override
    public void initData(){
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first: the base class creates the view model and starts the user load here,
        // before any layout exists.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding needs the layout set just above; ButterKnife resolves
        // AuthenticationActivity_ViewBinding by name, which wires the language and settings icons.
        ButterKnife.bind(this);

        /**get key value from intent */

        final int fragmentTypeCode = getIntent().getIntExtra(SplashActivity.Keys.FRAGMENT_TYPE.value, 0);

        // The type extra defaults to 0 when absent; a code equal to none of the four key codes
        // leaves the container empty, since each branch is a separate if.
        if (fragmentTypeCode == SplashActivity.Keys.REGISTER_USER_FILE.code)
            replaceFragment(new RegisterFileUserFragment());

        if (fragmentTypeCode == SplashActivity.Keys.REGISTER_USER_DB.code) {
            Fragment fragment = new RegisterDbUserFragment();
            Bundle bundle = new Bundle();
            // The message is copied even when the intent has none, in which case the fragment
            // receives a null string under MESSAGE.
            bundle.putString(SplashActivity.Keys.MESSAGE.value, getIntent().getStringExtra(SplashActivity.Keys.MESSAGE.value));
            fragment.setArguments(bundle);
            replaceFragment(fragment);
        }

        if (fragmentTypeCode == SplashActivity.Keys.LOGIN_USER_DB.code) {

            Fragment fragment = new LoginDbUserFragment();

            // Credentials are forwarded only when an employee number is present; the password is
            // copied alongside it and may itself be null.
            if (getIntent().getStringExtra(SplashActivity.Keys.EMPLOYEE_NUMBER.value) != null) {
                Bundle bundle = new Bundle();
                bundle.putString(SplashActivity.Keys.EMPLOYEE_NUMBER.value, getIntent().getStringExtra(SplashActivity.Keys.EMPLOYEE_NUMBER.value));
                bundle.putString(SplashActivity.Keys.EMPLOYEE_PASSWORD.value, getIntent().getStringExtra(SplashActivity.Keys.EMPLOYEE_PASSWORD.value));
                fragment.setArguments(bundle);
            }
            replaceFragment(fragment);
        }

        if (fragmentTypeCode == SplashActivity.Keys.LOGIN_USER_FILE.code) {
            Fragment fragment = new LoginFileUserFragment();
            // Unlike the DB login branch, only the employee number is forwarded here, not the
            // password.
            if (getIntent().getStringExtra(SplashActivity.Keys.EMPLOYEE_NUMBER.value) != null) {
                Bundle bundle = new Bundle();
                bundle.putString(SplashActivity.Keys.EMPLOYEE_NUMBER.value, getIntent().getStringExtra(SplashActivity.Keys.EMPLOYEE_NUMBER.value));
                fragment.setArguments(bundle);
            }
            replaceFragment(fragment);
        }
    }

    public final void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment the container held, and because nothing is added to
        // the back stack, Back leaves the activity rather than restoring an earlier fragment.
        transaction.replace(R.id.fragment_container, fragment);
        // commit queues the change to run later on the main thread, and it throws if called after
        // the activity has saved its state.
        transaction.commit();
    }
}

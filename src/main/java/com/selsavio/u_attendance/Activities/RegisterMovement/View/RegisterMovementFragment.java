/*
 * Lets the user record a sign-in or sign-out and shows today's sign events. onCreateView binds the
 * views, resets the two radio buttons, lays the list out horizontally, starts loading locations
 * and asks the view model for a device location; the init hooks attach LiveData observers. When
 * the user LiveData emits, today's logs are requested. A successful attendance response resets the
 * form and opens a success dialog whose confirm re-fetches the logs and posts OpenHistoryLogEvent.
 * The radio listeners write signEnabled and fingerprintButton into the shared view model, and the
 * button click handler in the binding class reads them.
 */
package com.selsavio.u_attendance.Activities.RegisterMovement.View;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.selsavio.u_attendance.Activities.Base.View.BaseFragment;
import com.selsavio.u_attendance.Activities.RegisterMovement.ViewModel.RegisterMovementViewModel;
import com.selsavio.u_attendance.Activities.RegisterMovement.ViewModel.EmployeeLogsResponseListener;
import com.selsavio.u_attendance.Activities.RegisterMovement.ViewModel.LocationsResponseListener;
import com.selsavio.u_attendance.EventBus.OpenHistoryLogEvent;
import com.selsavio.u_attendance.R;
import com.selsavio.u_attendance.Respository.DataProviders.DashBoard.DashBoardProvider;
import com.selsavio.u_attendance.Respository.DataProviders.Locations.LocationsDataProvider;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.Locations.Locations;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.User.User;
import com.selsavio.u_attendance.Respository.Server.Consumer.WebServiceConsumer;
import com.selsavio.u_attendance.Respository.Server.RequestBody.EmployeeLogs.EmployeeLogsPost;
import com.selsavio.u_attendance.Respository.Server.RequestBody.EmployeeLogs.EmployeeLogsValue;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.ErrorMessages;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.ResponseObject;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.Result;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.EmployeeLogs.EmployeeLogEvents;
import com.selsavio.u_attendance.Utilities.Dialogs.Base.OnDialogActionResponse;
import com.selsavio.u_attendance.Utilities.Dialogs.Success.SuccessDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class RegisterMovementFragment extends BaseFragment {

    @BindView(R.id.rd_sign_in)
    public RadioButton rdSignIn;
    @BindView(R.id.rd_sign_out)
    public RadioButton rdSignOut;
    @BindView(R.id.ll_sign_record)
    public LinearLayout llSignRecord;
    @BindView(R.id.btn_register_movement)
    public MaterialButton btnRegisterMovement;
    @BindView(R.id.rv_day_signs)
    public RecyclerView rvDaySigns;
    @BindView(R.id.progress_signs)
    public ProgressBar progressBarSigns;

    /**
     * The same instance as the base viewModel field, typed so this screen's LiveData and providers
     * can be reached.
     */
    public RegisterMovementViewModel movementViewModel;
    /**
     * The last non-null location from the view model; while it is still null, the click handler
     * registers without any location or wifi check.
     */
    public Locations location;
    /**
     * Null until the user LiveData first emits; the log refresh after a successful registration
     * reuses it.
     */
    public User user;
    /**
     * True while code itself changes a radio button, so the change listeners skip their mirroring
     * branch instead of bouncing between the two buttons.
     */
    public boolean ignoreCheckChange;

    public RegisterMovementFragment() {
    }

    @Override
    public void initViewModel() {
        // Assigns both fields, so the base viewModel and the typed movementViewModel refer to one
        // instance scoped to this fragment.
        viewModel = movementViewModel = new ViewModelProvider(this).get(RegisterMovementViewModel.class);
    }

    @Override
    public void initListeners() {
        // loading drives the blocking dialog shown while a movement is registered.
        // logsLoading below drives only the small spinner over the sign list.
        movementViewModel.loading.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if (isLoading) {
                    showProgressDialog(context.getString(R.string.loading), context.getString(R.string.wait_while_register_movement), context);
                } else {
                    dismissProgressDialog();
                }
            }
        });

        movementViewModel.logsLoading.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if (isLoading) {
                    progressBarSigns.setVisibility(View.VISIBLE);
                } else {
                    progressBarSigns.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initViews() {
        movementViewModel.user.observe(getViewLifecycleOwner(), new Observer<User>() {
            @Override
            public void onChanged(final User user) {
                // Kept for later refreshes, then today's logs are fetched at once for this user.
                RegisterMovementFragment.this.user = user;
                postEmployeeLogs(RegisterMovementFragment.this, user);
            }
        });

        movementViewModel.attendanceResponse.observe(getViewLifecycleOwner(), new Observer<ResponseObject>() {
            @Override
            public void onChanged(final ResponseObject responseObject) {
                // Clears the radios and greys the button before the success dialog opens, so
                // another movement needs a fresh choice.
                resetSignForm(RegisterMovementFragment.this);
                new SuccessDialog(context, movementViewModel, new OnDialogActionResponse<String>() {
                    @Override
                    public void onConfirm() {
                        postEmployeeLogs(RegisterMovementFragment.this, user);
                        EventBus.getDefault().post(new OpenHistoryLogEvent());
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSelected(String name) {

                    }
                });
            }
        });

        movementViewModel.locations.observe(getViewLifecycleOwner(), new Observer<Locations>() {
            @Override
            public void onChanged(final Locations loc) {
                // A null emission keeps the previous location rather than clearing it.
                if (loc != null) {
                    RegisterMovementFragment.this.location = loc;
                }
            }
        });

        movementViewModel.employeeLogs.observe(getViewLifecycleOwner(), new Observer<List<EmployeeLogEvents>>() {
            @Override
            public void onChanged(final List<EmployeeLogEvents> employeeLogEvents) {
                // An empty list hides the whole section; the old adapter stays attached but is not
                // visible.
                if (employeeLogEvents.size() == 0) {
                    llSignRecord.setVisibility(View.GONE);
                } else {
                    llSignRecord.setVisibility(View.VISIBLE);
                    // A new adapter is built for each emission instead of updating the old one.
                    AdapterDaySigns adapter = new AdapterDaySigns(context, employeeLogEvents);
                    rvDaySigns.setAdapter(adapter);
                }
            }
        });
    }

    @Override
    public void initData() {
        movementViewModel.logsError.observe(getViewLifecycleOwner(), new Observer<Result>() {
            @Override
            public void onChanged(Result result) {
                // A failed log fetch hides the sign list without showing any message.
                llSignRecord.setVisibility(View.GONE);
            }
        });

        movementViewModel.attendanceError.observe(getViewLifecycleOwner(), new Observer<Result>() {
            @Override
            public void onChanged(Result result) {
                Toast.makeText(context, ErrorMessages.getErrorMessage(context, result), Toast.LENGTH_SHORT).show();
            }
        });

        movementViewModel.errorMessage.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String message) {
                // The progress dialog is dismissed here too, so a failure does not leave the
                // blocking dialog on screen.
                dismissProgressDialog();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Static wrapper that resets the radio buttons and the register button through
     * setupSignListeners.
     */
    public static void resetSignForm(RegisterMovementFragment fragment) {
        fragment.setupSignListeners();
    }

    // Requests the user's logged sign events for the current date
    public static void postEmployeeLogs(final RegisterMovementFragment fragment, User user) {
        RegisterMovementViewModel model = fragment.movementViewModel;
        // Shows the spinner over the list before the request goes out.
        model.logsLoading.setValue(true);
        EmployeeLogsPost post = new EmployeeLogsPost();
        EmployeeLogsValue value = new EmployeeLogsValue();
        // Log id and event type are sent as "0", and the from and to dates are both the view
        // model's current date, so the range covers a single day.
        value.logId = "0";
        value.eventType = "0";
        value.employeeNumber = user.employeeNumber;
        value.fromDate = model.getCurrentDate();
        value.toDate = model.getCurrentDate();
        post.value = value;
        DashBoardProvider provider = model.dashBoardProvider;
        EmployeeLogsResponseListener callback = new EmployeeLogsResponseListener(model);
        WebServiceConsumer consumer = provider.webServiceConsumer;
        // sendRequest returns before the response arrives; results come back only through the
        // DashBoardProvider.EmployeeLogsCallback callback.
        consumer.sendRequest(consumer.endpoint.getEmployeeLogs(post), new DashBoardProvider.EmployeeLogsCallback(provider, callback));
    }

    /**
     * Resets the form, then attaches the radio listeners. The guard is raised while both radios
     * are cleared, so listeners attached by an earlier call skip their mirroring branch.
     * signEnabled is set false only after the radios are cleared, because those listeners still
     * run their last lines and would turn it back on. updateSignButton then greys the button and
     * gives it its generic text.
     */
    public final void setupSignListeners() {
        ignoreCheckChange = true;
        rdSignIn.setChecked(false);
        rdSignOut.setChecked(false);
        movementViewModel.signEnabled = false;
        updateSignButton();
        ignoreCheckChange = false;

        rdSignIn.setOnCheckedChangeListener((buttonView, isChecked) -> {

            // Example: tapping sign-in while sign-out is checked gives isChecked true and sets the
            // button text. Sign-out is then unchecked with the guard raised, so its listener skips
            // its branch but still stores fingerprintButton "1".
            if (isChecked && !ignoreCheckChange) {
                btnRegisterMovement.setText(context.getString(R.string.sign_in_event));

                ignoreCheckChange = true;
                rdSignOut.setChecked(false);
                ignoreCheckChange = false;
            } else if (!isChecked && !ignoreCheckChange) {
                btnRegisterMovement.setText(context.getString(R.string.sign_out_event));

                ignoreCheckChange = true;
                rdSignOut.setChecked(true);
                ignoreCheckChange = false;
            }

            // Runs on every change, guarded or not, so afterwards the button is enabled and
            // fingerprintButton holds "1", "2" or "" from the current radio state.
            movementViewModel.signEnabled = true;
            movementViewModel.fingerprintButton = getSignEventType();
            updateSignButton();
        });

        rdSignOut.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked && !ignoreCheckChange) {
                btnRegisterMovement.setText(context.getString(R.string.sign_out_event));

                ignoreCheckChange = true;
                rdSignIn.setChecked(false);
                ignoreCheckChange = false;
            } else if (!isChecked && !ignoreCheckChange) {
                btnRegisterMovement.setText(context.getString(R.string.sign_in_event));

                ignoreCheckChange = true;
                rdSignIn.setChecked(true);
                ignoreCheckChange = false;
            }

            movementViewModel.signEnabled = true;
            movementViewModel.fingerprintButton = getSignEventType();
            updateSignButton();
        });
    }

    /**
     * Only the disabled state sets text; when enabled, the text chosen by the radio listeners is
     * kept and only the colour changes.
     */
    public final void updateSignButton() {
        if (movementViewModel.signEnabled) {
            btnRegisterMovement.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            btnRegisterMovement.setText(context.getString(R.string.sign));
            btnRegisterMovement.setBackgroundColor(context.getResources().getColor(R.color.gray_caca));
        }
    }

    /**
     * Returns the same codes the list adapter reads: "1" for sign-in, "2" for sign-out, and ""
     * when neither radio is checked.
     */
    public final String getSignEventType() {
        if (rdSignIn.isChecked()) return "1";
        if (rdSignOut.isChecked()) return "2";
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class result is discarded; the view returned is the one inflated below.
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_register_movement, container, false);
        // Views must be bound before setupSignListeners touches the radios and the button.
        ButterKnife.bind(this, rootView);
        setupSignListeners();

        LinearLayoutManager linearLayout = new LinearLayoutManager(context);
        // Horizontal, so the day's signs scroll sideways in one row.
        linearLayout.setOrientation(RecyclerView.HORIZONTAL);
        rvDaySigns.setLayoutManager(linearLayout);
        RegisterMovementViewModel model = this.movementViewModel;
        LocationsDataProvider provider = model.locationsProvider;
        LocationsResponseListener callback = new LocationsResponseListener(model);
        // Locations load on the provider's executor, and the result comes back through
        // LocationsResponseListener.
        provider.executor.execute(new LocationsDataProvider.GetLocationsTask(provider, callback));

        // Asks for a device location; the click handler reads model.currentLocation and asks again
        // if it is still null.
        this.movementViewModel.requestLocation();
        return rootView;
    }
}

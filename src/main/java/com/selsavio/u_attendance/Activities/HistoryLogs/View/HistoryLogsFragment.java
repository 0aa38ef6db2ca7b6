/*
 * Shows one day of attendance log events for the signed-in employee. When the user live data
 * emits, the employee number becomes the view model's filterValue and loadEmployeeLogs sends a
 * request through DashBoardProvider's web service consumer; the response listener fills
 * logsLiveData, whose observer filters by the chosen movement type into the events list the
 * adapter reads. Error results appear in tvError and the loading flag drives the progress bar.
 * EventBus events open a date picker or force a refresh, and the filter dialog's callbacks write
 * movementType and filterTag onto the view model before reloading.
 */
package com.selsavio.u_attendance.Activities.HistoryLogs.View;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selsavio.u_attendance.Activities.Base.View.BaseFragment;
import com.selsavio.u_attendance.Activities.HistoryLogs.ViewModel.HistoryLogsViewModel;
import com.selsavio.u_attendance.Activities.HistoryLogs.ViewModel.HistoryLogsResponseListener;
import com.selsavio.u_attendance.EventBus.OpenDateFragment;
import com.selsavio.u_attendance.EventBus.refreshHistoryEvent;
import com.selsavio.u_attendance.R;
import com.selsavio.u_attendance.Respository.DataProviders.DashBoard.DashBoardProvider;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.User.User;
import com.selsavio.u_attendance.Respository.Server.Consumer.WebServiceConsumer;
import com.selsavio.u_attendance.Respository.Server.RequestBody.EmployeeLogs.EmployeeLogsPost;
import com.selsavio.u_attendance.Respository.Server.RequestBody.EmployeeLogs.EmployeeLogsValue;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.ErrorMessages;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.Result;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.EmployeeLogs.EmployeeLogEvents;
import com.selsavio.u_attendance.Utilities.Dialogs.Base.OnDialogActionResponse;
import com.selsavio.u_attendance.Utilities.Dialogs.HistoryFilter.HistoryFilterDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HistoryLogsFragment extends BaseFragment {


    @BindView(R.id.rv_history_logs)
    public RecyclerView rvHistoryLogs;

    @BindView(R.id.tv_error)
    public TextView tvError;

    @BindView(R.id.events_progress)
    public ProgressBar eventProgress;

    public AdapterHistoryLogs adapter;

    /**
     * The adapter holds this same list, so it must be changed in place with clear and add;
     * assigning a new list would leave the adapter showing the old one.
     */
    public List<EmployeeLogEvents> events = new ArrayList<>();

    public HistoryLogsViewModel historyLogsViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_history_logs, container, false);

        // Registered here and unregistered in onDestroy, so the subscriber methods below can fire
        // while the fragment exists.
        EventBus.getDefault().register(this);

        ButterKnife.bind(this, view);

        rvHistoryLogs.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AdapterHistoryLogs(context, events);
        rvHistoryLogs.setAdapter(adapter);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

    }


    @Override
    public void initViewModel() {
        // Scoped to this fragment, so the same view model survives configuration changes of this
        // fragment.
        historyLogsViewModel = new ViewModelProvider(this).get(HistoryLogsViewModel.class);
        // The base fragment's viewModel points at the same instance as historyLogsViewModel.
        viewModel = historyLogsViewModel;
    }

    @Override
    public void initViews() {

        historyLogsViewModel.logsLiveData.observe(getViewLifecycleOwner(), new Observer<List<EmployeeLogEvents>>() {
            @Override
            public void onChanged(List<EmployeeLogEvents> _events) {
                // Clearing first makes each emission replace the shown rows instead of appending
                // to them.
                events.clear();
                if (historyLogsViewModel.movementType != null) {
                    // A movement value of 0 keeps every event; any other value keeps only events
                    // whose funcButton matches it, e.g. value 2 becomes "2" and keeps only
                    // sign-out rows.
                    String type = historyLogsViewModel.movementType.value + "";
                    if (!type.equalsIgnoreCase("0")) {
                        for (int i = 0; i < _events.size(); i++) {
                            if (_events.get(i).funcButton.equalsIgnoreCase(type)) {
                                events.add(_events.get(i));
                            }
                        }
                    } else {
                        events.addAll(_events);
                    }
                } else {
                    events.addAll(_events);
                }
                adapter.notifyDataSetChanged();
            }

        });

        historyLogsViewModel.user.observe(getViewLifecycleOwner(), new Observer<User>() {
            @Override
            public void onChanged(User user) {
                // Every user emission triggers a fresh load for that employee.
                historyLogsViewModel.filterValue = user.employeeNumber;
                HistoryLogsFragment.this.loadEmployeeLogs();
            }
        });

    }


    @Override
    public void initData() {

        historyLogsViewModel.resultLiveData.observe(getViewLifecycleOwner(), new Observer<Result>() {
            @Override
            public void onChanged(Result result) {

                // A positive errorCode is turned into a local message by ErrorMessages; zero or
                // negative shows the server's own errorMessage text.
                String errorMessage = result.errorCode > 0 ? ErrorMessages.getErrorMessage(context, result) : result.errorMessage;
                tvError.setText(errorMessage);
                tvError.setVisibility(View.VISIBLE);
            }
        });

    }

    public final void loadEmployeeLogs() {

        // setValue must run on the main thread; the flag shows the progress bar through the
        // observer in initListeners.
        historyLogsViewModel.loading.setValue(true);
        EmployeeLogsPost post = new EmployeeLogsPost();
        EmployeeLogsValue value = new EmployeeLogsValue();
        value.typeId = "0";
        value.statusId = "0";
        // fromDate and toDate are both the filter tag, so a request covers one single day.
        value.employeeNumber = historyLogsViewModel.filterValue;
        value.fromDate = historyLogsViewModel.getFilterTag();
        value.toDate = historyLogsViewModel.getFilterTag();
        post.value = value;
        DashBoardProvider provider = historyLogsViewModel.dashBoardProvider;
        HistoryLogsResponseListener listener = new HistoryLogsResponseListener(historyLogsViewModel);
        WebServiceConsumer consumer = provider.webServiceConsumer;
        // The response travels through EmployeeLogsCallback to the listener, which updates the
        // view model's live data and so the observers set up in initViews and initData.
        consumer.sendRequest(consumer.endpoint.getEmployeeLogs(post), new DashBoardProvider.EmployeeLogsCallback(provider, listener));
        historyLogsViewModel.getCurrentDate();

    }

    @OnClick
    public void OnRefreshClicked() {
        // The error is hidden and old rows are cleared before the request, so stale entries do not
        // stay visible while the new day loads.
        tvError.setVisibility(View.GONE);
        events.clear();
        adapter.notifyDataSetChanged();
        loadEmployeeLogs();
    }

    @OnClick
    public void OnFilterClick() {

        // The dialog gets the view model to read and change the current filters, and reports
        // choices back through HistoryFilterDialogResponse.
        new HistoryFilterDialog(context, historyLogsViewModel, new HistoryFilterDialogResponse(this));

    }

    @Override
    public void initListeners() {

        historyLogsViewModel.loading.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if (isLoading)
                    eventProgress.setVisibility(View.VISIBLE);
                else
                    eventProgress.setVisibility(View.GONE);
            }
        });

    }

    @Subscribe
    public void openDateFragment(OpenDateFragment event) {

        // The filter tag is read as day/month/year; splitting "07/03/" plus a year gives day 7 and
        // month index 2.
        String currentDate = historyLogsViewModel.getFilterTag();

        int date = Integer.parseInt(currentDate.split("/")[0]);
        // DatePickerDialog counts months from zero, so one is subtracted here and added back in
        // onDateSet.
        int month = Integer.parseInt(currentDate.split("/")[1]) - 1;
        int year = Integer.parseInt(currentDate.split("/")[2]);

        DatePickerDialog datePickerDialog = new DatePickerDialog(
                context,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        // Day and month are zero-padded to two digits so the tag keeps the same
                        // form, e.g. dayOfMonth 5 and monthOfYear 0 give "05/01/" followed by the
                        // year.
                        String selectDay = dayOfMonth + "";
                        if (dayOfMonth < 10) {
                            selectDay = "0" + dayOfMonth;
                        }
                        String month = (monthOfYear + 1) + "";
                        if ((monthOfYear + 1) < 10) {
                            month = "0" + (monthOfYear + 1);
                        }

                        String date = selectDay + "/" + month + "/" + year;
                        historyLogsViewModel.filterTag = date;

                        // Goes back to the filter dialog, which now sees the picked date as the
                        // view model's filterTag.
                        OnFilterClick();

                    }
                },
                year,
                month,
                date
        );

        // Capping the picker at the current moment stops future days from being chosen.
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        datePickerDialog.show();

    }

    @Subscribe
    public void refreshHistoryEvent(refreshHistoryEvent event) {
        OnRefreshClicked();
    }

    /**
     * Static nested class with an explicit fragment field, so the dialog callback reaches the
     * fragment only through this reference.
     */
    public static class HistoryFilterDialogResponse implements OnDialogActionResponse {

        public final HistoryLogsFragment fragment;

        public HistoryFilterDialogResponse(HistoryLogsFragment historyLogsFragment) {
            this.fragment = historyLogsFragment;
        }

        @Override
        public void onSelected(Object item) {
            // The dialog is expected to pass a MovementType; its value drives the filtering in the
            // logsLiveData observer.
            this.fragment.historyLogsViewModel.movementType = (HistoryFilterDialog.MovementType) item;
            this.fragment.OnRefreshClicked();
        }

        @Override
        public void onConfirm() {

        }

        @Override
        public void onCancel() {
            // Cancelling resets the movement type to value 0, meaning all types, with the
            // placeholder label, clears the chosen date and reloads.
            this.fragment.historyLogsViewModel.movementType = new HistoryFilterDialog.MovementType(this.fragment.historyLogsViewModel.context.getString(R.string.choose_action_type), 0);
            this.fragment.historyLogsViewModel.filterTag = null;
            this.fragment.OnRefreshClicked();
        }
    }
}

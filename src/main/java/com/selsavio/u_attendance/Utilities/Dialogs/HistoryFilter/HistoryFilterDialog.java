/*
 * Filter dialog for history logs: it shows the current date filter tag and a spinner of movement
 * types, and it keeps the spinner choice in the shared HistoryLogsViewModel. Tapping the date row
 * posts an OpenDateFragment event and closes the dialog; Filter hands the selected MovementType to
 * onSelected; Cancel calls onCancel. Each button dismisses the dialog after its callback.
 */
package com.selsavio.u_attendance.Utilities.Dialogs.HistoryFilter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selsavio.u_attendance.Activities.Base.ViewModel.BaseViewModel;
import com.selsavio.u_attendance.Activities.HistoryLogs.ViewModel.HistoryLogsViewModel;
import com.selsavio.u_attendance.EventBus.OpenDateFragment;
import com.selsavio.u_attendance.R;
import com.selsavio.u_attendance.Utilities.Dialogs.Base.BaseDialogHelper;
import com.selsavio.u_attendance.Utilities.Dialogs.Base.OnDialogActionResponse;
import com.selsavio.u_attendance.Utilities.UltimateSpinner;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HistoryFilterDialog extends BaseDialogHelper {

    /**
     * setupViews assigns this during the super constructor, and the field has no initializer, so
     * the value survives.
     */
    public HistoryLogsViewModel viewModel;
    public UltimateSpinner actionSpinner;

    public HistoryFilterDialog(@NonNull Context context, HistoryLogsViewModel viewModel, OnDialogActionResponse<MovementType> response) {
        super(context, viewModel, response);
    }

    @Override
    public void setupViews(BaseViewModel baseViewModel) {
        // The cast relies on the constructor taking a HistoryLogsViewModel, which the base passes
        // straight through.
        viewModel = (HistoryLogsViewModel)baseViewModel;

        Button filterBtn = findViewById(R.id.btn_filter);
        Button cancelBtn = findViewById(R.id.btn_cancel);
        String filterTag = viewModel.getFilterTag();
        TextView filterTV = findViewById(R.id.tv_date);
        RelativeLayout dateFilterLL = findViewById(R.id.date_layout);
        filterTV.setText(filterTag);
        dateFilterLL.setOnClickListener(v -> {
            // The date picker opens elsewhere through the default EventBus; this path makes no
            // response callback.
            EventBus.getDefault().post(new OpenDateFragment());
            dismiss();
        });

        MovementType movementType = viewModel.movementType;
        actionSpinner = findViewById(R.id.sp_action_type);
        List<MovementType> types = new ArrayList<>();
        // The values match the list positions (0, 1, 2), and the setSelection below relies on
        // that.
        types.add(new MovementType(context.getString(R.string.choose_action_type), 0));
        types.add(new MovementType(context.getString(R.string.sign_in_event), 1));
        types.add(new MovementType(context.getString(R.string.sign_out_event), 2));

        // Build the spinner adapter and fill it with the non-null movement types
        actionSpinner.spinnerAdapter = new UltimateSpinner.UltimateSpinnerAdapter(actionSpinner, actionSpinner.context, android.R.layout.simple_spinner_dropdown_item);
        actionSpinner.spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        for (int i = 0; i < types.size(); i++) {
            MovementType type = types.get(i);
            if (type != null) {
                actionSpinner.spinnerAdapter.add(type);
            }
        }
        actionSpinner.spinner.setAdapter(actionSpinner.spinnerAdapter);

        // This restores the earlier choice by using value as an index: for example, a stored
        // sign-out type with value 2 selects position 2. With no stored type, this code sets no
        // selection.
        if (movementType != null)
            actionSpinner.getSpinner().setSelection(movementType.value);
        actionSpinner.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                MovementType type = (MovementType) actionSpinner.getSpinner().getSelectedItem();
                // Storing the choice in the view model lets the next opening of this dialog
                // restore it.
                viewModel.movementType = type;
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the choose-action placeholder with value 0, and it is passed on
                // like any other type.
                MovementType type = (MovementType) actionSpinner.getSpinner().getSelectedItem();
                response.onSelected(type);
                dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                response.onCancel();
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.history_filter_layout;
    }

    /**
     * Pairs a display label with a numeric value that also serves as the item's spinner position.
     */
    public static class MovementType{
        public String label;
        public int value;

        public MovementType(String label, int value) {
            this.label = label;
            this.value = value;
        }

        @NonNull
        @Override
        public String toString() {
            // Returning the label gives readable text to adapters that render items through
            // toString, such as ArrayAdapter.
            return this.label;
        }
    }
}

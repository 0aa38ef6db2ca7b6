/*
 * A compound view that inflates a layout holding a Spinner and a title TextView into itself, then
 * styles the title from XML attributes. Every constructor calls initView first, and those that
 * read attributes do so afterwards, because the attribute step writes to spinnerTitle, which
 * initView looks up. The nested adapter colors the drop-down rows and shows the first row in the
 * hint color.
 */
package com.selsavio.u_attendance.Utilities;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selsavio.u_attendance.R;

public class UltimateSpinner extends RelativeLayout {
    /**
     * Set by initView and null until it runs.
     */
    public Spinner spinner;
    public ArrayAdapter<Object> spinnerAdapter;
    public Context context;
    public TextView spinnerTitle;

    public UltimateSpinner(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public UltimateSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        setAttributeSet(attrs);
    }

    public UltimateSpinner(Context context, AttributeSet attrs, int defStyle, Context context1) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
        setAttributeSet(attrs);

    }

    public UltimateSpinner(Context context, AttributeSet attrs, Context context1) {
        super(context, attrs);
        this.context = context;
        initView();
        setAttributeSet(attrs);
    }

    /**
     * Reads the UltimateSpinner styleable by index: index 3 gives the title text, and index 1 says
     * whether the title shows, defaulting to true. The array is recycled and the title applied in
     * finally, so both happen even if a read throws.
     */
    private void setAttributeSet(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UltimateSpinner);

        String string = "";
        boolean showTitle = true;
        try {
            string = typedArray.getString(3);
            typedArray.getBoolean(2, true);
            showTitle = typedArray.getBoolean(1, true);
            typedArray.getString(0);
        } finally {
            typedArray.recycle();
            spinnerTitle.setText(string);
            if (!showTitle)
                spinnerTitle.setVisibility(GONE);
        }
    }

    public final void initView() {
        // Inflates into this layout, so the spinner and the title become its children and
        // findViewById can find them.
        inflate(getContext(), R.layout.ultimatespinner, this);

        spinner = findViewById(R.id.spinner);
        spinnerTitle = findViewById(R.id.spinner_title);
    }

    /**
     * Delegates to the inner Spinner, which returns -1 (INVALID_POSITION) when nothing is
     * selected.
     */
    public int getSelectedItemPosition() {
        return spinner.getSelectedItemPosition();
    }

    public Spinner getSpinner() {
        return spinner;
    }

    public ArrayAdapter<String> getSpinnerArrayAdapter() {
        return null;
    }

    public static class UltimateSpinnerAdapter extends ArrayAdapter<Object> {
        public final UltimateSpinner spinner;

        public UltimateSpinnerAdapter(UltimateSpinner spinner, Context context, int resource) {
            super(context, resource);
            this.spinner = spinner;
        }

        /**
         * Each drop-down row must be a TextView, because the cast assumes the root of the resource
         * layout is one. Example: position 0 gets hint_color and positions 1 and up get
         * colorPrimary, so the first entry looks like a placeholder.
         */
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View mView = super.getDropDownView(position, convertView, parent);
            TextView mTextView = (TextView) mView;
            if (position == 0) {
                mTextView.setTextColor(ContextCompat.getColor(spinner.context, R.color.hint_color));
            } else {
                mTextView.setTextColor(ContextCompat.getColor(spinner.context, R.color.colorPrimary));
            }
            return mView;
        }

        /**
         * Every row is enabled, so position 0 can be picked like any other row.
         */
        @Override
        public boolean isEnabled(int position) {
            return true;
        }
    }
}

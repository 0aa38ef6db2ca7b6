package com.selsavio.u_attendance.Utilities;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.selsavio.u_attendance.R;

public class UltimateSpinner extends RelativeLayout {
    public Spinner spinner;
    public ArrayAdapter<Object> spinnerAdapter;
    public Context context;
    public TextView spinnerTitle;

    public UltimateSpinner(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * initView must run before setAttributeSet, which writes to spinnerTitle.
     */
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
     * Styleable index 3 gives the title text and index 1 gives title visibility, which defaults to
     * shown.
     */
    private void setAttributeSet(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UltimateSpinner);

        String string = "";
        boolean flag1 = true;
        try {
            // getString returns null when the attribute is absent, which leaves the title blank.
            string = typedArray.getString(3);
            typedArray.getBoolean(2, true);
            flag1 = typedArray.getBoolean(1, true);
            typedArray.getString(0);
        } finally {
            typedArray.recycle();
            spinnerTitle.setText(string);
            if (!flag1)
                spinnerTitle.setVisibility(GONE);
        }
    }

    /**
     * Inflates the layout into this view and keeps references to the spinner and its title.
     */
    public final void initView() {
        inflate(getContext(), R.layout.ultimatespinner, this);

        spinner = (Spinner) findViewById(R.id.spinner);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.spinner_container);
        spinnerTitle = (TextView) findViewById(R.id.spinner_title);
        TextView textView = (TextView) findViewById(R.id.error_msg);
        ImageView ivArrow = (ImageView) findViewById(R.id.iv_arrow);
    }

    /**
     * Delegates to the inner spinner, which returns AdapterView.INVALID_POSITION when nothing is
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
}

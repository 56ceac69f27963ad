// Stand-in for com.sinfeeloo.monthpicker.MonthPicker (year/month wheel picker, not served by any Maven registry):
// two NumberPickers, year and month (1-12), starting at the current month; each change reports
// onMonthSelected(year, month) with plain numbers as text ("2024", "3").
package com.sinfeeloo.monthpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class MonthPicker extends LinearLayout {

    public interface OnMonthSelectEventListener {
        void onMonthSelected(String year, String month);
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private OnMonthSelectEventListener listener;

    public MonthPicker(Context context) {
        this(context, null);
    }

    public MonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        yearPicker = new NumberPicker(context);
        yearPicker.setMinValue(year - 50);
        yearPicker.setMaxValue(year + 50);
        yearPicker.setValue(year);
        monthPicker = new NumberPicker(context);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(now.get(Calendar.MONTH) + 1);
        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                report();
            }
        };
        yearPicker.setOnValueChangedListener(changed);
        monthPicker.setOnValueChangedListener(changed);
        addView(yearPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(monthPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setOnMonthSelectEventListener(OnMonthSelectEventListener listener) {
        this.listener = listener;
    }

    /** Turns the wheels to year/month, as a user would, and reports the choice. */
    public void select(int year, int month) {
        yearPicker.setValue(year);
        monthPicker.setValue(month);
        report();
    }

    private void report() {
        if (listener != null) {
            listener.onMonthSelected(String.valueOf(yearPicker.getValue()), String.valueOf(monthPicker.getValue()));
        }
    }
}

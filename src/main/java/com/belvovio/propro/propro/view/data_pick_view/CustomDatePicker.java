/*
 * Keeps the chosen time in one Calendar, mSelected, and rebuilds every wheel from it after each
 * change. A wheel's change writes its value through setField, then refresh recomputes all ranges
 * from the year down. Narrowing a year or month can therefore move the day, hour and minute below
 * it. show loads a time and opens the dialog, while the bounds are fixed once in the constructor.
 */
package com.belvovio.propro.propro.view.data_pick_view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A bottom dialog with year / month / day (and, if showSpecificTime(true), hour / minute) wheels,
 * bounded by the start and end times "yyyy-MM-dd HH:mm" given to the constructor. "确定" hands the
 * chosen time to the ResultHandler as "yyyy-MM-dd HH:mm".
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";
    // Calendar fields of the wheels, in order
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private final ResultHandler mHandler;
    private final Calendar mStart = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();
    /**
     * Holds the time currently on the wheels; refresh keeps its seconds and milliseconds at zero.
     */
    private final Calendar mSelected = Calendar.getInstance();
    private final Dialog mDialog;
    private final NumberPicker[] mPickers = new NumberPicker[FIELDS.length];
    private boolean mShowTime = true;

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        mHandler = resultHandler;
        // An unparseable bound, like an unparseable time passed to show, falls back to the current
        // moment.
        mStart.setTime(parse(startDate));
        mEnd.setTime(parse(endDate));
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = barButton(context, "取消");
        TextView ok = barButton(context, "确定");
        View space = new View(context);
        bar.addView(cancel);
        // The zero-width spacer with weight 1 takes the free width, pushing "取消" to the left edge
        // and "确定" to the right.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(ok);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        for (int i = 0; i < mPickers.length; i++) {
            NumberPicker picker = new NumberPicker(context);
            // Blocking descendant focus keeps the wheel's inner text field from taking focus, so
            // values are scrolled, not typed.
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // index is copied into a final local so each listener keeps its own wheel's position
            // in FIELDS.
            final int index = i;
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    setField(index, newVal);
                    refresh();
                }
            });
            mPickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        mDialog.setContentView(root);
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setGravity(Gravity.BOTTOM);
            mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result uses the same pattern the constructor parses, so it can be passed
                // straight back to show.
                mHandler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(mSelected.getTime()));
                mDialog.dismiss();
            }
        });
    }

    private static TextView barButton(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setPadding(40, 30, 40, 30);
        return textView;
    }

    private static java.util.Date parse(String time) {
        try {
            return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return new java.util.Date();
        }
    }

    /** Shows/hides the hour and minute wheels; without them the minutes come back as 00:00. */
    public void showSpecificTime(boolean show) {
        mShowTime = show;
        mPickers[3].setVisibility(show ? View.VISIBLE : View.GONE);
        mPickers[4].setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setIsLoop(boolean isLoop) {
        for (NumberPicker picker : mPickers) {
            picker.setWrapSelectorWheel(isLoop);
        }
    }

    /** Opens the dialog with the wheels on the given time (clamped to the bounds). */
    public void show(String time) {
        mSelected.setTime(parse(time));
        refresh();
        mDialog.show();
    }

    private void setField(int index, int value) {
        int field = FIELDS[index];
        int day = mSelected.get(Calendar.DAY_OF_MONTH);
        if (index < 2) {
            // Parking the day on 1 stops a lenient Calendar from rolling over. Moving Jan 31 to
            // February sets Feb 1, then the day becomes min(31, 28) = 28 in a non-leap year
            // instead of spilling into March.
            mSelected.set(Calendar.DAY_OF_MONTH, 1);
        }
        mSelected.set(field, field == Calendar.MONTH ? value - 1 : value);
        if (index < 2) {
            mSelected.set(Calendar.DAY_OF_MONTH, Math.min(day, mSelected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
    }

    private int value(Calendar c, int index) {
        // Calendar months run 0 to 11 while the month wheel shows 1 to 12.
        return FIELDS[index] == Calendar.MONTH ? c.get(Calendar.MONTH) + 1 : c.get(FIELDS[index]);
    }

    /** Sets each wheel's range from the bounds and the wheels before it, and clamps the selection. */
    private void refresh() {
        if (!mShowTime) {
            mSelected.set(Calendar.HOUR_OF_DAY, 0);
            mSelected.set(Calendar.MINUTE, 0);
        }
        mSelected.set(Calendar.SECOND, 0);
        mSelected.set(Calendar.MILLISECOND, 0);
        int[] wanted = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            wanted[i] = value(mSelected, i);
        }
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            // Each wheel starts from its natural range, with the day limit taken from the month
            // set one iteration earlier. It is narrowed to a bound only while every earlier wheel
            // sits exactly on that bound. With start 2020-03-15 10:00, end 2021-06-01 00:00 and a
            // wish of 2020-02-20, year 2020 matches only the start. The month is then lifted to 3
            // and matches it too, so the day gets 15 to 31 and keeps 20.
            int min = i == 0 ? mStart.get(Calendar.YEAR) : (i == 1 || i == 2 ? 1 : 0);
            int max = i == 0 ? mEnd.get(Calendar.YEAR) : i == 1 ? 12
                    : i == 2 ? mSelected.getActualMaximum(Calendar.DAY_OF_MONTH) : i == 3 ? 23 : 59;
            if (atStart) {
                min = Math.max(min, value(mStart, i));
            }
            if (atEnd) {
                max = Math.min(max, value(mEnd, i));
            }
            // If the bounds cross, the range collapses to the single value min instead of being
            // inverted.
            max = Math.max(min, max);
            int v = Math.max(min, Math.min(max, wanted[i]));
            setField(i, v);
            // The minimum drops to 0 before the new maximum goes in and is raised only afterwards,
            // so the wheel's old minimum is never above its new maximum.
            mPickers[i].setMinValue(0);
            mPickers[i].setMaxValue(max);
            mPickers[i].setMinValue(min);
            mPickers[i].setValue(v);
            // Once a wheel leaves a bound's value, every wheel after it gets its full natural
            // range on that side.
            atStart = atStart && v == value(mStart, i);
            atEnd = atEnd && v == value(mEnd, i);
        }
    }
}

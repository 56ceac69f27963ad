/*
 * Lists week ranges, ending with the week that holds the given day, and hands the chosen Week to
 * the listener. onCreate finds that week's Monday, then steps back seven days at a time. It builds
 * each Week and its label in the same order, so a list position indexes mWeeks directly. A tap
 * reports the week and dismisses the dialog; a cancel reports null instead.
 */
package com.belvovio.propro.propro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belvovio.propro.propro.bean.week_choose.Week;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Picks one of the twelve weeks up to the given day (newest first). Cancelling answers null.
 */
public class WeekPickerDialog extends Dialog {

    public interface OnWeekSelectListener {
        void onWeekSelect(Week week);
    }

    private static final int WEEKS = 12;
    private final Calendar mCalendar;
    private final OnWeekSelectListener mListener;
    private final List<Week> mWeeks = new ArrayList<>();

    public WeekPickerDialog(Context context, Calendar calendar, OnWeekSelectListener listener) {
        super(context);
        // Cloned so that later changes to the caller's Calendar cannot shift the weeks built in
        // onCreate.
        this.mCalendar = (Calendar) calendar.clone();
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择周");
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        Calendar monday = (Calendar) mCalendar.clone();
        monday.setFirstDayOfWeek(Calendar.MONDAY);
        monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // Setting DAY_OF_WEEK can land on a Monday after the given day. Stepping back seven days
        // then keeps the newest week the one that contains that day, e.g. a Sunday maps to the
        // Monday six days before it.
        if (monday.after(mCalendar)) {
            monday.add(Calendar.DATE, -7);
        }
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < WEEKS; i++) {
            Calendar sunday = (Calendar) monday.clone();
            // Monday plus six days gives that week's Sunday, so each label spans seven days.
            sunday.add(Calendar.DATE, 6);
            Week week = new Week(format.format(monday.getTime()), format.format(sunday.getTime()));
            mWeeks.add(week);
            labels.add(week.getSelectWeekBeginAndEnd());
            monday.add(Calendar.DATE, -7);
        }
        ListView listView = new ListView(getContext());
        listView.setId(android.R.id.list);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, labels));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mListener.onWeekSelect(mWeeks.get(position));
                dismiss();
            }
        });
        setContentView(listView);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mListener.onWeekSelect(null);
            }
        });
    }
}

/*
 * Shows one of three fixed texts, chosen by an integer argument. newInstance stores the int in the
 * arguments bundle, onCreate reads it back into mParam, and onCreateView inflates
 * fragment_work_report and writes the matching text into detail_info.
 */
package com.belvovio.propro.propro.w_office.work_report;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.R;

public class WorkReportFragment extends Fragment {
    private int mParam;
    private TextView detail_text;

    private static final String ARG_PARAM = "param";
    public static WorkReportFragment newInstance(int param) {
        WorkReportFragment fragment = new WorkReportFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when built with the no-argument constructor, mParam stays
        // 0 and the first text is shown.
        if (getArguments() != null) {
            mParam = getArguments().getInt(ARG_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_report, container, false);
        detail_text =(TextView)view.findViewById(R.id.detail_info);
        // Values 0, 1 and 2 map to the three texts, so newInstance(1) shows "内容2". Any other value
        // leaves the TextView as the layout defines it.
        switch (mParam) {
            case 0:

                detail_text.setText("内容1");
                break;
            case 1:
                detail_text.setText("内容2");
                break;
            case 2:
                detail_text.setText("内容3");
                break;
        }
        return view;
    }
}

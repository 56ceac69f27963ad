/*
 * Pager page that joins the arguments s1 to s6, one per line, into a single text view.
 */
package com.belvovio.propro.propro.w_home_page.vp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.R;

/**
 * 旧版首页viewpager：概况数字（参数s1~s6）
 */
public class VpFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vp, container, false);
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= 6; i++) {
            // A missing key gives an empty string, so six line breaks are always appended. The
            // trim below removes trailing blank lines, but blank lines between entries remain.
            text.append(getArguments().getString("s" + i, "")).append("\n");
        }
        ((TextView) view.findViewById(R.id.tv_data)).setText(text.toString().trim());
        return view;
    }
}

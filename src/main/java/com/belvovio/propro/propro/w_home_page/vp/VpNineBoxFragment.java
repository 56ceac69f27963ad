/*
 * Pager page that parses the JSON array in argument "data" into MainNineBox items, taking each
 * object's left, right, unit and num strings in that order. It then shows the items in a
 * three-column grid through MainHomeNineBoxAdapter.
 */
package com.belvovio.propro.propro.w_home_page.vp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.adapter.MainHomeNineBoxAdapter;
import com.belvovio.propro.propro.bean.MainNineBox;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版首页viewpager：总体概况九宫格（参数"data"为接口返回的数组）
 */
public class VpNineBoxFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vp_nine_box, container, false);
        List<MainNineBox> mMainNineBoxes = new ArrayList<>();
        try {
            // A malformed array, or an object without one of the four keys, raises a JSONException
            // that is only logged. The grid then shows whatever items were parsed before the
            // failure, and shows none if the array itself was malformed.
            JSONArray array = new JSONArray(getArguments().getString("data"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject box = array.getJSONObject(i);
                mMainNineBoxes.add(new MainNineBox(box.getString("left"), box.getString("right"), box.getString("unit"), box.getString("num")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RecyclerView rclv = (RecyclerView) view.findViewById(R.id.rclv_nine_box);
        // Three spans per row, so nine items fill three rows of three.
        rclv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rclv.setAdapter(new MainHomeNineBoxAdapter(getContext(), mMainNineBoxes));
        return view;
    }
}

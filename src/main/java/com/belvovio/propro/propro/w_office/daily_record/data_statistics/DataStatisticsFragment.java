/*
 * Shows one day's work-log statistics as expandable groups, with a header pinned to the top while
 * scrolling. Once the activity exists, it builds a presenter with this fragment as its view and
 * requests statistics with today's date as both start and end. The presenter answers through
 * success, failed or failureToken. success puts the count text in the tip, sets a fresh adapter
 * built on the group list, and installs the click and pinned-header listeners, which read that
 * adapter field. ButterKnife binds the views in onCreateView and releases them in onDestroyView.
 */
package com.belvovio.propro.propro.w_office.daily_record.data_statistics;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.adapter.DailyRecordDataStatisticsAdapter;
import com.belvovio.propro.propro.bean.DailyRecordDataStatistics;
import com.belvovio.propro.propro.bean.DailyRecordList;
import com.belvovio.propro.propro.view.PinnedHeaderExpandableListView;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.TimeNowUtil;
import com.belvovio.propro.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.List;

public class DataStatisticsFragment extends Fragment implements View.OnClickListener ,DataStatisticsView{


    /**
     * Custom list whose OnHeaderUpdateListener, installed in success, drives the pinned group
     * header.
     */
    @Bind(R.id.expandablelist)
    PinnedHeaderExpandableListView mExpandablelist;//可展开的List
    @Bind(R.id.tv_tip)
    TextView mTvTip;//显示今天、昨天日期
    @Bind(R.id.sticky_content)
    LinearLayout mStickyContent;//详细信息

    private DataStatisticsPresenter mDataStatisticsPresenter;//工作日志数据统计p
    private DailyRecordDataStatisticsAdapter mDailyRecordDataStatisticsAdapter;//可展开数据列表适配器

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daily_record_data_statistics, container, false);
        // Fills the @Bind fields from the inflated layout; they are null before this runs and
        // after unbind.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //初始化P
        mDataStatisticsPresenter = new DataStatisticsPresenter(getContext(), this);
        String owner = AppConstants.userToken(getContext());
        // Start and end are both today, so the first request covers a single day.
        mDataStatisticsPresenter.showDataStatistics(owner, TimeNowUtil.getNowDay(), TimeNowUtil.getNowDay());

        // Keeps at most one group open: with three groups, expanding group 1 collapses groups 0
        // and 2. The count comes from whatever adapter the list holds at that moment.
        mExpandablelist.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            public void onGroupExpand(int groupPosition) {
                int len = mExpandablelist.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < len; i++) {
                    if (i != groupPosition) {
                        mExpandablelist.collapseGroup(i);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void successss(String count, List<DailyRecordDataStatistics> groupList, List<List<DailyRecordList>> childList) {

    }

    //返回数据成功
    @Override
    public void success(String count, List<DailyRecordDataStatistics> groupList) {

        //显示时间
        mTvTip.setText(count);

        //给适配器填充数据
        mDailyRecordDataStatisticsAdapter = new DailyRecordDataStatisticsAdapter(groupList, getContext());
        //关联数据源到适配器
        mExpandablelist.setAdapter(mDailyRecordDataStatisticsAdapter);

        // The TypeToken keeps the generic element type, so Gson serialises the list as
        // List<DailyRecordDataStatistics>; the resulting JSON goes only to the log.
        Type type = new TypeToken<List<DailyRecordDataStatistics>>(){}.getType();
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        String json = gson.toJson(groupList, type);
        Log.e("aaaaaa",""+json);

        /**
         * 給 ExpandableListView 设置 OnGroupClickListener 监听器
         * 点击一次某一项 group 执行一次
         */
        mExpandablelist.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //返回 false，不消费点击事件
                Log.e("aaaaaa","zhixing1");

                // Returning false leaves the click to the list, so tapping a group still expands
                // or collapses it.
                return false;
            }
        });

        /**
         * 给 ExpandableListView 设置 OnChildClickListener 监听器 ，监听 child 的点击事件
         */
        mExpandablelist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                //返回 false，不消费点击事件
                Log.e("aaaaaa","zhixing2");
                 // Returning false keeps the list's default child-click handling.
                 return false;
            }
        });

        /**
         * ExpandableListView 滚动的时候执行的方法，需要滚动去更新 组布局 的时候使用
         */
        mExpandablelist.setOnHeaderUpdateListener(new PinnedHeaderExpandableListView.OnHeaderUpdateListener() {
            @Override
            public View getPinnedHeader() {
                // The pinned header reuses the group row layout, stretched to full width with
                // wrapped height.
                ViewGroup headerView = (ViewGroup) getLayoutInflater().inflate(R.layout.item_daily_record_data_group, null);
                headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                return headerView;
            }

            @Override
            public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
                // Reads through the adapter field that success has just replaced, so the header
                // shows the name of the first visible group in the current data.
                DailyRecordDataStatistics firstVisibleGroup = (DailyRecordDataStatistics) mDailyRecordDataStatisticsAdapter.getGroup(firstVisibleGroupPos);
                TextView textView = (TextView) headerView.findViewById(R.id.tv_title);
                textView.setText(firstVisibleGroup.getName());
            }
        });
    }

    @Override
    public void failed(String error) {
        ToastUtil.showToast(getContext(),error);
    }
    @Override
    public void failureToken(String error) {
        ToastUtil.showToast(getContext(),error);
        // The invalid-token message is shown first, then the context and host activity are passed
        // to ExitUtil.exit.
        ExitUtil.exit(getContext(),getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the three view fields back to null as the view is destroyed.
        ButterKnife.unbind(this);
    }
}

/*
 * Shows work-log statistics for a chosen day as expandable groups of log entries, with a pinned
 * header and a date picker. On start it shows today's date and asks the presenter for that day;
 * the date view opens a picker whose choice is shown and requested the same way. successss stores
 * the group and child lists, then sets a new inner adapter that reads those fields directly and
 * installs the header, expand and click listeners. Rows in groups 0 and 1 show completion details
 * and open the log detail screen when tapped; later groups show project and department.
 */
package com.belvovio.propro.propro.w_office.daily_record.data_statistics;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.adapter.DailyRecordDataStatisticsAdapter;
import com.belvovio.propro.propro.bean.DailyRecordDataStatistics;
import com.belvovio.propro.propro.bean.DailyRecordList;
import com.belvovio.propro.propro.view.PinnedHeaderExpandableListView;
import com.belvovio.propro.propro.w_office.daily_record.DailyRecordDetailActivity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.GlideCircleTransform;
import com.belvovio.propro.util.TimeIntervalUtil;
import com.belvovio.propro.util.TimeNowUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DataStatisticsFragmentss extends Fragment implements View.OnClickListener ,DataStatisticsView{


    @Bind(R.id.expandablelist)
    PinnedHeaderExpandableListView mExpandablelist;//可展开的List
    @Bind(R.id.tv_tip)
    TextView mTvTip;//显示今天、昨天日期
    @Bind(R.id.tv_data)//选择日期
    TextView mTvData;

    private DataStatisticsPresenter mDataStatisticsPresenter;//工作日志数据统计p
    private DailyRecordDataStatisticsAdapter mDailyRecordDataStatisticsAdapter;//可展开数据列表适配器

    /**
     * Starts empty, so an adapter reports zero groups until data arrives; success and successss
     * replace the whole list rather than adding to it.
     */
    private List<DailyRecordDataStatistics> groupList = new ArrayList<>();
    /**
     * Indexed in step with groupList: childList.get(g) holds the log entries shown under group g.
     */
    private List<List<DailyRecordList>> childList;
    /**
     * Recreated by each successss; the pinned header looks groups up through it.
     */
    private MyexpandableListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daily_record_data_statistics, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The date view is this fragment's only click target, and onClick switches on its id.
        mTvData.setOnClickListener(this);
        //初始化P
        mDataStatisticsPresenter = new DataStatisticsPresenter(getContext(), this);
        // The shown date and the requested range are both today, so the first load covers one day.
        mTvData.setText(TimeNowUtil.getNowDay());
        Log.e("dadasda",TimeNowUtil.getNowDay());
        mDataStatisticsPresenter.showDataStatisticsss(AppConstants.userToken(getContext()), TimeNowUtil.getNowDay(),TimeNowUtil.getNowDay());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_data:
                Calendar calendar = Calendar.getInstance();
                // The picker opens on the current day, and a theme id of 0 lets the dialog take
                // its default theme from the context.
                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        getContext(), 0,
                        new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
                                // DatePicker months count from 0, so one is added: index 2 becomes
                                // month 3.
                                month = month +1 ;
                                // Pads month and day below 10 with a leading zero to form
                                // year-MM-dd; month 3 and day 5 give -03-05 after the year.
                                String text = year + "-" + (month >= 10 ? month : "0" + month) + "-" + (dayOfMonth >= 10 ? dayOfMonth : "0" + dayOfMonth);
                                mTvData.setText(text);
                                // The chosen day is both start and end, so the reload covers only
                                // that day.
                                mDataStatisticsPresenter.showDataStatisticsss(AppConstants.userToken(getContext()), text,text);

                            }
                        }
                        , calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
                break;
        }
    }

    //返回数据成功
    @Override
    public void success(String count, List<DailyRecordDataStatistics> groupList) {
        // ButterKnife.unbind nulls the views in onDestroyView, so a reply arriving after that is
        // dropped instead of touching a missing view.
        if (mTvTip == null) return;
        mTvTip.setText(count);
        // Only the field is replaced here; no new adapter is set on the list.
        this.groupList = groupList;
    }

    //返回数据成功
    @Override
    public void successss(String count, List<DailyRecordDataStatistics> groupList, List<List<DailyRecordList>> childList) {
        // Same guard as success: a reply that arrives after the view is unbound is ignored.
        if (mTvTip == null) return;

        //显示时间
        mTvTip.setText(count);
        this.groupList = groupList;
        this.childList = childList;
        // The adapter reads groupList and childList from this fragment, so both are assigned
        // before it is set on the list.
        adapter = new MyexpandableListAdapter(getContext());
        mExpandablelist.setAdapter(adapter);
        //隐藏默认的箭头
        mExpandablelist.setGroupIndicator(null);

        /**
         * ExpandableListView 滚动的时候执行的方法，需要滚动去更新 组布局 的时候使用
         */
        mExpandablelist.setOnHeaderUpdateListener(new PinnedHeaderExpandableListView.OnHeaderUpdateListener() {
            @Override
            public View getPinnedHeader() {
                // The pinned header reuses the group row layout, with full width and wrapped
                // height.
                ViewGroup headerView = (ViewGroup) getLayoutInflater().inflate(R.layout.item_daily_record_data_group, null);
                headerView.setLayoutParams(new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                return headerView;
            }

            @Override
            public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
                // Takes the first visible group from the current adapter and copies its name and
                // count into the header; the arrow view is looked up but keeps its inflated text.
                DailyRecordDataStatistics firstVisibleGroup = (DailyRecordDataStatistics) adapter.getGroup(firstVisibleGroupPos);
                TextView mTvTitle = (TextView) headerView.findViewById(R.id.tv_title);
                TextView mTvNum = (TextView) headerView.findViewById(R.id.tv_num);
                TextView mTvImg = (TextView) headerView.findViewById(R.id.tv_img);

                mTvTitle.setText(firstVisibleGroup.getName());
                mTvNum.setText(firstVisibleGroup.getNum());
            }
        });

        /**
         * 展开一组时收起其他组
         */
        mExpandablelist.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Expanding one group collapses every other, so opening group 2 of four closes 0, 1
            // and 3 and only one group is ever open.
            public void onGroupExpand(int groupPosition) {
                int len = mExpandablelist.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < len; i++) {
                    if (i != groupPosition) {
                        mExpandablelist.collapseGroup(i);
                    }
                }
            }
        });

        /**
         * 組的點擊事件
         * 给 ExpandableListView 设置 OnGroupClickListener 监听器
         * 点击一次某一项 group 执行一次
         */
        mExpandablelist.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //返回 false，不消费点击事件
                Log.e("dsdasdasdas","xxxxxxxxxxxxxxxxxxxxx");
                // Returning false lets the list expand or collapse the tapped group itself.
                return false;
            }
        });

        /**
         * 子選項點擊事件
         * 给 ExpandableListView 设置 OnChildClickListener 监听器 ，监听 child 的点击事件
         */
        mExpandablelist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                //返回 false，不消费点击事件
                Log.e("dsdasdasdas","yyyyyyyyyyyyyyyyyyyy");
                // Returning false leaves child taps to the list; opening a log is handled by the
                // card listener set in getChildView.
                return false;
            }
        });
    }


    /**
     * Expandable adapter with DailyRecordDataStatistics groups and DailyRecordList children. It
     * holds no data of its own but reads the fragment's groupList and childList fields, so
     * replacing those fields changes what it reports.
     */
    class MyexpandableListAdapter extends BaseExpandableListAdapter {
        private Context context;
        private LayoutInflater inflater;

        public MyexpandableListAdapter(Context context) {
            super();
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * 获取分组的个数
         */
        @Override
        public int getGroupCount() {
            return groupList.size();
        }

        /**
         * 获取指定分组中的子选项的个数
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            // Counts the entries that childList holds at the same group index.
            return childList.get(groupPosition).size();
        }

        /**
         * 获取指定的分组数据
         */
        @Override
        public Object getGroup(int groupPosition) {
            return groupList.get(groupPosition);
        }

        /**
         * 获取指定分组中的指定子选项数据
         */
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childList.get(groupPosition).get(childPosition);
        }

        /**
         * 获取分组ID
         * @return 组ID
         */
        @Override
        public long getGroupId(int groupPosition) {
            // Ids are the positions themselves, so group 3 has id 3 and the third child of any
            // group has id 2.
            return groupPosition;
        }

        /**
         * 获取子选项数据ID
         * @return 子选项ID
         */
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * 分组和子选项的ID是否稳定
         * @return 布尔值
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * 获取显示指定分组的视图
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Recycles rows: a view is inflated only when convertView is null, and its text views
            // are kept in a holder stored as the tag so later binds skip findViewById.
            GroupHolder groupHolder = null;
            if (convertView == null) {
                groupHolder = new GroupHolder();
                convertView = inflater.inflate(R.layout.item_daily_record_data_group, null);
                groupHolder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                groupHolder.mTvNum = (TextView) convertView.findViewById(R.id.tv_num);
                groupHolder.mTvImg = (TextView) convertView.findViewById(R.id.tv_img);
                convertView.setTag(groupHolder);
            } else {
                groupHolder = (GroupHolder) convertView.getTag();
            }

            groupHolder.mTvTitle.setText(((DailyRecordDataStatistics) getGroup(groupPosition)).getName());
            groupHolder.mTvNum.setText(((DailyRecordDataStatistics) getGroup(groupPosition)).getNum());
            // The mark reads V for an expanded group and > for a collapsed one.
            if (isExpanded){//true is Expanded or false is not isExpanded
                groupHolder.mTvImg.setText("V");
            }else{
                groupHolder.mTvImg.setText(">");
            }

            return convertView;
        }

        /**
         * 获取显示指定分组中的指定子选项的视图
         */
        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder childHolder = null;
            if (convertView == null) {
                childHolder = new ChildHolder();
                convertView = inflater.inflate(R.layout.item_daily_record, null);
                childHolder.mTvDailyRecordName = (TextView) convertView.findViewById(R.id.tv_name);
                childHolder.mTvDailyRecordTime = (TextView) convertView.findViewById(R.id.tv_time);
                childHolder.mTvDailyRecordIsRead = (TextView) convertView.findViewById(R.id.tv_is_read);
                childHolder.mTvDailyRecordFinish = (TextView) convertView.findViewById(R.id.tv_daily_record_finished);
                childHolder.mTvDailyRecordExplain = (TextView) convertView.findViewById(R.id.tv_daily_record_explain);
                childHolder.mIvFace = (ImageView) convertView.findViewById(R.id.iv_face);
                childHolder.mCvItem = (CardView) convertView.findViewById(R.id.cv_item);
                convertView.setTag(childHolder);
            } else {
                childHolder = (ChildHolder) convertView.getTag();
            }

                // Every row hides the read marker and loads the avatar from getLogo with Glide,
                // passing it through GlideCircleTransform.
                childHolder.mTvDailyRecordIsRead.setVisibility(View.GONE);
                Glide.with(context).load(((DailyRecordList) getChild(groupPosition,childPosition)).getLogo()).transform(new GlideCircleTransform(context)).into(childHolder.mIvFace);

            //前两组显示完成情况和情况说明
            if (groupPosition == 0 || groupPosition == 1){

                // Groups 0 and 1 show the completion and explanation lines and a relative creation
                // time from TimeIntervalUtil. Since rows are recycled, each branch sets both
                // visibilities explicitly.
                childHolder.mTvDailyRecordFinish.setVisibility(View.VISIBLE);
                childHolder.mTvDailyRecordExplain.setVisibility(View.VISIBLE);

                childHolder.mTvDailyRecordName.setText(((DailyRecordList) getChild(groupPosition,childPosition)).getStaffName() + "的日志");
                childHolder.mTvDailyRecordTime.setText(TimeIntervalUtil.getTimeInterval(((DailyRecordList) getChild(groupPosition,childPosition)).getCreateTime()));
                //完成情况
                if (((DailyRecordList) getChild(groupPosition,childPosition)).getCompletionStatus().equals("1")){
                    // Status "1" shows as finished and "2" as unfinished; any other value blanks
                    // the line so a recycled row keeps no stale text.
                    childHolder.mTvDailyRecordFinish.setText("完成情况：已完成");
                }else if(((DailyRecordList) getChild(groupPosition,childPosition)).getCompletionStatus().equals("2")){
                    childHolder.mTvDailyRecordFinish.setText("完成情况：未完成");
                }else {
                    childHolder.mTvDailyRecordFinish.setText("");
                }
                childHolder.mTvDailyRecordExplain.setText("情况说明：" + ((DailyRecordList) getChild(groupPosition,childPosition)).getInformation());
            }else {
                // Later groups hide those two lines and reuse the time view for project and
                // department joined by a dash.
                childHolder.mTvDailyRecordFinish.setVisibility(View.GONE);
                childHolder.mTvDailyRecordExplain.setVisibility(View.GONE);

                childHolder.mTvDailyRecordName.setText(((DailyRecordList) getChild(groupPosition,childPosition)).getStaffName() + "的日志");
                childHolder.mTvDailyRecordTime.setText(((DailyRecordList) getChild(groupPosition,childPosition)).getProjectName() + "-" + ((DailyRecordList) getChild(groupPosition,childPosition)).getDeptName());
            }

            // A fresh listener is set on each bind, so a recycled card opens the entry it now
            // shows. Only groups 0 and 1 start DailyRecordDetailActivity with the entry id as the
            // "id" extra; taps in other groups do nothing.
            childHolder.mCvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (groupPosition == 0 || groupPosition == 1){
                        Intent intent  = new Intent(getContext(),DailyRecordDetailActivity.class);
                        intent.putExtra("id",((DailyRecordList) getChild(groupPosition,childPosition)).getId());
                        startActivity(intent);
                    }
                }
            });
            return convertView;
        }

        /**
         * 子选项是否可选中
         * @return boolean
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Returning true lets the list pass child clicks on to the listener installed in
            // successss.
            return true;
        }
    }




    @Override
    public void failed(String error) {
        ToastUtil.showToast(getContext(),error);
    }
    @Override
    public void failureToken(String error) {
        ToastUtil.showToast(getContext(),error);
        // The invalid-token message is shown before the context and activity are passed to
        // ExitUtil.exit.
        ExitUtil.exit(getContext(),getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which the null checks in success and successss depend
        // on.
        ButterKnife.unbind(this);
    }

    /**
     * Keeps a group row's three text views so recycled rows skip repeated lookups.
     */
    class GroupHolder {
        TextView mTvTitle;//标题
        TextView mTvNum;//数量
        TextView mTvImg;//展开箭头
    }
    /**
     * Keeps a log row's views; the time view carries either a relative time or project and
     * department, depending on the group.
     */
    class ChildHolder {
        ImageView mIvFace;//头像
        CardView mCvItem;//卡片视图
        TextView mTvDailyRecordName;//姓名
        TextView mTvDailyRecordTime;//隶属
        TextView mTvDailyRecordIsRead;//是否已读
        TextView mTvDailyRecordFinish;//是否完成
        TextView mTvDailyRecordExplain;//情况说明
    }
}

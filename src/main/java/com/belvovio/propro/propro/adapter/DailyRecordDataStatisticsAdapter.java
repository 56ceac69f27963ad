/*
 * Feeds an ExpandableListView with daily-log statistics. Each group is one statistics entry
 * showing a title and a count, and its children are the daily logs held in that entry's list.
 * Group and child views are recycled through convertView, with a holder stored in the view's tag
 * so lookups happen once per inflated view. The child view reuses the daily record item layout,
 * hides its read-status label and loads the author's avatar as a circle.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.DailyRecordDataStatistics;
import com.belvovio.propro.util.GlideCircleTransform;

import java.util.List;

/**
 * 日志数据统计adapter
 */

public class DailyRecordDataStatisticsAdapter extends BaseExpandableListAdapter {
    /**
     * The outer list supplies the groups, and each element's getDailyRecordLists supplies that
     * group's children, which is dereferenced without a null check.
     */
    private List<DailyRecordDataStatistics> mDailyRecordDataStatistics;
    private LayoutInflater inflater;
    private Context context;

    //填充数据，并由context创建LayoutInflater
    public DailyRecordDataStatisticsAdapter(List<DailyRecordDataStatistics> dailyRecordDataStatistics, Context context) {
        this.mDailyRecordDataStatistics = dailyRecordDataStatistics;
        this.context = context;
        // The inflater is built once here and shared by the group and child views.
        this.inflater = LayoutInflater.from(context);
    }

    //获取分组的个数
    @Override
    public int getGroupCount() {
        return mDailyRecordDataStatistics.size();
    }

    //获取指定分组中的子选项的个数
    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts come straight from each group's inner list, so a group with an empty list expands
        // to nothing.
        return mDailyRecordDataStatistics.get(groupPosition).getDailyRecordLists().size();
    }

    //获取指定的分组数据
    @Override
    public Object getGroup(int groupPosition) {
        return mDailyRecordDataStatistics.get(groupPosition);
    }

    //获取指定分组中的指定子选项数据
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mDailyRecordDataStatistics.get(groupPosition).getDailyRecordLists().get(childPosition);
    }

    //获取指定分组的ID,这个ID必须是唯一的
    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are just positions; for example, the third group has id 2.
        return groupPosition;
    }

    //获取子选项的ID, 这个ID同样是唯一的
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group, so the first child of group 0 and the first child
        // of group 1 both report id 0.
        return childPosition;
    }

    //ID是稳定的
    @Override
    public boolean hasStableIds() {
        return true;
    }

    //获取显示指定分组的视图
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // A null convertView means there is nothing to recycle, so a view is inflated and given a
        // new holder. Otherwise the tag set here is read back, so a recycled group view must carry
        // a GroupHolder.
        if (convertView == null) {
            holder = new GroupHolder();
            // 通过 inflate 方法将xml 转换为 View（这时才成为一个view）
            convertView = inflater.inflate(R.layout.item_daily_record_data_group, null);
            holder.mTvTitle = convertView.findViewById(R.id.tv_title);
            holder.mTvNum = convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // Title and count come from the statistics entry itself, not from its children.
        holder.mTvTitle.setText(mDailyRecordDataStatistics.get(groupPosition).getName());
        holder.mTvNum.setText(mDailyRecordDataStatistics.get(groupPosition).getNum());


        return convertView;
    }

    //返回指定分组中的指定子选项的视图
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = inflater.inflate(R.layout.item_daily_record, null);
            // 通过findViewById 获得里面的控件 并赋值
            holder.mTvDailyRecordName = convertView.findViewById(R.id.tv_name);
            holder.mTvDailyRecordTime = convertView.findViewById(R.id.tv_time);
            holder.mTvDailyRecordIsRead = convertView.findViewById(R.id.tv_is_read);
            holder.mTvDailyRecordFinish = convertView.findViewById(R.id.tv_daily_record_finished);
            holder.mTvDailyRecordExplain = convertView.findViewById(R.id.tv_daily_record_explain);
            holder.mIvFace = convertView.findViewById(R.id.iv_face);
            //view 缓存到holder
            convertView.setTag(holder);
        } else {
            // This cast relies on child views only ever being tagged with a ChildHolder.
            holder = (ChildHolder) convertView.getTag();
        }
        // The label is hidden on every bind, because statistics rows show no read status.
        holder.mTvDailyRecordIsRead.setVisibility(View.GONE);
        // The avatar is found through the same group and child indices that getChild uses.
        Glide.with(context).load(mDailyRecordDataStatistics.get(groupPosition).getDailyRecordLists().get(childPosition).getLogo()).transform(new GlideCircleTransform(context)).into(holder.mIvFace);

        return convertView;
    }

    //获取指定的子选项是否可选
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on child rows reach the list's child click listener.
        return true;
    }

    //内部类，展示Child用
    static class ChildHolder {
        ImageView mIvFace;
        TextView mTvDailyRecordName;
        TextView mTvDailyRecordTime;
        TextView mTvDailyRecordIsRead;
        TextView mTvDailyRecordFinish;
        TextView mTvDailyRecordExplain;
    }

    // 内部类，展示Group用
    static class GroupHolder {
        TextView mTvTitle;
        TextView mTvNum;
    }
}

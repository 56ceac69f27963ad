/*
 * Shows the options of a vote as a RecyclerView list. Each option is drawn as a radio button for
 * single choice or a check box for multiple choice, with a progress bar when results are shown.
 * The constructor fixes the mode once: votingStatus chooses read-only options, a
 * picking-or-answered view, or results; votingSettings chooses radio or check box; type chooses
 * between letting the user pick and marking the keys in questionAnswer. While picking, click
 * listeners change mSelectedPositions through setItemChecked, which rebinds every row, and
 * onBindViewHolder redraws each row's checked state and marker image from that array.
 * getSelectedItem hands the caller the picked options in list order.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection flags, click listeners and key matching all work by row index into mBaseKeyValues, so
 * a flag belongs to an index rather than to an option object.
 */
public class VoteDetailAdapter extends RecyclerView.Adapter<VoteDetailAdapter.MyHolder> {

    private List<BaseKeyValue> mBaseKeyValues;
    //投票设置 1=单选  2=多选
    private int votingSettings = 1;
    //投票状态为1时：0=可选择选项 1=显示已选答案
    private int type = 0;
    //进度条最大值（投票总数）
    private int sum = 0;
    //投票状态 0=选项不可选 1=可选择或显示已选答案 2=显示投票结果
    private int votingStatus = 0;
    //选中的选项
    private String[] questionAnswer;
    //是否选中
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    //上下文
    private Context context;

    /**
     * Upper limit on checked options in multiple-choice picking mode. A new check is refused when
     * the checked count plus one would exceed it, so with max 0 no option can be checked.
     */
    private int max = 0;

    /**
     * Records the flag and calls notifyDataSetChanged, which rebinds every visible row. That full
     * rebind is what clears the other radio buttons after a single-choice pick, since the click
     * handler only edits the array.
     */
    public void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
        notifyDataSetChanged();
    }

    /**
     * SparseBooleanArray.get yields false for a position with no entry, so an index beyond those
     * filled in the constructor reads as unchecked.
     */
    private boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }

    /**
     * Walks indexes from 0 to the list size and collects each option whose flag is true. The
     * result follows list order rather than click order and is a new list on every call. The
     * multiple-choice click handler uses its size as the current checked count.
     */
    public List<BaseKeyValue> getSelectedItem() {
        List<BaseKeyValue> selection = new ArrayList<>();
        for (int i = 0; i < mBaseKeyValues.size(); i++) {
            if (isItemChecked(i)) {
                selection.add(mBaseKeyValues.get(i));
            }
        }
        return selection;
    }

    /**
     * Keeps the given list reference as the adapter's data, so getItemCount follows that same
     * list. baseKeyValues must not be null because the loop below reads its size; questionAnswer
     * is only read when votingStatus is 1 and type is 1.
     */
    public VoteDetailAdapter(Context context, List<BaseKeyValue> baseKeyValues, int votingSettings, int type, int sum, String[] questionAnswer, int votingStatus, int max) {
        this.context = context;
        mBaseKeyValues = baseKeyValues;
        this.votingSettings = votingSettings;
        this.type = type;
        this.sum = sum;
        this.questionAnswer = questionAnswer;
        this.votingStatus = votingStatus;
        this.max = max;
        // Gives every index an explicit false entry, so nothing starts checked.
        for (int i = 0; i < baseKeyValues.size(); i++) {
            mSelectedPositions.put(i, false);
        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // while leaving attachment to the RecyclerView itself.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_vote_detail, parent, false));
    }

    /**
     * Requires API 21 because the results branch calls setButtonTintList. Each branch sets the
     * visibility of the progress bar, radio button and check box itself. A votingStatus other than
     * 0, 1 or 2, or a votingSettings other than 1 or 2, leaves a recycled row as its previous bind
     * left it.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        // Read-only mode: only the option text appears, in a disabled control of the chosen kind,
        // and no checked state is set here.
        if (votingStatus == 0) {
            if (votingSettings == 1) {
                holder.mPb.setVisibility(View.GONE);
                holder.mRb.setVisibility(View.VISIBLE);
                holder.mCb.setVisibility(View.GONE);

                holder.mRb.setText(mBaseKeyValues.get(position).getValue());
                holder.mRb.setTextColor(context.getResources().getColor(R.color.title_2));
                holder.mRb.setEnabled(false);
            } else if (votingSettings == 2) {
                holder.mPb.setVisibility(View.GONE);
                holder.mRb.setVisibility(View.GONE);
                holder.mCb.setVisibility(View.VISIBLE);

                holder.mCb.setText(mBaseKeyValues.get(position).getValue());
                holder.mCb.setTextColor(context.getResources().getColor(R.color.title_2));
                holder.mCb.setEnabled(false);
            }
        } else if (votingStatus == 1) {
            // Picking mode: the controls stay clickable and their state is rebuilt from
            // mSelectedPositions on every bind.
            if (type == 0) {
                if (votingSettings == 1) {
                    holder.mPb.setVisibility(View.GONE);
                    holder.mRb.setVisibility(View.VISIBLE);
                    holder.mCb.setVisibility(View.GONE);
                    holder.mRb.setText(mBaseKeyValues.get(position).getValue());
                    holder.mRb.setTextColor(context.getResources().getColor(R.color.title_2));
                    // Checked state and marker image come from the array, not from the widget, so
                    // a recycled holder does not carry another row's check into this one.
                    if (mSelectedPositions.get(position)) {
                        holder.mRb.setChecked(true);
                        holder.mIv.setVisibility(View.VISIBLE);
                    } else {
                        holder.mRb.setChecked(false);
                        holder.mIv.setVisibility(View.GONE);
                    }
                    // Clicking an already checked option unchecks it; clicking another clears all
                    // flags and sets this one. position is the index captured at bind time, and
                    // each rebind installs fresh listeners on the visible rows.
                    holder.mRb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isItemChecked(position)) {
                                setItemChecked(position, false);
                                holder.mIv.setVisibility(View.GONE);
                            } else {
                                //单选：先清除其他选中项
                                for (int i = 0; i < mBaseKeyValues.size(); i++) {
                                    // Writes straight into the array without notifying; the
                                    // setItemChecked call that follows triggers the one rebind
                                    // that shows the cleared rows.
                                    mSelectedPositions.put(i, false);

                                }
                                setItemChecked(position, true);
                            }
                        }
                    });
                } else if (votingSettings == 2) {
                    holder.mPb.setVisibility(View.GONE);
                    holder.mRb.setVisibility(View.GONE);
                    holder.mCb.setVisibility(View.VISIBLE);
                    holder.mCb.setText(mBaseKeyValues.get(position).getValue());
                    holder.mCb.setTextColor(context.getResources().getColor(R.color.title_2));
                    if (mSelectedPositions.get(position)) {
                        holder.mCb.setChecked(true);
                        holder.mIv.setVisibility(View.VISIBLE);
                    } else {
                        holder.mCb.setChecked(false);
                        holder.mIv.setVisibility(View.GONE);
                    }
                    // Unchecking always succeeds; checking is allowed only while the checked count
                    // stays within max.
                    holder.mCb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isItemChecked(position)) {
                                setItemChecked(position, false);
                            } else {
                                // Example with max 2: with two options checked,
                                // getSelectedItem().size() is 2 and 2 + 1 > 2, so the toast
                                // appears and the flag stays false. With one checked, 1 + 1 is not
                                // above 2, and the new check is stored.
                                if (getSelectedItem().size() + 1 > max) {
                                    ToastUtil.showToast(context, "最多选择" + max + "个选项");
                                    // CompoundButton toggles itself before the click listener
                                    // runs, so the box already shows as checked here and must be
                                    // set back to match the refused flag.
                                    holder.mCb.setChecked(false);
                                } else {
                                    setItemChecked(position, true);
                                }
                            }
                        }
                    });
                }
            } else if (type == 1) {
                // Answered mode: controls are disabled, and an option shows as checked when its
                // key equals any entry of questionAnswer; mSelectedPositions is not consulted.
                if (votingSettings == 1) {
                    holder.mPb.setVisibility(View.GONE);
                    holder.mRb.setVisibility(View.VISIBLE);
                    holder.mCb.setVisibility(View.GONE);
                    holder.mRb.setEnabled(false);
                    holder.mRb.setText(mBaseKeyValues.get(position).getValue());
                    holder.mRb.setTextColor(context.getResources().getColor(R.color.title_2));
                    // Resetting to unchecked before the match loop keeps a recycled row from
                    // showing a previous option's answer.
                    holder.mRb.setChecked(false);
                    holder.mIv.setVisibility(View.GONE);
                    // The loop does not stop at the first match; extra matches only set the same
                    // state again. For example, keys "a", "b", "c" with questionAnswer {"b"} check
                    // only the second row.
                    for (int i = 0; i < questionAnswer.length; i++) {
                        if (mBaseKeyValues.get(position).getKey().equals(questionAnswer[i])) {
                            holder.mRb.setChecked(true);
                            holder.mIv.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (votingSettings == 2) {
                    holder.mPb.setVisibility(View.GONE);
                    holder.mRb.setVisibility(View.GONE);
                    holder.mCb.setVisibility(View.VISIBLE);
                    holder.mCb.setEnabled(false);
                    holder.mCb.setText(mBaseKeyValues.get(position).getValue());
                    holder.mCb.setTextColor(context.getResources().getColor(R.color.title_2));
                    holder.mCb.setChecked(false);
                    holder.mIv.setVisibility(View.GONE);
                    for (int i = 0; i < questionAnswer.length; i++) {
                        if (mBaseKeyValues.get(position).getKey().equals(questionAnswer[i])) {
                            holder.mCb.setChecked(true);
                            holder.mIv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } else if (votingStatus == 2) {
            // Results mode: the progress bar is shown with sum as its maximum and the option's
            // count from getValue2 as its progress, beside a disabled, tinted control.
            if (votingSettings == 1) {
                holder.mPb.setVisibility(View.VISIBLE);
                holder.mRb.setVisibility(View.VISIBLE);
                holder.mCb.setVisibility(View.GONE);
                holder.mRb.setButtonTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.title_12)));
                holder.mRb.setEnabled(false);
                holder.mPb.setFocusable(false);
                // Example: with sum 20 and getValue2 of "5", max is 20 and progress 5, so the bar
                // is a quarter full.
                holder.mPb.setMax(sum);
                holder.mRb.setText(mBaseKeyValues.get(position).getValue());
                holder.mRb.setTextColor(context.getResources().getColor(R.color.title_2));
                // getValue2 must hold a decimal integer string; Integer.valueOf throws
                // NumberFormatException otherwise, including for null.
                holder.mPb.setProgress(Integer.valueOf(mBaseKeyValues.get(position).getValue2()));
            } else if (votingSettings == 2) {
                holder.mPb.setVisibility(View.VISIBLE);
                holder.mRb.setVisibility(View.GONE);
                holder.mCb.setVisibility(View.VISIBLE);
                holder.mCb.setButtonTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.title_12)));
                holder.mCb.setEnabled(false);
                holder.mPb.setFocusable(false);
                holder.mPb.setMax(sum);
                holder.mCb.setText(mBaseKeyValues.get(position).getValue());
                holder.mCb.setTextColor(context.getResources().getColor(R.color.title_2));
                holder.mPb.setProgress(Integer.valueOf(mBaseKeyValues.get(position).getValue2()));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mBaseKeyValues.size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated, so binding does not search
     * the view tree again.
     */
    static class MyHolder extends RecyclerView.ViewHolder {

        CardView mCvView;
        RadioButton mRb;
        CheckBox mCb;
        ProgressBar mPb;
        ImageView mIv;

        public MyHolder(View itemView) {
            super(itemView);
            mCvView = itemView.findViewById(R.id.cv_item);
            mPb = itemView.findViewById(R.id.pb);
            mRb = itemView.findViewById(R.id.rb);
            mCb = itemView.findViewById(R.id.cb);
            mIv = itemView.findViewById(R.id.iv);
        }
    }
}

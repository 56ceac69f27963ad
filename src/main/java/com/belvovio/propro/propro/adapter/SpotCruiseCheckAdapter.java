/*
 * Lists the check items of a spot-cruise task, showing each item's title, check time, remark and,
 * once checked, who checked it and whether it passed. Unchecked items show pass and fail buttons;
 * a tap recolours the pair and reports "1" or "2" with the item's level id through
 * MyCheckListener. Remark edits go to the hosting Context, which must implement SaveEditListener,
 * and the row position comes from the EditText's tag. The last pass or fail choice sits in one
 * field that all rows share.
 */
package com.belvovio.propro.propro.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.SpotCruiseCheckList;

import java.util.List;

public class SpotCruiseCheckAdapter extends RecyclerView.Adapter<SpotCruiseCheckAdapter.MyHolder> {
    private Context context;
    private List<SpotCruiseCheckList> mSpotCruiseCheckLists;
    /**
     * Shared by all rows: holds the last choice made on any row, "1" for pass or "2" for fail, and
     * starts at "1".
     */
    private String result = "1";
    private String remark = "";
    private MyCheckListener mMyCheckListener;

    public SpotCruiseCheckAdapter(Context context, List<SpotCruiseCheckList> spotCruiseCheckLists,MyCheckListener listener) {
        this.context = context;
        mSpotCruiseCheckLists = spotCruiseCheckLists;
        mMyCheckListener = listener;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyHolder holder = new MyHolder(
                LayoutInflater
                        .from(context)
                        .inflate(R.layout.item_spot_cruise_check,
                                parent,
                                false));
        // The watcher is attached once per holder, not once per bind, so recycled holders never
        // collect extra listeners. It finds the current row through the tag instead of a captured
        // position.
        holder.mEtRemark.addTextChangedListener(new TextSwitcher(holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.mTvStaff.setText(mSpotCruiseCheckLists.get(position).getTitle());

        // Check state "0" means unchecked: the buttons show and the remark can be edited. States
        // "1" and "2" show the checker with pass or fail and lock the remark. Any other value
        // leaves these views as an earlier bind set them.
        if (mSpotCruiseCheckLists.get(position).getCheck_state().equals("0")){
            holder.mTvStatus.setText("");
            holder.mLlayCheck.setVisibility(View.VISIBLE);
            holder.mEtRemark.setFocusable(true);
        }else if (mSpotCruiseCheckLists.get(position).getCheck_state().equals("1")){
            holder.mTvStatus.setText("("+mSpotCruiseCheckLists.get(position).getCheck_staff()+":"+"合格)");
            holder.mLlayCheck.setVisibility(View.GONE);
            holder.mEtRemark.setFocusable(false);
        }else if (mSpotCruiseCheckLists.get(position).getCheck_state().equals("2")){
            holder.mTvStatus.setText("("+mSpotCruiseCheckLists.get(position).getCheck_staff()+":"+"不合格)");
            holder.mLlayCheck.setVisibility(View.GONE);
            holder.mEtRemark.setFocusable(false);
        }

        // The tag holds the bound position, read back by the watcher when saving the remark
        holder.mEtRemark.setTag(position);
        // setText fires the watcher, so the tag must already hold this position. That way the
        // loaded remark is saved back to its own row, not to the row the holder showed before.
        holder.mEtRemark.setText(mSpotCruiseCheckLists.get(position).getCheck_remark());
        holder.mTvCheckTime.setText(mSpotCruiseCheckLists.get(position).getCheck_time());
        holder.mTvQualification
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selecting pass highlights it with white text on the active colour and
                        // resets fail to the idle colours; the fail listener below does the
                        // reverse.
                        holder.mTvQualification.setTextColor(context.getResources().getColor(R.color.bg_withe));
                        holder.mTvQualification.setBackgroundResource(R.color.bt_spot_check_2);
                        holder.mTvDisqualification.setTextColor(context.getResources().getColor(R.color.bt_spot_check_3));
                        holder.mTvDisqualification.setBackgroundResource(R.color.bt_spot_check_1);
                        result = "1";
                        // Reported at once with the item's level id; the host gets one call per
                        // tap, repeated taps on the same button included.
                        mMyCheckListener.getResult(result,mSpotCruiseCheckLists.get(position).getLevel_id());
                    }
                });
        holder.mTvDisqualification
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.mTvQualification.setTextColor(context.getResources().getColor(R.color.bt_spot_check_3));
                        holder.mTvQualification.setBackgroundResource(R.color.bt_spot_check_1);
                        holder.mTvDisqualification.setTextColor(context.getResources().getColor(R.color.bg_withe));
                        holder.mTvDisqualification.setBackgroundResource(R.color.bt_spot_check_2);
                        result = "2";
                        mMyCheckListener.getResult(result,mSpotCruiseCheckLists.get(position).getLevel_id());
                    }
                });
    }

    /**
     * Forwards every remark edit of its holder to the host; only afterTextChanged acts.
     */
    class TextSwitcher implements TextWatcher{
        private MyHolder mHolder;

        public TextSwitcher(MyHolder holder){
            mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Throws ClassCastException if the adapter was built with a Context that does not
            // implement SaveEditListener.
            SaveEditListener listener = (SaveEditListener) context;
            if (s != null){
                // The tag holds the Integer set in onBindViewHolder and is parsed back from its
                // string form. Each keystroke triggers one save carrying the whole current text.
                listener.SaveEdit(Integer.parseInt(mHolder.mEtRemark.getTag().toString()),s.toString());
            }
        }
    }

    /**
     * result is "1" for pass or "2" for fail, together with the tapped item's level id.
     */
    public interface MyCheckListener{
        void getResult(String result,String levelId);
    }
    /**
     * position is the adapter position of the edited row, and remark is its full text.
     */
    public interface SaveEditListener{
        void SaveEdit(int position,String remark);
    }
    @Override
    public int getItemCount() {
        return mSpotCruiseCheckLists.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvStaff;
        TextView mTvStatus;
        TextView mTvQualification;
        TextView mTvDisqualification;
        EditText mEtRemark;
        LinearLayout mLlayCheck;
        TextView mTvCheckTime;

        public MyHolder(View itemView) {
            super(itemView);
            mTvStaff = itemView.findViewById(R.id.tv_staff);
            mTvStatus = itemView.findViewById(R.id.tv_status);
            mTvQualification = itemView.findViewById(R.id.tv_qualification);
            mTvDisqualification = itemView.findViewById(R.id.tv_disqualification);
            mEtRemark = itemView.findViewById(R.id.et_remark);
            mLlayCheck = itemView.findViewById(R.id.llay_check);
            mTvCheckTime = itemView.findViewById(R.id.tv_check_time);
        }
    }
}

/*
 * Shows a full-screen list of options and reports the one the user taps. The caller's option list
 * is held by reference, without copying, and the inner adapter reads it for both row count and row
 * contents, so it must be non-null before the list is shown. Tapping a row closes the dialog and
 * passes that option's label and value to the listener. Tapping the rlay_other area closes it
 * without any callback.
 */
package com.belvovio.propro.propro.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.ApproveDetailInfo;
import com.belvovio.propro.propro.view.MyDecoration;

import java.util.ArrayList;
import java.util.List;

public class AddApplySelectDialog extends Dialog implements View.OnClickListener {

    private RelativeLayout mRlayOther;
    private RecyclerView mXlv;
    private Context context;
    /**
     * Starts empty, but the constructor replaces it with the caller's list, so a null argument
     * makes getItemCount throw once the adapter is attached.
     */
    private List<ApproveDetailInfo.OptionsBean> mOptionsBeans = new ArrayList<>();


    private Listener mListener;
    private LayoutInflater mLayoutInflater;


    public AddApplySelectDialog(@NonNull Context context, List<ApproveDetailInfo.OptionsBean> options, Listener listener) {

        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
        // Kept so the adapter can inflate each row without looking the inflater up again.
        mLayoutInflater = LayoutInflater.from(context);

        mListener = listener;

        // Only the reference is stored, so later changes by the caller show up in rows that are
        // bound afterwards, though the adapter is never told to refresh.
        mOptionsBeans = options;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_community);

        mRlayOther = (RelativeLayout) findViewById(R.id.rlay_other);
        mXlv = (RecyclerView) findViewById(R.id.xrclv);


        // Only this area dismisses without a result; the rows handle their own clicks in the
        // adapter.
        mRlayOther.setOnClickListener(this);

        MyCommunityAdapter myCommunityAdapter = new MyCommunityAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        MyDecoration decoration = new MyDecoration(context, 0, 1, R.color.line);

        mXlv.addItemDecoration(decoration);
        mXlv.setLayoutManager(manager);
        mXlv.setAdapter(myCommunityAdapter);

    }

    @Override
    public void onClick(View v) {
        if (v == mRlayOther) {
            dismiss();
        }

    }

    /**
     * Binds one row per entry of mOptionsBeans, showing the option's value and reacting to taps on
     * the row's card.
     */
    class MyCommunityAdapter extends RecyclerView.Adapter<MyCommunityAdapter.MyHolder> {


        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = mLayoutInflater.inflate(R.layout.item_array_string, parent, false);
            return new MyHolder(inflate);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, @SuppressLint("RecyclerView") final int position) {
            holder.mTvString.setText(mOptionsBeans.get(position).getValue());
            holder.mCvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed first and the listener called second, so the
                    // callback runs after the dialog has been asked to close.
                    dismiss();
                    mListener.refreshUI(mOptionsBeans.get(position).getLabel(), mOptionsBeans.get(position).getValue());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mOptionsBeans.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            TextView mTvString;
            CardView mCvItem;

            public MyHolder(View itemView) {
                super(itemView);
                mTvString = (TextView) itemView.findViewById(R.id.tv_string);
                mCvItem = (CardView) itemView.findViewById(R.id.cv_item);

            }
        }
    }

    /**
     * Receives the chosen option as (label, value), in that order.
     */
    public interface Listener {
        void refreshUI(String label, String value);
    }


}

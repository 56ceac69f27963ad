/*
 * Shows a full-screen picker that lists communities in a vertical RecyclerView, one row per
 * community, labelled "district/name". Tapping a row dismisses the dialog and passes the
 * community's id, that same label and its property type to the caller's Listener. Tapping the
 * rlay_other area only dismisses, with no callback. The list given to the constructor is the
 * adapter's only data source and is read again on every bind and every tap, so it must not be null
 * once the dialog is shown.
 */
package com.belvovio.propro.propro.dialog;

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
import com.belvovio.propro.propro.bean.CommunityList;
import com.belvovio.propro.propro.view.MyDecoration;

import java.util.ArrayList;
import java.util.List;

public class CruiseTermCommunityDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * The constructor replaces this empty list with the caller's list reference, so the adapter
     * reads the caller's list directly.
     */
    private List<CommunityList> mCommunity = new ArrayList<>();
    private Listener mListener;
    private RelativeLayout mRlayOther;
    private RecyclerView mXlv;

    public interface Listener {
        /**
         * Receives the chosen community's id, its "district/name" label and its property type, in
         * that order.
         */
        void refreshUI(String id, String name, String propertyType);
    }

    public CruiseTermCommunityDialog(@NonNull Context context, List<CommunityList> community, Listener mListener) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.mListener = mListener;
        this.mCommunity = community;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_community);
        mRlayOther = (RelativeLayout) findViewById(R.id.rlay_other);
        mXlv = (RecyclerView) findViewById(R.id.xrclv);
        mRlayOther.setOnClickListener(this);
        MyCommunityAdapter mAdapter = new MyCommunityAdapter();
        // The context kept by the constructor is needed here and for the row decoration, since
        // onCreate has no context parameter.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXlv.addItemDecoration(new MyDecoration(context, 0, 1, R.color.line));
        mXlv.setLayoutManager(mLinearLayoutManager);
        mXlv.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only rlay_other is registered with this handler, so a tap on it closes the dialog
        // without calling the listener.
        if (v == mRlayOther) {
            dismiss();
        }
    }

    class MyCommunityAdapter extends RecyclerView.Adapter<MyCommunityAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHolder(mLayoutInflater.inflate(R.layout.item_array_string, parent, false));
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {
            // Builds the label as district + "/" + name; for example, district "East" and name
            // "Garden" show "East/Garden", and that same string is later sent to refreshUI.
            holder.mTvString.setText(mCommunity.get(position).getDistrict() + "/" + mCommunity.get(position).getName());
            holder.mCvItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The dialog is dismissed first and the listener is called afterwards, using
                    // the position this row was bound with to look up id, label and property type.
                    dismiss();
                    mListener.refreshUI(mCommunity.get(position).getId(), mCommunity.get(position).getDistrict() + "/" + mCommunity.get(position).getName(), mCommunity.get(position).getProperty_type());
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows the list size; with an empty list no rows appear, and only the
            // rlay_other tap closes the dialog.
            return mCommunity.size();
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
}

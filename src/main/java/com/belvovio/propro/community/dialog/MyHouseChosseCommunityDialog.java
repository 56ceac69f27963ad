/*
 * Dialog listing a caller-supplied set of key/value entries in a vertical RecyclerView. Tapping an
 * entry dismisses the dialog and reports that entry's key and value through Listener.refreshUI;
 * tapping the surrounding area just dismisses. The inner adapter reads the outer dialog's list and
 * inflater directly, so it sees whatever the list holds at bind time.
 */
package com.belvovio.propro.community.dialog;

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
import com.belvovio.propro.community.bean.BaseKY;
import com.belvovio.propro.community.view.MyDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 点家标识后选择小区Dialog
 */

public class MyHouseChosseCommunityDialog extends Dialog implements View.OnClickListener {

    private RecyclerView mXlv;
    private RelativeLayout mRlayOther;

    private LayoutInflater mLayoutInflater;
    private Listener mListener;
    private List<BaseKY> mHouseCommunityNames = new ArrayList<>();

    private Context context;

    /**
     * The list reference is stored as passed, replacing the empty default list, so later changes
     * the caller makes to that list show up in the adapter.
     */
    public MyHouseChosseCommunityDialog(@NonNull Context context, Listener listener, List<BaseKY> houseCommunityNames) {
        super(context, R.style.CustomDialog);
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        mListener = listener;
        mHouseCommunityNames = houseCommunityNames;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_house_community);
        mRlayOther = (RelativeLayout) findViewById(R.id.rlay_other);
        mXlv = (RecyclerView) findViewById(R.id.xrclv);

        mRlayOther.setOnClickListener(this);

        MyHouseAdapter adapter = new MyHouseAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Adds a one-unit divider in R.color.line between rows; the 0 and 1 arguments are passed
        // through to MyDecoration as given.
        mXlv.addItemDecoration(new MyDecoration(context, 0, 1, R.color.line));
        mXlv.setLayoutManager(manager);
        mXlv.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // rlay_other is the area around the list, so a tap outside the entries closes the dialog
        // without calling the listener.
        if (v == mRlayOther) {
            dismiss();
        }
    }

    class MyHouseAdapter extends RecyclerView.Adapter<MyHouseAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHolder(mLayoutInflater.inflate(R.layout.item_array_string, parent, false));
        }

        @Override
        public void onBindViewHolder(MyHolder holder, @SuppressLint("RecyclerView") final int position) {
            // Rows display the entry's value; the key is only handed back through the listener on
            // tap.
            holder.mTvString.setText(mHouseCommunityNames.get(position).getValue());
            holder.mCvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the callback, so the listener runs with the
                    // dialog already closing and can safely show other UI.
                    dismiss();
                    mListener.refreshUI(mHouseCommunityNames.get(position).getKey(), mHouseCommunityNames.get(position).getValue());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mHouseCommunityNames.size();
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
     * Receives the chosen entry: communityId is the entry's key and name its value.
     */
    public interface Listener {
        void refreshUI(String communityId, String name);
    }
}

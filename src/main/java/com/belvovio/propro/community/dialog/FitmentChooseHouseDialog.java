/*
 * Shows a caller-supplied list of BaseKY entries as vertical rows, each displaying the entry's
 * value. Tapping a row dismisses the dialog and passes that entry's key and value to
 * Listener.refreshUI. Tapping the background layout dismisses the dialog with no callback. The
 * adapter reads the list the constructor stored, so it reflects that list's contents at bind and
 * click time.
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

public class FitmentChooseHouseDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private RecyclerView mXlv;
    private LayoutInflater mLayoutInflater;

    /**
     * The initial empty list is replaced by the constructor's argument. A null argument would make
     * getItemCount throw once the adapter is attached.
     */
    private List<BaseKY> mHouseNames = new ArrayList<>();
    private Listener mListener;
    private RelativeLayout mRlayOther;

    public FitmentChooseHouseDialog(@NonNull Context context, Listener listener, List<BaseKY> houseNames) {
        super(context, R.style.CustomDialog);
        this.context = context;
        // The inflater is created once from the constructor's context and reused for every row the
        // adapter builds.
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mListener = listener;
        this.mHouseNames = houseNames;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_house_community);
        mRlayOther = (RelativeLayout) findViewById(R.id.rlay_other);
        mXlv = (RecyclerView) findViewById(R.id.xrclv);

        mRlayOther.setOnClickListener(this);
        // The adapter is an inner class, so it reads mHouseNames, mLayoutInflater and mListener
        // straight from this dialog.
        MyHouseAdapter myCommunityAdapter = new MyHouseAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mXlv.addItemDecoration(new MyDecoration(context, 0, 1, R.color.line));
        mXlv.setLayoutManager(manager);
        mXlv.setAdapter(myCommunityAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v == mRlayOther) {
            dismiss();
        }
    }

    class MyHouseAdapter extends RecyclerView.Adapter<MyHouseAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int i) {
            return new MyHolder(mLayoutInflater.inflate(R.layout.item_array_string, parent, false));
        }

        @Override
        public void onBindViewHolder(MyHolder holder, @SuppressLint("RecyclerView") final int position) {
            holder.mTvString.setText(mHouseNames.get(position).getValue());
            holder.mCvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // The first argument is the entry's key and the second its value. For example,
                    // an entry with key "12" and value "B1" calls refreshUI("12", "B1").
                    mListener.refreshUI(mHouseNames.get(position).getKey(), mHouseNames.get(position).getValue());
                }
            });
        }

        @Override
        public int getItemCount() {
            // With an empty list, no rows are shown, and the background tap is the only action
            // left.
            return mHouseNames.size();
        }


        /**
         * Holds the row's text view and the card view. The whole card, not just the text, receives
         * the click set in onBindViewHolder.
         */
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
     * Receives the chosen entry's key first and its value second.
     */
    public interface Listener {
        void refreshUI(String name, String nameId);
    }
}

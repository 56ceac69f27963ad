/*
 * Shows a full-screen picker of work standard entries, each row labelled name1 + "/" + name2.
 * Tapping a row dismisses the dialog and passes the entry's id and that combined label to
 * Listener.refreshUI. Tapping rlay_other only dismisses. It reuses the dialog_community layout and
 * its rlay_other and xrclv ids. The list handed to the constructor is read on every bind and tap,
 * so it must not be null once the dialog is shown.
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
import com.belvovio.propro.propro.bean.WorkStandardList;
import com.belvovio.propro.propro.view.MyDecoration;

import java.util.ArrayList;
import java.util.List;

public class FunctionDepartDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * The constructor replaces this empty list with the caller's list reference, which the adapter
     * then reads directly.
     */
    private List<WorkStandardList> mWorkStandardLists = new ArrayList<>();
    private Listener mListener;
    private RelativeLayout mRlayOther;
    private RecyclerView mXlv;

    public interface Listener {
        /**
         * Receives the entry id and the "name1/name2" label.
         */
        void refreshUI(String id, String name);
    }

    public FunctionDepartDialog(@NonNull Context context, List<WorkStandardList> workStandardLists, Listener mListener) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.mListener = mListener;
        this.mWorkStandardLists = workStandardLists;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the community dialog's layout, so the view ids looked up below must exist there.
        setContentView(R.layout.dialog_community);
        mRlayOther = (RelativeLayout) findViewById(R.id.rlay_other);
        mXlv = (RecyclerView) findViewById(R.id.xrclv);
        mRlayOther.setOnClickListener(this);
        FunctionDepartAdapter mAdapter = new FunctionDepartAdapter();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXlv.addItemDecoration(new MyDecoration(context, 0, 1, R.color.line));
        mXlv.setLayoutManager(mLinearLayoutManager);
        mXlv.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only rlay_other is registered here; tapping it closes the dialog without notifying the
        // listener.
        if (v == mRlayOther) {
            dismiss();
        }
    }

    class FunctionDepartAdapter extends RecyclerView.Adapter<FunctionDepartAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHolder(mLayoutInflater.inflate(R.layout.item_array_string, parent, false));
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {
            // The label joins the two names with "/"; for example, name1 "Cleaning" and name2
            // "Lobby" show "Cleaning/Lobby", and the same text is sent on tap.
            holder.mTvString.setText(mWorkStandardLists.get(position).getName1() + "/" + mWorkStandardLists.get(position).getName2());
            holder.mCvItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Dismiss runs before the callback, which rebuilds the label from the entry at
                    // the position this row was bound with.
                    dismiss();
                    mListener.refreshUI(mWorkStandardLists.get(position).getId(), mWorkStandardLists.get(position).getName1() + "/" + mWorkStandardLists.get(position).getName2());
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows the list size; an empty list shows no rows.
            return mWorkStandardLists.size();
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

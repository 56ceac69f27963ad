/*
 * Shows a full-screen picker for a list of key/value pairs, one row per pair, showing only the
 * value. Tapping a row dismisses the dialog and passes that pair's key and value to
 * Listener.refreshUI. Tapping rlay_other only dismisses. The layout is the same dialog_community
 * used by the community picker, so it relies on the same rlay_other and xrclv ids. The
 * constructor's list is read on every bind and tap, so it must not be null once shown.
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
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.view.MyDecoration;

import java.util.ArrayList;
import java.util.List;

public class FrequencyDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * The constructor swaps this empty list for the caller's list reference, which the adapter
     * then reads directly.
     */
    private List<BaseKeyValue> mBaseKeyValues = new ArrayList<>();
    private Listener mListener;
    private RelativeLayout mRlayOther;
    private RecyclerView mXlv;

    public interface Listener {
        /**
         * The id parameter gets the pair's key and the name parameter gets its value.
         */
        void refreshUI(String id, String name);
    }

    public FrequencyDialog(@NonNull Context context, List<BaseKeyValue> baseKeyValues, Listener mListener) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.mListener = mListener;
        this.mBaseKeyValues = baseKeyValues;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the community dialog layout; only the adapter's row text and callback differ.
        setContentView(R.layout.dialog_community);
        mRlayOther = (RelativeLayout) findViewById(R.id.rlay_other);
        mXlv = (RecyclerView) findViewById(R.id.xrclv);
        mRlayOther.setOnClickListener(this);
        MyCommunityAdapter mAdapter = new MyCommunityAdapter();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXlv.addItemDecoration(new MyDecoration(context, 0, 1, R.color.line));
        mXlv.setLayoutManager(mLinearLayoutManager);
        mXlv.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only rlay_other is wired to this handler, so it only closes the dialog, with no
        // callback.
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
            // Only the value is shown; for example, a pair with key "2" and value "Weekly" shows
            // "Weekly" and reports ("2", "Weekly") when tapped.
            holder.mTvString.setText(mBaseKeyValues.get(position).getValue());
            holder.mCvItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener is called, with the key and
                    // value at the position this row was bound with.
                    dismiss();
                    mListener.refreshUI(mBaseKeyValues.get(position).getKey(), mBaseKeyValues.get(position).getValue());
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count equals the list size; an empty list leaves only the outside tap to
            // close the dialog.
            return mBaseKeyValues.size();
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

/*
 * Pick-one list dialog that shows the value of each BaseKeyValue as a row in a vertical
 * RecyclerView. Tapping a row closes the dialog and passes that entry's key and value to the
 * listener. Tapping the outer area (rlay_other) only closes it. The inner adapter reads the outer
 * list and inflater directly, so the list handed to the constructor is the live data source for
 * the rows.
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
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.view.MyDecoration;

import java.util.ArrayList;
import java.util.List;

public class BaseKeyValueDialog extends Dialog implements View.OnClickListener {
    private RelativeLayout mRlayOther;
    private RecyclerView mXlv;
    private LayoutInflater mLayoutInflater;
    private Context context;
    private Listener mListener;
    /**
     * The empty default is replaced in the constructor by the caller's list reference; from then
     * on the rows reflect that list.
     */
    private List<BaseKeyValue> mBaseKeyValues = new ArrayList<>();
    public BaseKeyValueDialog(@NonNull Context context, List<BaseKeyValue> mBaseKeyValues, Listener listener) {
        super(context, R.style.CustomDialog);
        this.context = context;
        // Kept so the adapter can inflate one item_array_string row per entry.
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mListener = listener;
        this.mBaseKeyValues = mBaseKeyValues;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_community);
        mRlayOther = (RelativeLayout) findViewById(R.id.rlay_other);
        mXlv = (RecyclerView) findViewById(R.id.xrclv);
        // Only the surrounding area is wired here; row taps are handled by click listeners that
        // the adapter attaches.
        mRlayOther.setOnClickListener(this);
        MyCommunityAdapter adapter = new MyCommunityAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mXlv.addItemDecoration(new MyDecoration(context,LinearLayoutManager.HORIZONTAL,1,R.color.line));
        mXlv.setLayoutManager(manager);
        // No rows are built until the adapter is attached to the RecyclerView with its layout
        // manager, so an empty list gives a blank list that only the outer area can close.
        mXlv.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        if (view == mRlayOther) {
            dismiss();
        }
    }

    /**
     * Adapter over mBaseKeyValues; each row shows value and reports the key and value of the row
     * that was tapped.
     */
    class MyCommunityAdapter extends RecyclerView.Adapter<MyCommunityAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHolder(mLayoutInflater.inflate(R.layout.item_array_string, parent, false));
        }

        @Override
        public void onBindViewHolder(MyHolder holder,  @SuppressLint("RecyclerView") final int position) {
            holder.mTvString.setText(mBaseKeyValues.get(position).getValue());
            holder.mCvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is closed first and then the key and value of the tapped entry go
                    // to the listener.
                    dismiss();
                    mListener.refreshUI(mBaseKeyValues.get(position).getKey(),mBaseKeyValues.get(position).getValue());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Row count tracks the list size, so an empty list shows no rows.
            return mBaseKeyValues.size();
        }

        /**
         * Holds the row's text view and the card that receives taps, found once when the row is
         * inflated.
         */
        public class MyHolder extends RecyclerView.ViewHolder{
            TextView mTvString;
            CardView mCvItem;
            public MyHolder(View view){
                super(view);
                mTvString = (TextView) view.findViewById(R.id.tv_string);
                mCvItem = (CardView) view.findViewById(R.id.cv_item);
            }
        }
    }

    /**
     * Receives the key and display value of the chosen entry.
     */
    public interface Listener {
        void refreshUI(String key,String value);
    }
}

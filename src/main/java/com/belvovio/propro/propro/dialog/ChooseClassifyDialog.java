/*
 * Full-screen pick-one list of BaseKeyValue entries in a vertical RecyclerView, with each row
 * showing an entry's value2. Tapping a row closes the dialog and passes the entry's key, value and
 * value2 to the listener. Tapping the outer area only closes it. The inner adapter reads the outer
 * list and inflater directly, so the caller's list is the live source of the rows.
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

public class ChooseClassifyDialog extends Dialog implements View.OnClickListener {
    private RelativeLayout mRlayOther;
    private RecyclerView mXlv;
    private LayoutInflater mLayoutInflater;
    private Context context;
    private Listener mListener;
    /**
     * The empty default is replaced in the constructor by the caller's list reference, which the
     * adapter then reads for every bind and click.
     */
    private List<BaseKeyValue> mBaseKeyValues = new ArrayList<>();

    public ChooseClassifyDialog(@NonNull Context context, List<BaseKeyValue> mBaseKeyValues, Listener listener) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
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
        // Only the surrounding area is wired here; rows get their own click listeners from the
        // adapter.
        mRlayOther.setOnClickListener(this);

        MyCommunityAdapter adapter = new MyCommunityAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mXlv.addItemDecoration(new MyDecoration(context, LinearLayoutManager.HORIZONTAL, 1, R.color.line));
        mXlv.setLayoutManager(manager);
        // With an empty list the RecyclerView shows nothing, and only the outer area can close the
        // dialog.
        mXlv.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        if (view == mRlayOther) {
            dismiss();
        }
    }

    /**
     * Adapter over mBaseKeyValues; rows display value2 but report three fields when tapped.
     */
    class MyCommunityAdapter extends RecyclerView.Adapter<MyCommunityAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHolder(mLayoutInflater.inflate(R.layout.item_array_string, parent, false));
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            holder.mTvString.setText(mBaseKeyValues.get(position).getValue2());
            holder.mCvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    // Argument order matters: value fills the interface's "parent" parameter and
                    // value2 fills its "value" parameter, so an entry with key "k", value "p" and
                    // value2 "v" arrives as ("k", "p", "v").
                    mListener.refreshUI(mBaseKeyValues.get(position).getKey(), mBaseKeyValues.get(position).getValue(), mBaseKeyValues.get(position).getValue2());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Row count tracks the list size.
            return mBaseKeyValues.size();
        }

        /**
         * Holds the row's text view and the card that receives taps, found once per inflated row.
         */
        public class MyHolder extends RecyclerView.ViewHolder {
            TextView mTvString;
            CardView mCvItem;

            public MyHolder(View view) {
                super(view);
                mTvString = (TextView) view.findViewById(R.id.tv_string);
                mCvItem = (CardView) view.findViewById(R.id.cv_item);
            }
        }
    }

    /**
     * Receives the chosen entry's key, then its value as parent, then its value2 as the displayed
     * value.
     */
    public interface Listener {
        void refreshUI(String key, String parent, String value);
    }
}

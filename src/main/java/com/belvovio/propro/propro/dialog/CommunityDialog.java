/*
 * Pick-one dialog that lists CommunityList entries in a vertical RecyclerView, labelling each row
 * as district, a slash, then name. Tapping a row closes the dialog and sends the entry's id and
 * that same label to the listener. Tapping the outer area only closes it. The inner adapter reads
 * the outer list and inflater directly, so the caller's list is the live source of the rows.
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
import com.belvovio.propro.propro.bean.CommunityList;
import com.belvovio.propro.propro.view.MyDecoration;

import java.util.ArrayList;
import java.util.List;

public class CommunityDialog extends Dialog implements View.OnClickListener {
    private RelativeLayout mRlayOther;
    private RecyclerView mXlv;
    private LayoutInflater mLayoutInflater;
    private Context context;
    private Listener mListener;
    /**
     * The empty default is replaced in the constructor by the caller's list reference, which the
     * adapter reads on every bind and click.
     */
    private List<CommunityList> mCommunity = new ArrayList<>();

    public CommunityDialog(@NonNull Context context, List<CommunityList> mCommunityList, Listener listener) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mListener = listener;
        this.mCommunity = mCommunityList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_community);
        mRlayOther = (RelativeLayout) findViewById(R.id.rlay_other);
        mXlv = (RecyclerView) findViewById(R.id.xrclv);
        // Only the surrounding area is wired here; row taps are handled by listeners the adapter
        // attaches.
        mRlayOther.setOnClickListener(this);
        MyCommunityAdapter adapter = new MyCommunityAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mXlv.addItemDecoration(new MyDecoration(context,LinearLayoutManager.HORIZONTAL,1,R.color.line));
        mXlv.setLayoutManager(manager);
        // The adapter only builds rows after it is attached together with the layout manager; an
        // empty list shows no rows.
        mXlv.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        if (view == mRlayOther) {
            dismiss();
        }
    }

    /**
     * Adapter over mCommunity; each row both shows and reports the combined district/name label.
     */
    class MyCommunityAdapter extends RecyclerView.Adapter<MyCommunityAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHolder(mLayoutInflater.inflate(R.layout.item_array_string, parent, false));
        }

        @Override
        public void onBindViewHolder(MyHolder holder,  @SuppressLint("RecyclerView") final int position) {
            // Label built by string concatenation: district "A" and name "B" give "A/B"; a null
            // part becomes the text "null" under Java's concatenation rules.
            holder.mTvString.setText(mCommunity.get(position).getDistrict()+"/"+mCommunity.get(position).getName());
            holder.mCvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is closed before the listener runs; the label is rebuilt here the
                    // same way as the row text, so the caller receives exactly what was shown.
                    dismiss();
                    mListener.refreshUI(mCommunity.get(position).getId(),mCommunity.get(position).getDistrict()+"/"+mCommunity.get(position).getName());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Row count tracks the list size.
            return mCommunity.size();
        }

        /**
         * Holds the row's text view and the card that receives taps, found once per inflated row.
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
     * Receives the chosen community's id and its district/name label.
     */
    public interface Listener {
        void refreshUI(String id, String name);
    }
}

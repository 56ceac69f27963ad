/*
 * Shows a list of key/value entries in a full-screen dialog and hands the picked entry back
 * through Listener. The constructor keeps the caller's list, and onCreate binds it to a vertical
 * RecyclerView through MyCompAdapter. A tap on an item dismisses the dialog and then calls
 * refreshUI with that entry's key and value. Tapping the rlay_other area closes the dialog without
 * any callback.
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

public class LoginDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private LayoutInflater mLayoutInflater;
    private RelativeLayout mRlayOther;
    private RecyclerView mXlv;
    private Listener mListener;

    private List<BaseKeyValue> mComp = new ArrayList<>();

    /**
     * comp is stored by reference, not copied, and must not be null, since getItemCount calls size
     * on it.
     */
    public LoginDialog(@NonNull Context context, List<BaseKeyValue> comp, Listener listener) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        mListener = listener;
        mComp = comp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_community);

        mRlayOther = findViewById(R.id.rlay_other);
        mXlv = findViewById(R.id.xrclv);

        mRlayOther.setOnClickListener(this);
        MyCompAdapter adapter = new MyCompAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXlv.addItemDecoration(new MyDecoration(context, 0, 1, R.color.line));
        mXlv.setLayoutManager(layoutManager);
        mXlv.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        if (view == mRlayOther) {
            dismiss();
        }
    }

    class MyCompAdapter extends RecyclerView.Adapter<MyCompAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHolder(mLayoutInflater.inflate(R.layout.item_array_string, parent, false));
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            holder.mTvString.setText(mComp.get(position).getValue());
            holder.mCvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed before the callback, so refreshUI runs while the
                    // dialog is already closing.
                    dismiss();
                    mListener.refreshUI(mComp.get(position).getKey(), mComp.get(position).getValue());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mComp.size();
        }

        public class MyHolder  extends RecyclerView.ViewHolder{
            TextView mTvString;
            CardView mCvItem;
            public MyHolder(View itemView) {
                super(itemView);
                mTvString = itemView.findViewById(R.id.tv_string);
                mCvItem = itemView.findViewById(R.id.cv_item);
            }
        }
    }


    /**
     * refreshUI receives the entry's key as comp and its displayed value as compName.
     */
    public interface Listener {
        void refreshUI(String comp,String compName);
    }
}

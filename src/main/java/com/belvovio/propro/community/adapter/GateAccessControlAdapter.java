/*
 * Shows a list of gates in a RecyclerView, one card per entry with its name, and asks the user to
 * confirm before moving to the gate-opening screen. The caller's list is kept by reference, so the
 * caller must notify the adapter after changing it. Tapping a card builds an AlertDialog on the
 * stored context. Confirming starts OpenGateActivity without passing any data from the tapped
 * entry. Cancelling only closes the dialog.
 */
package com.belvovio.propro.community.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.GateControlList;
import com.belvovio.propro.community.f_intelligent.gate.open_gate.OpenGateActivity;

import java.util.ArrayList;
import java.util.List;

public class GateAccessControlAdapter extends RecyclerView.Adapter<GateAccessControlAdapter.MyHolder> {

    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * The constructor replaces this empty list with the caller's list and does not copy it; a null
     * argument would make getItemCount throw a NullPointerException.
     */
    private List<GateControlList> mGateControlLists = new ArrayList<>();

    public GateAccessControlAdapter(Context context, List<GateControlList> mGateControlLists) {
        this.context = context;
        this.mGateControlLists = mGateControlLists;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_gate_access_control
                , parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.mTvGateControlName.setText(mGateControlLists.get(position).getName());
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on the adapter's context rather than the item view's, so
                // that context must be able to show windows, which in practice means an Activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("操作");
                builder.setMessage("是否跳转至开闸机");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from
                        // a non-Activity context, and that flag is not set here, so the context
                        // must again be an Activity.
                        context.startActivity(new Intent(context, OpenGateActivity.class));
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mGateControlLists.size();
    }

    /**
     * The holder looks up the card and name views once per inflated row, so rebinding a recycled
     * row does no further findViewById calls.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {

        CardView mCvItem;
        TextView mTvGateControlName;

        public MyHolder(View itemView) {
            super(itemView);
            mCvItem = itemView.findViewById(R.id.cv_item);
            mTvGateControlName = itemView.findViewById(R.id.tv_name);
        }
    }

}

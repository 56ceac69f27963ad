/*
 * Shows the copy recipients of an approval step as a horizontal strip: first the recipients fixed
 * by the flow, then any the user has added. The add button on the last item opens
 * ContactsChatActivity; picked people arrive as a JSON array through getDate, reachable because
 * the constructor registers this adapter with AppConstants under its class name. refresh then
 * rebuilds the displayed list as fixed recipients followed by the picked ones. Added recipients
 * can be deleted after a confirm dialog, which also removes them from MyApplication.
 */
package com.belvovio.propro.propro.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.MyApplication;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.bean.AZAddressBook;
import com.belvovio.propro.propro.w_im.group_chat.ContactsChatActivity;
import com.belvovio.propro.util.GlideCircleTransform;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApproveAddApplyDetailFlowChildCopyMembersAdapter extends RecyclerView.Adapter<ApproveAddApplyDetailFlowChildCopyMembersAdapter.MyHolder> implements IDNotifyListener{

    private Context context;
    /**
     * Fixed recipients from the flow; never modified here, and its size marks where the deletable
     * entries start.
     */
    private List<AZAddressBook> mAZAzAddressBooks;
    /**
     * Everything displayed, fixed recipients first and added ones after; getItemCount and every
     * bind read this list.
     */
    private List<AZAddressBook> mAddCopyMembers;
    private MyApplication myApplication;

    public ApproveAddApplyDetailFlowChildCopyMembersAdapter(Context context, MyApplication myApplication, List<AZAddressBook> azAddressBookList) {
        this.context = context;
        this.mAZAzAddressBooks = azAddressBookList;
        this.myApplication = myApplication;
        mAddCopyMembers = new ArrayList<>();
        // Element-by-element copy, so removing an added member never touches the fixed list.
        for (int i = 0; i < azAddressBookList.size(); i++) {
            mAddCopyMembers.add(azAddressBookList.get(i));
        }
        AppConstants.setNotifyListener("ApproveAddApplyDetailFlowChildCopyMembersAdapter", this);
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyHolder myHolder = new MyHolder(LayoutInflater.from(context).
                inflate(R.layout.item_approve_add_apply_copy_member,
                        parent, false));
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Example: with 2 fixed and 3 added members, positions 0 and 1 hide the delete icon and
        // positions 2 to 4 show it.
        if (position < mAZAzAddressBooks.size()) {
            holder.mIvDel.setVisibility(View.GONE);
        } else {
            holder.mIvDel.setVisibility(View.VISIBLE);
        }
        holder.mTvName.setText(mAddCopyMembers.get(position).getName());
        Glide.with(context).load(mAddCopyMembers.get(position).getLogo())
                .transform(new GlideCircleTransform(context))
                .into(holder.mIvFace);

        // Only the last item shows the add button, so it always trails the strip; in the example
        // above that is position 4.
        if (position == mAddCopyMembers.size() - 1) {
            holder.mLlayAdd.setVisibility(View.VISIBLE);
        } else {
            holder.mLlayAdd.setVisibility(View.GONE);
        }


        holder.mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The fixed recipients travel as "leaderList"; the cast relies on the list
                // implementation being Serializable, as ArrayList is.
                bundle.putSerializable("leaderList", (Serializable) mAZAzAddressBooks);

                Intent intent = new Intent(context, ContactsChatActivity.class);
                intent.putExtra("pid","0");
                intent.putExtra("tv1","");
                intent.putExtra("tv2","通讯录");
                intent.putExtra("type","approve_add_apply_copy");
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });


        holder.mIvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MyApplication's list is cleared as soon as delete is tapped, before the user
                // confirms or cancels.
                myApplication.clearList();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage("是否删除" + mAddCopyMembers.get(position).getName());
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // position was captured when this item was bound; the notifyDataSetChanged
                        // below rebinds every item so the listeners pick up the shifted positions.
                        // The member goes to removeData before the local removal because both use
                        // the same index.
                        myApplication.removeData(mAddCopyMembers.get(position));
                        mAddCopyMembers.remove(position);
                        notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAddCopyMembers.size();
    }

    @Override
    public void getDate(String message, Object data) {
        // Other messages are ignored. Each element needs "name", "id" and "logo"; one missing key
        // throws JSONException, drops the whole batch and leaves the displayed list as it was.
        if (message.equals("approveApplyCopyMembers")) {
            List<AZAddressBook> copyMemberList = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(data.toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
                    AZAddressBook copyMember = new AZAddressBook(
                            jsonObject.getString("name"),
                            jsonObject.getString("id"),
                            "",
                            "",
                            jsonObject.getString("logo"),
                            "",
                            "");
                    copyMemberList.add(copyMember);
                }
                refresh(copyMemberList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces rather than appends: members added earlier are dropped and the list becomes fixed
     * recipients plus this batch, e.g. 2 fixed plus 3 picked gives 5 items.
     */
    private void refresh(List<AZAddressBook> copyMemberList) {
        mAddCopyMembers.clear();
        for (int i = 0; i < mAZAzAddressBooks.size(); i++) {
            mAddCopyMembers.add(mAZAzAddressBooks.get(i));
        }
        for (int i = 0; i < copyMemberList.size(); i++) {
            mAddCopyMembers.add(copyMemberList.get(i));
        }
        notifyDataSetChanged();
    }

    static class MyHolder extends RecyclerView.ViewHolder {

        TextView mTvName;
        ImageView mIvFace;
        ImageView mIvDel;
        ImageView mIvAdd;
        LinearLayout mLlayAdd;

        public MyHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mIvFace = itemView.findViewById(R.id.iv_face);
            mIvDel = itemView.findViewById(R.id.iv_del);
            mIvAdd = itemView.findViewById(R.id.iv_add);
            mLlayAdd = itemView.findViewById(R.id.llay_add);
        }
    }
}

/*
 * Binds member records to item_member_family cards, showing an avatar chosen by sex, the real
 * name, identity type, mobile and house number. The caller's list is held by reference, and the
 * adapter makes no network calls and sets no click handlers.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.MemberFamilyList;

import java.util.ArrayList;
import java.util.List;

public class MemberFamilyAdapter extends RecyclerView.Adapter<MemberFamilyAdapter.MyHolder> {
    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<MemberFamilyList> mMemberFamilyLists = new ArrayList<>();

    public MemberFamilyAdapter(Context context, List<MemberFamilyList> memberFamilyLists) {
        this.context = context;
        // The list is kept by reference, so the caller must notify the adapter after changing it;
        // a null list makes getItemCount throw NullPointerException.
        this.mMemberFamilyLists = memberFamilyLists;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_member_family, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, int i) {
        // Only the two matched sex strings set a drawable, img_kaimen_cyboy or img_kaimen_cygirl;
        // any other value sets no background, and a null sex throws NullPointerException.
        if (mMemberFamilyLists.get(i).getSex().equals("男")) {
            myHolder.mIvDefultImg.setBackgroundResource(R.drawable.img_kaimen_cyboy);
        } else if (mMemberFamilyLists.get(i).getSex().equals("女")) {
            myHolder.mIvDefultImg.setBackgroundResource(R.drawable.img_kaimen_cygirl);
        }
        // These four values are shown exactly as the record returns them, with no prefix or
        // formatting, unlike the labelled texts in MemberManageAdapter.
        myHolder.mTvName.setText(mMemberFamilyLists.get(i).getReal_name());
        myHolder.mTvNameType.setText(mMemberFamilyLists.get(i).getIdentity_type());
        myHolder.mTvMobile.setText(mMemberFamilyLists.get(i).getMobile());
        myHolder.mTvRoomLocation.setText(mMemberFamilyLists.get(i).getHouse_number());

    }

    @Override
    public int getItemCount() {
        return mMemberFamilyLists.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        CardView mCvItem;
        TextView mTvName, mTvNameType, mTvRoomLocation, mTvMobile;
        ImageView mIvDefultImg;

        public MyHolder(View itemView) {
            super(itemView);
            mIvDefultImg = itemView.findViewById(R.id.iv_default_img);
            mCvItem = itemView.findViewById(R.id.cv_item);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvNameType = itemView.findViewById(R.id.tv_name_type);
            mTvRoomLocation = itemView.findViewById(R.id.tv_room_location);
            mTvMobile = itemView.findViewById(R.id.tv_mobile);
        }
    }
}

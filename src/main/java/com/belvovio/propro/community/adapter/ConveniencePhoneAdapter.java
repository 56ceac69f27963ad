/*
 * Lists convenience phone entries in a RecyclerView and dials the one a user taps, after a
 * confirmation dialog. Each card shows the entry's number once and its name and address twice, in
 * two pairs of views, on a background that alternates by row. A tap runs callTelephone, which does
 * one of three things. It starts the call at once when CALL_PHONE is held. It requests the
 * permission once per install, leaving the number in the static pendingTel. Otherwise it sends the
 * user to this app's settings page. A flag in the convenience_phone preferences records whether
 * the in-app request has already been made.
 */
package com.belvovio.propro.community.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.ConveniencePhoneList;
import com.belvovio.propro.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ConveniencePhoneAdapter extends RecyclerView.Adapter<ConveniencePhoneAdapter.MyHolder> {

    /**
     * Request code handed to requestPermissions; it comes back with the grant result in the
     * activity's permission callback.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * The number the user confirmed while CALL_PHONE was being requested; the host activity calls
     * it once the permission is granted.
     */
    public static String pendingTel;
    /**
     * Used for inflating rows, building the dialog, reading preferences and starting activities.
     */
    private Context context;
    private LayoutInflater mInflater;
    /**
     * The empty list is replaced in the constructor by the caller's list, kept by reference, so
     * the caller's later changes show once this adapter is notified.
     */
    private List<ConveniencePhoneList> mConveniencePhoneLists = new ArrayList<>();
    /**
     * Kept apart from context because the rationale check and the permission request both take an
     * Activity.
     */
    private Activity activity;

    public ConveniencePhoneAdapter(Context context, Activity activity, List<ConveniencePhoneList> mConveniencePhoneLists) {
        this.context = context;
        this.activity=activity;
        this.mConveniencePhoneLists=mConveniencePhoneLists;
        mInflater=LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mInflater.inflate(R.layout.item_convenience_phone_list,parent,false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Binds the entry at this position: the name and the address each go into two views, and
        // the number into one.
        holder.mTvPhoneName.setText(mConveniencePhoneLists.get(position).getName());
        holder.mTvPhoneNum.setText(mConveniencePhoneLists.get(position).getPhone());
        holder.mTvPhonecommunity.setText(mConveniencePhoneLists.get(position).getAddress());

        holder.mTvAddress2.setText(mConveniencePhoneLists.get(position).getName());
        holder.mTvAddress.setText(mConveniencePhoneLists.get(position).getAddress());
        // Even rows, row 0 included, get corner_depart_bg_2 and odd rows corner_depart_bg_1; for
        // example rows 0, 1, 2 get 2, 1, 2. Every position matches a branch, so a recycled view
        // always gets its background reset.
        if (position == 0) {
            holder.mRlayDepartNameBg.setBackgroundResource(R.drawable.corner_depart_bg_2);
        } else if (position != 0 && position % 2 == 0) {
            holder.mRlayDepartNameBg.setBackgroundResource(R.drawable.corner_depart_bg_2);
        } else if (position != 0 && position % 2 != 0) {
            holder.mRlayDepartNameBg.setBackgroundResource(R.drawable.corner_depart_bg_1);
        }
        holder.mCvItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the number from the position captured when this row was bound.
                callTelephone(mConveniencePhoneLists.get(position).getPhone());
            }
        });

    }
    /**
     * Shows the number in a confirmation dialog; the button labelled 取消 closes it without acting,
     * and only the one labelled 确认 goes on to the call or permission steps.
     */
    public void callTelephone(final String tel){
        new AlertDialog.Builder(context)
                .setTitle("是否拨打电话？")
                .setMessage(tel)
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setNegativeButton("确认",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Intent intent2 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                                // Dials only when CALL_PHONE is already granted. Otherwise the
                                // host activity places the call once the permission is granted.
                                if (ActivityCompat.checkSelfPermission(context,  android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    // When no rationale is due and it was never requested, the
                                    // permission is requested. Otherwise the user has denied it
                                    // before, so a toast is shown and this app's settings page is
                                    // opened instead.
                                    SharedPreferences sp = context.getSharedPreferences("convenience_phone", Context.MODE_PRIVATE);
                                    // Example: on the first tap without the permission, no
                                    // rationale is due and the flag is false, so the request is
                                    // made; if the user denies it, the next tap finds a rationale
                                    // due or the flag set and opens settings.
                                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity,
                                            Manifest.permission.CALL_PHONE) && !sp.getBoolean("call_phone_requested", false)) {
                                        // Saved before the request so a later tap while still
                                        // ungranted goes to settings instead of asking again.
                                        sp.edit().putBoolean("call_phone_requested", true).apply();
                                        // Kept in a static field because the grant result arrives
                                        // later in the activity, after this dialog is gone.
                                        pendingTel = tel;
                                        ActivityCompat.requestPermissions(activity,
                                                new String[]{Manifest.permission.CALL_PHONE},
                                                MY_PERMISSIONS_REQUEST_CALL_PHONE);
                                    }else {
                                        ToastUtil.showToast(context,"请授权！");
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        // A package URI for this app makes the settings screen
                                        // open on this app's own details page.
                                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                                        intent.setData(uri);
                                        context.startActivity(intent);
                                    }

                                } else {
                                    // Reached only with CALL_PHONE granted, which ACTION_CALL
                                    // needs to dial without the user pressing call.
                                    context.startActivity(intent2); // 激活系统
                                }
                            }
                        })
                .show();
    }
    @Override
    public int getItemCount() {
        return mConveniencePhoneLists.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder{

        CardView mCvItems;
        TextView mTvPhoneName;
        TextView mTvPhoneNum;
        TextView mTvPhonecommunity;
        RelativeLayout mRlayDepartNameBg;

        TextView mTvAddress2;
        TextView mTvAddress;
        public MyHolder(View itemView) {
            super(itemView);
            mTvPhoneName=(TextView)itemView.findViewById(R.id.tv_phone_name);
            mTvPhoneNum=(TextView)itemView.findViewById(R.id.tv_phone_num);
            mTvPhonecommunity=(TextView)itemView.findViewById(R.id.tv_phone_community);
            mRlayDepartNameBg=(RelativeLayout)itemView.findViewById(R.id.rlay_depart_name_bg);
            mCvItems=(CardView)itemView.findViewById(R.id.cv_item);

            mTvAddress=(TextView)itemView.findViewById(R.id.tv_address);
            mTvAddress2=(TextView)itemView.findViewById(R.id.tv_address_2);
        }
    }
}

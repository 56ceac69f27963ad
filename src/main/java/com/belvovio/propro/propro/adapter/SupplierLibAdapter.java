/*
 * Lists suppliers with their cooperation details. Tapping a card opens SupplierDetailActivity for
 * that supplier's id, and tapping the contact mobile asks for confirmation before placing a direct
 * phone call. The call path checks the CALL_PHONE permission. If it is granted the call is placed
 * at once. Otherwise the code either requests the permission, parking the number in the static
 * pendingTel for the host activity, or sends the user to the app's system settings page. A private
 * preference flag records that the request was already made, and that flag helps decide between
 * the two paths.
 */
package com.belvovio.propro.propro.adapter;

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
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.SupplierLibList;
import com.belvovio.propro.propro.w_my.data_bank.supplier.SupplierDetailActivity;
import com.belvovio.propro.util.ToastUtil;

import java.util.List;

public class SupplierLibAdapter extends RecyclerView.Adapter<SupplierLibAdapter.MyHolder> {
    /**
     * Request code passed to requestPermissions, which the host activity's result callback must
     * match to recognise this request.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * The number the user confirmed while CALL_PHONE was being requested; the host activity calls
     * it once the permission is granted.
     */
    public static String pendingTel;

    private Context context;
    private Activity activity;
    private List<SupplierLibList> mSupplierLibLists;

    public SupplierLibAdapter(Context context, Activity activity, List<SupplierLibList> mSupplierLibLists) {
        this.context = context;
        this.activity = activity;
        this.mSupplierLibLists = mSupplierLibLists;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_supplier_lib, viewGroup, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // The year is followed by a fixed unit character, and the rank is wrapped in parentheses.
        holder.mTvCooperationYear.setText(mSupplierLibLists.get(position).getCooperation_year() + "年");
        holder.mTvSupplierName.setText(mSupplierLibLists.get(position).getSupplier_name());
        holder.mTvCooperationRank.setText("(" + mSupplierLibLists.get(position).getCooperation_rank() + ")");
        holder.mTvAddress.setText(mSupplierLibLists.get(position).getAddress());
        holder.mTvBusinessScop.setText(mSupplierLibLists.get(position).getBusiness_scop());
        holder.mTvContactName.setText(mSupplierLibLists.get(position).getContact_name());
        // Both listeners are rebuilt on every bind and capture that bind's position. This method
        // sets no text on the mobile view and only makes it dial.
        holder.mTvContactMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callTelephone(mSupplierLibLists.get(position).getContact_mobile());
            }
        });
        // The card passes the supplier's id to the detail screen as the "id" extra.
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SupplierDetailActivity.class);
                intent.putExtra("id", mSupplierLibLists.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSupplierLibLists.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        CardView mCvItem;
        TextView mTvCooperationYear, mTvSupplierName, mTvCooperationRank, mTvAddress, mTvBusinessScop, mTvContactName, mTvContactMobile;

        public MyHolder(View itemView) {
            super(itemView);
            mCvItem = itemView.findViewById(R.id.cv_item);
            mTvCooperationYear = itemView.findViewById(R.id.tv_cooperation_year);
            mTvSupplierName = itemView.findViewById(R.id.tv_supplier_name);
            mTvCooperationRank = itemView.findViewById(R.id.tv_cooperation_rank);
            mTvAddress = itemView.findViewById(R.id.tv_address);
            mTvBusinessScop = itemView.findViewById(R.id.tv_business_scop);
            mTvContactName = itemView.findViewById(R.id.tv_contact_name);
            mTvContactMobile = itemView.findViewById(R.id.tv_contact_mobile);
        }
    }

    /**
     * Shows a confirmation dialog with the number as its message, and nothing happens until the
     * user picks a button.
     */
    public void callTelephone(final String tel) {
        new AlertDialog.Builder(context)
                .setTitle("是否拨打电话？")
                .setMessage(tel)
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 用intent启动拨打电话
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            SharedPreferences sp = activity.getSharedPreferences("convenience_phone", Context.MODE_PRIVATE);
                            // Traced through the checks: on the first tap the rationale check is
                            // false and the flag is unset, so the system request runs. After one
                            // denial the rationale check is true, so the settings page opens.
                            // After a denial with no further prompts the rationale check is false
                            // again, but the flag is set, so settings still open.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CALL_PHONE) || sp.getBoolean("call_phone_requested", false)) {
                                ToastUtil.showToast(context, "请授权！");
                                // 如果用户之前拒绝过此权限，再提示一次准备授权相关权限
                                Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                settingsIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                                context.startActivity(settingsIntent);
                            } else {
                                // 申请授权
                                sp.edit().putBoolean("call_phone_requested", true).apply();
                                // No call is placed on this path. After a grant, dialing
                                // pendingTel is left to the host activity.
                                pendingTel = tel;
                                ActivityCompat
                                        .requestPermissions(activity,
                                                new String[]{Manifest.permission.CALL_PHONE},
                                                MY_PERMISSIONS_REQUEST_CALL_PHONE);
                            }
                        } else {
                            context.startActivity(intent);
                        }
                    }
                })
                .show();
    }
}

/*
 * Lists repair requests as cards showing the description, request number and time, and offers a
 * call to the property office for each request. Tapping a card opens the detail screen with the
 * request id. Tapping the phone icon goes to callTelephone, which confirms the number in a dialog,
 * then either dials or handles the CALL_PHONE permission. When the permission is requested, the
 * number is left in the static pendingTel and a flag is stored in shared preferences. Both outlive
 * this adapter so the host activity and later taps can use them.
 */
package com.belvovio.propro.community.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.RepairList;
import com.belvovio.propro.community.f_community_service.repair.MyRepairRecordDetailActivity;
import com.belvovio.propro.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyRepairRecordAdapter extends RecyclerView.Adapter<MyRepairRecordAdapter.MyHolder> {

    private List<RepairList> mRepairLists = new ArrayList<>();

    private Context context;
    private Activity activity;
    private LayoutInflater mLayoutInflater;

    /**
     * Request code passed to requestPermissions; the host activity's permission-result callback
     * receives it back with the grant result.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * The number the user confirmed while CALL_PHONE was being requested; the host activity calls
     * it once the permission is granted.
     */
    public static String pendingTel;


    public MyRepairRecordAdapter(Context context, Activity activity, List<RepairList> repairLists) {
        this.context = context;
        this.activity = activity;
        this.mRepairLists = repairLists;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_my_repair_record, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The description is prefixed with a five-character label (four characters plus a
        // full-width colon), which the spans below style separately from the content.
        String str = "问题描述：" + mRepairLists.get(position).getContent();
        SpannableString spannableString = new SpannableString(str);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.black));
        // The black color covers indices 0 to 5, the whole label including the colon.
        spannableString.setSpan(colorSpan, 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.93333334F);
        // The 0.93333334 size factor, about 93%, covers only indices 0 to 4, so the colon keeps
        // full size while the label text is slightly smaller.
        spannableString.setSpan(sizeSpan, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        holder.mTvRepairTip.setText(spannableString);

        holder.mTvRepairNum.setText(mRepairLists.get(position).getApply_code());
        holder.mTvRepairTime.setText(mRepairLists.get(position).getCreate_time());

        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyRepairRecordDetailActivity.class);
                intent.putExtra("id",mRepairLists.get(position).getId());
                context.startActivity(intent);
            }
        });
        holder.mIvRepairCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty phone string shows the no-contact toast. Any other value,
                // even whitespace, goes on to the call dialog.
                if(mRepairLists.get(position).getEstate_phone().equals("")){
                    ToastUtil.showToast(context,"暂无物业联系方式");
                }else {
                    callTelephone(mRepairLists.get(position).getEstate_phone());
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return mRepairLists.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder {

        TextView mTvRepairTip;
        TextView mTvRepairNum;
        TextView mTvRepairTime;
        ImageView mIvRepairCall;
        CardView mCvItem;

        public MyHolder(View itemView) {
            super(itemView);
            mTvRepairTip = itemView.findViewById(R.id.tv_repair_tip);
            mTvRepairNum = itemView.findViewById(R.id.tv_num);
            mTvRepairTime =  itemView.findViewById(R.id.tv_repair_time);
            mIvRepairCall =  itemView.findViewById(R.id.iv_call_mobile);
            mCvItem = itemView.findViewById(R.id.cv_item);
        }
    }

    /**
     * 拨打电话
     */
    public void callTelephone(final String tel) {
        // The button roles are reversed from their labels. The positive slot is labeled cancel and
        // does nothing, and the negative slot is labeled confirm and places the call.
        new AlertDialog.Builder(context).setTitle("是否拨打物业电话？")
                .setMessage(tel).setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                // ACTION_CALL without CALL_PHONE granted would throw a SecurityException, so the
                // call is only started after this check passes.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                    // When a rationale should be shown, the user is sent to this app's settings
                    // page. Otherwise the permission is requested, and the host activity places
                    // the call once it is granted.
                    SharedPreferences sp = activity.getSharedPreferences("convenience_phone", Context.MODE_PRIVATE);
                    // The stored flag marks that a request was made before. On later taps without
                    // a grant, the user goes to settings instead of another request, which the
                    // system may silently deny once the user has refused it for good.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                            Manifest.permission.CALL_PHONE) || sp.getBoolean("call_phone_requested", false)) {

                        ToastUtil.showToast(context, "请授权！");
                        //跳转到应用设置界面
                        Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        settingsIntent.setData(uri);
                        context.startActivity(settingsIntent);
                    } else {
                        sp.edit().putBoolean("call_phone_requested", true).apply();
                        pendingTel = tel;
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    }
                    // Returning here means the call is never placed directly on this path. After a
                    // request, it waits for the host activity to use pendingTel.
                    return;
                }
                context.startActivity(intent);
            }
        }).show();
    }
}

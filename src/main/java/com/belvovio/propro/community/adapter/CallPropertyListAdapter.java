/*
 * Lists property contacts and, when a card is tapped, asks for confirmation before calling that
 * item's phone number directly. Calling needs CALL_PHONE. If it is missing, the first attempt
 * requests it, records the attempt in a SharedPreferences flag and stores the number in the static
 * pendingTel for the host activity. Later attempts send the user to the app's system settings page
 * instead.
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
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.CallPropertys;
import com.belvovio.propro.util.ToastUtil;

import java.util.ArrayList;

public class CallPropertyListAdapter extends RecyclerView.Adapter<CallPropertyListAdapter.MyHolder> {

    /**
     * The constructor replaces this with the caller's list, so the caller's list is what the
     * adapter shows.
     */
    private ArrayList<CallPropertys> mCallPropertys = new ArrayList<CallPropertys>();
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * The Activity is needed for the permission APIs and SharedPreferences; mContext builds the
     * dialog and starts the intents.
     */
    private Activity activity;
    /**
     * Request code handed to requestPermissions; the host activity's onRequestPermissionsResult
     * must match 1 to recognise this request.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * The number the user confirmed while CALL_PHONE was being requested; the host activity calls
     * it once the permission is granted.
     */
    public static String pendingTel;

    public CallPropertyListAdapter(Context context, Activity activity, ArrayList<CallPropertys> mCallPropertys) {
        this.mCallPropertys = mCallPropertys;
        this.mContext = context;
        this.activity = activity;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mInflater.inflate(R.layout.item_call_property, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.mTvCallPropertyName.setText(mCallPropertys.get(position).getName());
        // The telephone view shows the contactor field; the phone field is used only for the call
        // below.
        holder.mTvCallPropertyTelephone.setText(mCallPropertys.get(position).getContactor());
        holder.mCvItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callTelephone(mCallPropertys.get(position).getPhone());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCallPropertys.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvCallPropertyName, mTvCallPropertyTelephone;
        CardView mCvItems;

        public MyHolder(View view) {
            super(view);
            mTvCallPropertyName = (TextView) view.findViewById(R.id.tv_name);
            mTvCallPropertyTelephone = (TextView) view.findViewById(R.id.tv_telephone);
            mCvItems = (CardView) view.findViewById(R.id.cv_item);
        }
    }

    public void callTelephone(final String tel) {//联系物业拨打电话
        //创建一个弹出框
        AlertDialog.Builder mbuilder = new AlertDialog.Builder(mContext);
        mbuilder.setTitle("是否拨打物业电话？").setMessage(tel);
        // Labels are attached to the opposite roles: the positive button only dismisses the
        // dialog, and the negative button places the call.
        mbuilder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        mbuilder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //拨打电话
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    SharedPreferences sp = activity.getSharedPreferences("convenience_phone", Context.MODE_PRIVATE);
                    // A request is made only when the system would show no rationale and the flag
                    // is still unset, which covers the first attempt. The flag then stays true, so
                    // every later attempt without permission opens settings. Example: first tap,
                    // not granted, so the request is shown; the user denies; next tap, flag true,
                    // so settings opens.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CALL_PHONE) && !sp.getBoolean("call_phone_requested", false)) {
                        //开启一个请求
                        sp.edit().putBoolean("call_phone_requested", true).apply();
                        // Stored before requesting so the host activity can read the number in its
                        // permission result callback.
                        pendingTel = tel;
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    } else {
                        ToastUtil.showToast(mContext, "请授权！");
                        Intent intent1 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package" scheme with this app's package name targets this app's
                        // details page in system settings.
                        Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);//注意就是"package",不用改成自己的包名
                        intent1.setData(uri);
                        mContext.startActivity(intent1);
                    }
                } else {
                    // Reached only with CALL_PHONE granted; ACTION_CALL starts the call without
                    // going through the dialer first.
                    mContext.startActivity(intent);
                }
            }
        }).show();
    }
}

/*
 * Shows the details of one machine room and its equipment for a scanned code, and lets the user
 * dial the room's phone number. After the view is inflated and bound, onActivityCreated builds a
 * RoomInformationPresenter and asks it for details using the stored user token and the deviceKey
 * argument. The presenter answers through the RoomInformationView callbacks. showDetailSuccess
 * fills the text fields, sets up the equipment list and keeps the phone number in mTel, which both
 * the call dialog and the permission result later dial. A call-permission request made from the
 * dialog resumes in onRequestPermissionsResult under request code 1.
 */
package com.belvovio.propro.propro.w_home_page.qr.machineRoom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.propro.adapter.MachineRoomInfoEquipmentAdapter;
import com.belvovio.propro.propro.bean.MachineDeviceInfoList;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.umeng.socialize.utils.ContextUtil;

import java.util.List;

/**
 * Description 机房信息Fragment
 */
public class RoomInformationFragment extends Fragment implements View.OnClickListener ,RoomInformationView{

    @Bind(R.id.tv_call_mobile)TextView mTvCallMobile;
    @Bind(R.id.tv_room_depart_name)TextView mTvRoomDepartName;
    @Bind(R.id.tv_room_project_name)TextView mTvRoomProjectName;
    @Bind(R.id.tv_room_name)TextView mTvRoomName;
    @Bind(R.id.tv_room_place)TextView mTvRoomPlace;
    @Bind(R.id.rclv)RecyclerView mRclv;
    @Bind(R.id.tv_phone)TextView mTvPhone;

    /**
     * Phone number from the last successful detail load. It stays empty until then, so tapping
     * call before data arrives offers to dial an empty number.
     */
    private String mTel = "";

    private RoomInformationPresenter mRoomInformationPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_room_info,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mTvCallMobile.setOnClickListener(this);

        mRoomInformationPresenter = new RoomInformationPresenter(getContext(),this);
        Bundle bundle = this.getArguments();
        // The fragment must be given arguments containing deviceKey. Without an arguments Bundle,
        // getArguments returns null and this line throws.
        String qrcode = bundle.getString("deviceKey");
        mRoomInformationPresenter.showDetail(AppConstants.userToken(getContext()),qrcode);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, so a detail response that arrives afterwards is stopped
        // by the null check in showDetailSuccess.
        ButterKnife.unbind(this);
    }
    //电话
    private void callTelephone(final String tel) {
        new AlertDialog.Builder(getContext()).setTitle("是否拨打电话？")
                .setMessage(tel)
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                        // Without CALL_PHONE the ACTION_CALL intent cannot be started. The code
                        // then either asks for the permission or sends the user to this app's
                        // settings page.
                        if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            SharedPreferences sp = getActivity().getSharedPreferences("convenience_phone", Context.MODE_PRIVATE);
                            // shouldShowRequestPermissionRationale is false both before the first
                            // request and after the user chose not to be asked again. The
                            // call_phone_requested flag in convenience_phone tells those cases
                            // apart, so only the first attempt requests the permission and later
                            // ones go to settings.
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.CALL_PHONE) && !sp.getBoolean("call_phone_requested", false)) {
                                //申请授权，参数分别是上下文，发出的请求的字符串数组，请求码
                                sp.edit().putBoolean("call_phone_requested", true).apply();
                                requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, 1);
                                // The call is not placed here. If the grant arrives under request
                                // code 1, onRequestPermissionsResult dials mTel.
                                return;
                            }
                            //引导用户到应用设置页授权
                            ToastUtil.showToast(getContext(),"请授权！");
                            Intent intent1 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent1.setData(Uri.fromParts("package", ContextUtil.getPackageName(),
                                    null));
                            startActivity(intent1);
                        } else {
                            startActivity(intent);
                        }

                    }
                }).show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant of the single requested permission under code 1 triggers the call. A denial
        // or an empty result array does nothing.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mTel)));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mTvCallMobile ) {
            callTelephone(mTel);
        }

    }

    @Override
    public void showDetailSuccess(String deptName, String projectName, String roomName, String place, String phone, List<MachineDeviceInfoList> machineDeviceInfoLists) {
        mTel = phone;
        // mTel is saved before this check, so the number is kept even when the response arrives
        // after onDestroyView has nulled the bound views. In that case nothing is drawn.
        if (mTvRoomDepartName == null) {
            return;
        }

        mTvRoomDepartName.setText(deptName);
        mTvRoomProjectName.setText(projectName);
        mTvRoomName.setText(roomName);
        mTvRoomPlace.setText(place);
        mTvPhone.setText(phone);


        // The adapter receives the presenter's own list object, which the presenter clears at the
        // start of its next showDetail.
        MachineRoomInfoEquipmentAdapter machineRoomInfoEquipmentAdapter = new MachineRoomInfoEquipmentAdapter(getContext(),machineDeviceInfoLists);

        // The layout manager reports that it cannot scroll vertically, so the RecyclerView does
        // not scroll its rows on drag.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRclv.addItemDecoration(new MyDecoration(getContext(),0,10,R.color.background));
        mRclv.setLayoutManager(linearLayoutManager);
        mRclv.setAdapter(machineRoomInfoEquipmentAdapter);
    }

    @Override
    public void showDetailFailed(String msg) {
        ToastUtil.showToast(getContext(),msg);
    }

    @Override
    public void failureToken(String msg) {
        ToastUtil.showToast(getContext(),msg);
        // The presenter calls this when the server answers with code 403. The server message is
        // shown, then ExitUtil.exit receives both the context and the activity.
        ExitUtil.exit(getContext(),getActivity());
    }
}

/*
 * Builds the office home screen: it shows seven buttons that each open a separate activity, and
 * four icon grids filled from fixed entry lists. onCreateView inflates the layout, binds the views
 * and colours the status bar. onActivityCreated then uses those bound views to register this
 * fragment as every button's click handler and to fill the grids, so it depends on binding having
 * run first. Two grid entries are switched by stored user data. onDestroyView unbinds the views
 * again.
 */
package com.belvovio.propro.propro.w_office;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.adapter.MainOfficeAdapter;
import com.belvovio.propro.propro.bean.MainOfficeList;
import com.belvovio.propro.propro.w_office.approve.ApproveActivity;
import com.belvovio.propro.propro.w_office.inspection.InspectionActivity;
import com.belvovio.propro.propro.w_office.job_record.JobRecordActivity;
import com.belvovio.propro.propro.w_office.maintenance.MaintenanceActivity;
import com.belvovio.propro.propro.w_office.meeting.MeetingBookActivity;
import com.belvovio.propro.propro.w_office.patrol.PatrolActivity;
import com.belvovio.propro.propro.w_office.reparis_internal.ReparisInternalActivity;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MainOfficeFragment extends Fragment implements MainOfficeView, View.OnClickListener {


    /**
     * These fields are package-private because the generated binder in this package writes them
     * directly; they are null outside the span between onCreateView and onDestroyView.
     */
    @Bind(R.id.bt_meeting_assistant)
    Button mBtMeetingAssistant;
    @Bind(R.id.bt_patrol)
    Button mBtPatrol;
    @Bind(R.id.bt_job_record)
    Button mBtJobRecord;
    @Bind(R.id.bt_reparis_internal)
    Button mBtReparisInternal;
    @Bind(R.id.bt_maintenance)
    Button mBtMaintenance;
    @Bind(R.id.bt_inspection)
    Button mBtInspection;
    @Bind(R.id.bt_approve)
    Button mBtApprove;
    @Bind(R.id.rclv_cruise)
    RecyclerView mRclvCruise;
    @Bind(R.id.rclv_facility)
    RecyclerView mRclvFacility;
    @Bind(R.id.rclv_facility_upkeep)
    RecyclerView mRclvFacilityUpkeep;
    @Bind(R.id.rclv_work_order)
    RecyclerView mRclvWorkOrder;
    @Bind(R.id.llay_facility)
    LinearLayout mLlayFacility;
    @Bind(R.id.llay_facility_upkeep)
    LinearLayout mLlayFacilityUpkeep;
    /**
     * These lists live as long as the fragment, not its view. initView clears them before
     * appending to them. Each list feeds exactly one grid.
     */
    private List<MainOfficeList> mMainOfficeCruiseLists = new ArrayList<>();
    private List<MainOfficeList> mMainOfficeCruiseLists2 = new ArrayList<>();
    private List<MainOfficeList> mMainOfficeCruiseLists3 = new ArrayList<>();
    private List<MainOfficeList> mMainOfficeCruiseListsworkOrder4 = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false because the fragment manager adds the
        // returned view to the container itself.
        View v = inflater.inflate(R.layout.fragment_main_office, container, false);
        ButterKnife.bind(this, v);
        setStatusBar();
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView has returned the view, so every bound field is set. The seven
        // buttons share this fragment as their one listener, and onClick tells them apart.
        super.onActivityCreated(savedInstanceState);
        mBtMeetingAssistant.setOnClickListener(this);
        mBtPatrol.setOnClickListener(this);
        mBtJobRecord.setOnClickListener(this);
        mBtReparisInternal.setOnClickListener(this);
        mBtMaintenance.setOnClickListener(this);
        mBtInspection.setOnClickListener(this);
        mBtApprove.setOnClickListener(this);
        initView();
    }

    /**
     * The three protected hooks below supply the settings that setStatusBar reads, and a subclass
     * can override them to change how the status bar looks.
     */
    protected int getStatusBarColor() {
        return R.color.bg_withe;
    }

    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    protected boolean isUseFullScreenMode() {
        return false;
    }

    /**
     * Nothing happens below API 23 (M). With the hooks' current values, full-screen is false, so
     * the bar is tinted with bg_withe and then switched to light mode with the full-screen flag
     * passed as false.
     */
    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                //系统SDK为23及以上时，设置一个透明的状态栏
                StatusBarUtil.transparencyBar(getActivity());
            } else {
                //系统SDK为23及以上时，设置一个带有颜色的状态栏
                StatusBarUtil.setStatusBarColor(getActivity(), getStatusBarColor());
            }

            if (isUseBlackFontWithStatusBar()) {//设置状态栏字体颜色，在6.0及以上有效
                StatusBarUtil.setLightStatusBar(getActivity(), true, isUseFullScreenMode());
            }
        }
    }

    private void initView() {
        // Clearing first means a second call rebuilds each list with the same entries instead of
        // appending a second copy after the first.
        mMainOfficeCruiseLists.clear();
        mMainOfficeCruiseLists2.clear();
        mMainOfficeCruiseLists3.clear();
        mMainOfficeCruiseListsworkOrder4.clear();
        // Every entry here uses the same icon. The first argument is fixed for a whole list ("1"
        // to "4", one per grid), and the fourth runs "1", "2", … within a list; in this list it
        // goes from "7" straight to "9".
        MainOfficeList mainOfficeCruiseList = new MainOfficeList("1", R.drawable.icon_fw_convenience_1, "发起任务", "1",true);
        mMainOfficeCruiseLists.add(mainOfficeCruiseList);
        mainOfficeCruiseList = new MainOfficeList("1", R.drawable.icon_fw_convenience_1, "任务池", "2",true);
        mMainOfficeCruiseLists.add(mainOfficeCruiseList);
        mainOfficeCruiseList = new MainOfficeList("1", R.drawable.icon_fw_convenience_1, "巡航任务", "3",true);
        mMainOfficeCruiseLists.add(mainOfficeCruiseList);
        mainOfficeCruiseList = new MainOfficeList("1", R.drawable.icon_fw_convenience_1, "待阅", "4",true);
        mMainOfficeCruiseLists.add(mainOfficeCruiseList);
        mainOfficeCruiseList = new MainOfficeList("1", R.drawable.icon_fw_convenience_1, "巡航记录", "5",true);
        mMainOfficeCruiseLists.add(mainOfficeCruiseList);
        mainOfficeCruiseList = new MainOfficeList("1", R.drawable.icon_fw_convenience_1, "任务跟进", "6",true);
        mMainOfficeCruiseLists.add(mainOfficeCruiseList);
        // The entry added next is the only one in this grid whose flag is not a constant: it reads
        // "hasPower" from the private "user" preferences and is false when that key was never
        // written.
        SharedPreferences sp = getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        mainOfficeCruiseList = new MainOfficeList("1", R.drawable.icon_fw_convenience_1, "现场巡航", "7",sp.getBoolean("hasPower", false));
        mMainOfficeCruiseLists.add(mainOfficeCruiseList);
        mainOfficeCruiseList = new MainOfficeList("1", R.drawable.icon_fw_convenience_1, "部门记录", "9",true);
        mMainOfficeCruiseLists.add(mainOfficeCruiseList);
        MainOfficeAdapter adapter=new MainOfficeAdapter(getContext(),mMainOfficeCruiseLists);
        // Four columns, so these eight entries make two full rows. Vertical scrolling is switched
        // off, so the grid never scrolls its own content.
        GridLayoutManager glm=new GridLayoutManager(getContext(),4){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRclvCruise.setLayoutManager(glm);
        mRclvCruise.setAdapter(adapter);


        // The other three grids follow the same pattern with their own list and their own
        // four-column, non-scrolling layout manager: four entries fill one row here, and three
        // entries leave one cell empty in the upkeep grid.
        mainOfficeCruiseList = new MainOfficeList("2", R.drawable.icon_fw_convenience_1, "任务池", "1",true);
        mMainOfficeCruiseLists2.add(mainOfficeCruiseList);
        mainOfficeCruiseList = new MainOfficeList("2", R.drawable.icon_fw_convenience_1, "巡检任务", "2",true);
        mMainOfficeCruiseLists2.add(mainOfficeCruiseList);
        mainOfficeCruiseList = new MainOfficeList("2", R.drawable.icon_fw_convenience_1, "巡检记录", "3",true);
        mMainOfficeCruiseLists2.add(mainOfficeCruiseList);
        mainOfficeCruiseList = new MainOfficeList("2", R.drawable.icon_fw_convenience_1, "设备档案", "4",true);
        mMainOfficeCruiseLists2.add(mainOfficeCruiseList);
        MainOfficeAdapter adapter2=new MainOfficeAdapter(getContext(),mMainOfficeCruiseLists2);
        GridLayoutManager glm2=new GridLayoutManager(getContext(),4){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRclvFacility.setLayoutManager(glm2);
        mRclvFacility.setAdapter(adapter2);



        mainOfficeCruiseList = new MainOfficeList("3", R.drawable.icon_fw_convenience_1, "任务池", "1",true);
        mMainOfficeCruiseLists3.add(mainOfficeCruiseList);
        mainOfficeCruiseList = new MainOfficeList("3", R.drawable.icon_fw_convenience_1, "保养任务", "2",true);
        mMainOfficeCruiseLists3.add(mainOfficeCruiseList);
        mainOfficeCruiseList = new MainOfficeList("3", R.drawable.icon_fw_convenience_1, "保养记录", "3",true);
        mMainOfficeCruiseLists3.add(mainOfficeCruiseList);
        MainOfficeAdapter adapter3=new MainOfficeAdapter(getContext(),mMainOfficeCruiseLists3);
        GridLayoutManager glm3=new GridLayoutManager(getContext(),4){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRclvFacilityUpkeep.setLayoutManager(glm3);
        mRclvFacilityUpkeep.setAdapter(adapter3);


        mainOfficeCruiseList = new MainOfficeList("4", R.drawable.icon_fw_convenience_1, "发起工单", "1",true);
        mMainOfficeCruiseListsworkOrder4.add(mainOfficeCruiseList);
        mainOfficeCruiseList = new MainOfficeList("4", R.drawable.icon_fw_convenience_1, "工单待办", "2",true);
        mMainOfficeCruiseListsworkOrder4.add(mainOfficeCruiseList);
        // Only the exact string "1" from staffDeptHeader sets this entry's flag to true; any other
        // value produces the same label and key with the flag false.
        if (AppConstants.staffDeptHeader(getContext()).equals("1")) {
            mainOfficeCruiseList = new MainOfficeList("4", R.drawable.icon_fw_convenience_1, "工单跟进", "3",true);
        } else {
            mainOfficeCruiseList = new MainOfficeList("4", R.drawable.icon_fw_convenience_1, "工单跟进", "3",false);
        }
        mMainOfficeCruiseListsworkOrder4.add(mainOfficeCruiseList);
        mainOfficeCruiseList = new MainOfficeList("4", R.drawable.icon_fw_convenience_1, "工单调度", "4",true);
        mMainOfficeCruiseListsworkOrder4.add(mainOfficeCruiseList);
        MainOfficeAdapter adapter4=new MainOfficeAdapter(getContext(),mMainOfficeCruiseListsworkOrder4);
        GridLayoutManager glm4=new GridLayoutManager(getContext(),4){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRclvWorkOrder.setLayoutManager(glm4);
        mRclvWorkOrder.setAdapter(adapter4);
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by identity against the bound fields, so a click from any other view
        // matches no branch and does nothing. Each match starts its activity with a plain intent
        // that carries no extras.
        if (v == mBtMeetingAssistant) {
            startActivity(new Intent(getActivity(), MeetingBookActivity.class));
        } else if (v == mBtPatrol) {
            startActivity(new Intent(getActivity(), PatrolActivity.class));
        } else if (v == mBtJobRecord) {
            startActivity(new Intent(getActivity(), JobRecordActivity.class));
        } else if (v == mBtReparisInternal) {
            startActivity(new Intent(getActivity(), ReparisInternalActivity.class));
        } else if (v == mBtMaintenance) {
            startActivity(new Intent(getActivity(), MaintenanceActivity.class));
        } else if (v == mBtInspection) {
            startActivity(new Intent(getActivity(), InspectionActivity.class));
        } else if (v == mBtApprove) {
            startActivity(new Intent(getActivity(), ApproveActivity.class));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls every bound field, so no view outlives the fragment's view
        // hierarchy through this fragment.
        ButterKnife.unbind(this);
    }

}

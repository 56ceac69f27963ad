/*
 * Daily patrol screen: it shows the current task's name and start time, switches between the start
 * button and the pause, status and stop controls, and draws the track on an AMap view. The
 * presenter drives the screen through the PatrolGtasksView callbacks. The location service pushes
 * track points back through getDate once the fragment registers as its notify listener. The task
 * id and the pause flag are shared between StartBtGone and onClick. The pause flag and the task's
 * initial points live in the "patrolFlag" SharedPreferences, so a paused state outlives the
 * fragment.
 */
package com.belvovio.propro.propro.w_office.patrol;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.dialog.AddPatrolStatusDialog;
import com.belvovio.propro.propro.service.PatorlLocationService;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 日常巡检主页面
 */
public class PatrolGtasksFragment extends Fragment implements PatrolGtasksView, View.OnClickListener, IDNotifyListener {

    /**
     * Filled by the generated view binder in onCreateView; these fields are null before binding
     * and again after onDestroyView unbinds.
     */
    @Bind(R.id.bt_pause)
    Button mBtPause;
    @Bind(R.id.bt_start)
    Button mBtStart;
    @Bind(R.id.bt_stop)
    Button mBtStop;
    @Bind(R.id.tv_patrol_name)
    TextView mTvPatrolName;
    @Bind(R.id.tv_patrol_start_time)
    TextView mTvPatrolStartTime;
    @Bind(R.id.llay_initdata)
    LinearLayout mLlayInitdata;
    /**
     * Its lifecycle methods (onCreate, onResume, onPause, onSaveInstanceState, onDestroy) must be
     * forwarded by hand, and the fragment callbacks below do that.
     */
    @Bind(R.id.map_patrol)
    TextureMapView mMapPatrol;
    @Bind(R.id.bt_add_status)
    Button mBtAddStatus;
    /**
     * Obtained once from the map view in init and then reused for drawing, clearing and camera
     * moves.
     */
    private AMap mAMap;
    /**
     * Default camera target, used at zoom 10 when the map is first set up and again after a task
     * ends.
     */
    private LatLng center = new LatLng(32.059352, 118.796623);
    private Polyline mPolyline;
    /**
     * Created in onActivityCreated, so the click handling and endPatrolTask depend on that having
     * run.
     */
    private PatrolGtasksPresenter mPatrolGtasksPresenter;
    /**
     * Stays empty until StartBtGone stores the id of a running task; the pause, status and stop
     * actions send whatever value it holds.
     */
    private String taskId = ""; //当前巡检任务id
    /**
     * Latest track received in getDate, passed to the status report dialog.
     */
    private List<LatLng> points = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_patrol_gtasks, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The map view must get onCreate before init calls getMap on it. Registering under the
        // "PatorlLocationService" key routes the service's track points to getDate. The presenter
        // is built last, so its initData request runs against a view that is fully set up.
        super.onActivityCreated(savedInstanceState);

        //地图
        mMapPatrol.onCreate(savedInstanceState);

        // 监听定位服务的轨迹点
        AppConstants.setNotifyListener("PatorlLocationService", this);

        //按钮点击
        mBtStart.setOnClickListener(this);
        mBtPause.setOnClickListener(this);
        mBtAddStatus.setOnClickListener(this);
        mBtStop.setOnClickListener(this);

        //初始化地图
        init();

        //网络请求
        mPatrolGtasksPresenter = new PatrolGtasksPresenter(this, getContext());

        //初始化巡检任务
        mPatrolGtasksPresenter.initData(AppConstants.userId(getContext()));
        //缓存
        getContext().getSharedPreferences("patrolFlag", Context.MODE_PRIVATE);
    }

    /**
     * 初始化地图
     */
    private void init() {
        // The guard keeps repeated calls from fetching the map again or resetting a camera that is
        // already placed.
        if (mAMap == null) {
            mAMap = mMapPatrol.getMap();
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 10));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapPatrol.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapPatrol.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapPatrol.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * After unbind the bound view fields are null, so the pending replies of the round, 开始 and 结束
     * (tagged with this view by the presenter) are cancelled first.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        VolleySingleton.getVolleySingleton(getContext()).getRequestQueue().cancelAll(this);
        // The map view is destroyed before unbind nulls the field that refers to it.
        mMapPatrol.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void showInitPatrolTask(String name, String startTime) {
        mTvPatrolName.setText(name);
        mTvPatrolStartTime.setText(startTime);
    }

    @Override
    public void initDataVisibility() {
        // The presenter decides whether the name and start time block is shown or hidden through
        // these two methods.
        mLlayInitdata.setVisibility(View.VISIBLE);
    }

    @Override
    public void initDataBtGone() {
        mLlayInitdata.setVisibility(View.GONE);
    }

    /**
     * Called for a running task: shows the pause, status and stop controls, keeps taskId for later
     * clicks and stores initPoints under "initPoints" in patrolFlag.
     */
    @Override
    public void StartBtGone(String taskId, String initPoints) {
        //隐藏开始巡检按钮,显示暂停,结束巡检,添加状态上报
        mBtStart.setVisibility(View.GONE);
        mBtAddStatus.setVisibility(View.VISIBLE);
        mBtPause.setVisibility(View.VISIBLE);
        mBtStop.setVisibility(View.VISIBLE);

        //保存巡检任务id
        this.taskId = taskId;
        SharedPreferences pre = getContext().getSharedPreferences("patrolFlag", Context.MODE_PRIVATE);
        //保存巡检点
        SharedPreferences.Editor edit = pre.edit();
        edit.putString("initPoints", initPoints);
        edit.apply();
        //设置暂停按钮
        boolean mBtPauseFlag = pre.getBoolean("mBtPauseFlag", true);
        // mBtPauseFlag defaults to true, which means tracking is active; it is false only after
        // pause was pressed with no resume since. If true, the button offers 暂停 and the location
        // service is started with cmd 0 and the task id. If false, the button offers 继续 and the
        // service is not started, so a paused task stays paused when the screen reopens.
        if (mBtPauseFlag) {


            mBtPause.setText("暂停");
            //开启service
            Intent intent = new Intent(getContext(), PatorlLocationService.class);
            intent.putExtra("cmd", 0);
            intent.putExtra("taskId", this.taskId);
            getActivity().startService(intent);
        } else {
            mBtPause.setText("继续");
        }
    }

    @Override
    public void StartBtVisibility() {
        //显示开始巡检按钮,隐藏暂停,结束巡检,添加状态上报
        mBtStart.setVisibility(View.VISIBLE);
        // Used when no task is running, so only the start button remains.
        mBtAddStatus.setVisibility(View.GONE);
        mBtPause.setVisibility(View.GONE);
        mBtStop.setVisibility(View.GONE);
    }

    /**
     * After a successful end, initData is requested again to refresh the task block; clear then
     * removes the drawn track and markers, and the camera returns to center at zoom 10.
     */
    @Override
    public void endPatrolTask() {
        //再次网络请求初始化巡检任务
        mPatrolGtasksPresenter.initData(AppConstants.userId(getContext()));
        //清除地图轨迹
        mAMap.clear();
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 10));
    }

    @Override
    public void endPatrolTaskFailed(String message) {
        ToastUtil.showToast(getContext(), message);
    }

    @Override
    public void initMap(List<LatLng> lats) {
        addTrackLine(lats);
    }

    @Override
    public void onClick(View v) {

        //开启service
        Intent intent = new Intent(getContext(), PatorlLocationService.class);

        // All four buttons share this handler and are told apart by identity. The intent built
        // above is sent only by the pause and stop branches. Start only sends a request through
        // the presenter and changes nothing on screen here.
        if (v == mBtStart) { //开始巡检
            //开始巡检,显示暂停，添加状态上报，结束巡检按钮
            mPatrolGtasksPresenter.StartPatrolTask(AppConstants.userId(getContext()));
        } else if (v == mBtPause) { //暂停
            //从本地xml判断暂停按钮状态
            SharedPreferences pre = getContext().getSharedPreferences("patrolFlag", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pre.edit();

            // A flag of true means running, so this branch pauses. The button now offers 継続 later
            // wording aside, the service receives cmd 1 with the task id, stopService is then
            // called, and the flag is saved as false.
            if (pre.getBoolean("mBtPauseFlag", true)) { //暂停状态

                //修改暂停按钮文字
                mBtPause.setText("继续");

                //结束超时任务
                intent.putExtra("cmd", 1);
                intent.putExtra("taskId", this.taskId);
                getActivity().startService(intent);
                // stopService is requested after the startService call that carries cmd 1 has been
                // made.
                getActivity().stopService(intent);

                //修改暂停状态，并保存到本地
                edit.putBoolean("mBtPauseFlag", false);
                edit.apply();
            } else { //继续状态
                //修改暂停按钮文字
                mBtPause.setText("暂停");

                //开启超时任务
                intent.putExtra("cmd", 0);
                // Resume: cmd 0 restarts location work for the same task id, and the flag goes
                // back to true.
                intent.putExtra("taskId", this.taskId);
                getActivity().startService(intent);

                //修改暂停状态，并保存到本地
                edit.putBoolean("mBtPauseFlag", true);
                edit.apply();
            }
        } else if (v == mBtAddStatus) { //状态上报
            // The dialog gets the task id and the most recent track from getDate. Before any track
            // arrives, points is the empty list created with the field.
            new AddPatrolStatusDialog(getContext(), this.taskId, this.points).show();
        } else if (v == mBtStop) {// 结束巡检
            //网络请求结束巡检
            mPatrolGtasksPresenter.EndPatrolTask(this.taskId);
            // Stop resets the stored state without waiting for the server reply. The pause flag
            // returns to its default of true and initPoints is emptied, so the next task starts
            // unpaused. Then, as with pause, cmd 1 is sent and the service is stopped.
            SharedPreferences pre = getContext().getSharedPreferences("patrolFlag", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pre.edit();
            //设置暂停状态为默认状态
            edit.putBoolean("mBtPauseFlag", true);
            edit.putString("initPoints", "");
            edit.apply();


            //结束超时任务
            intent.putExtra("cmd", 1);
            intent.putExtra("taskId", this.taskId);
            getActivity().startService(intent);
            getActivity().stopService(intent);
        }

    }


    /**
     * 地图添加路线
     *
     * @param lats
     */
    private void addTrackLine(List<LatLng> lats) {
        // clear removes every earlier line and marker, so each call shows only this track.
        mAMap.clear();
        List<Integer> colorList = new ArrayList<>();
        List<BitmapDescriptor> textureList = new ArrayList<>();
        //三段颜色
        int[] colorValues = new int[]{Color.argb(255, 0, 255, 0), Color.argb(255, 255, 255, 0), Color.argb(255, 255, 0, 0)};
        //纹理
        List<BitmapDescriptor> textureList1 = new ArrayList<>();
        textureList1.add(BitmapDescriptorFactory.fromResource(R.drawable.custtexture));
        //画折线时，需要取样点、颜色、纹理
        List<Integer> index = new ArrayList<>();
        index.add(0);
        index.add(1);
        index.add(2);
        Random random = new Random();
        int ss = 0;
        for (int i = 0; i < lats.size(); i++) {
            ss = random.nextInt(3);
            colorList.add(colorValues[ss]);
            textureList.add(textureList1.get(0));
        }
        // One polyline through all points, drawn with the custtexture drawable, gradient on and
        // width 18. The reference is kept so that startMove can tell a line exists.
        mPolyline = mAMap.addPolyline(new PolylineOptions().setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.custtexture))
                .addAll(lats)
                .useGradient(true)//使用默认渐变色

                .width(18));


        // The bounds are built from only the last and first points, and the camera fits them with
        // 100 px padding. The list must hold at least one point, because get is called on both
        // ends.
        LatLngBounds latlngBounds = new LatLngBounds.Builder().include(lats.get(lats.size() - 1)).include(lats.get(0)).build();
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latlngBounds, 100));
        Log.d("bbbbb",latlngBounds.toString());
        // With two or more points, startMove aims the camera again after this fit.
        startMove(lats);

    }

    @Override
    public void getDate(String flag, Object date) {
        // Only the "points" flag is handled. The payload is cast unchecked to a list of LatLng,
        // drawn, and then kept in points. Because startMove may overwrite one element of this same
        // list, points reflects that change.
        if (flag.equals("points")) {
            Log.d("latLng", "执行");
            List<LatLng> ltLngList = (List<LatLng>) date;
            addTrackLine(ltLngList);
            points = ltLngList;
        }
    }


    /**
     * 车辆移动
     */
    private void startMove(List<LatLng> list) {
        if (mPolyline == null) {
            ToastUtil.showToast(getContext(), "未设置路线");
            return;
        }
        // With one point, a plain marker titled 開始 is placed on it. get(0) means an empty list is
        // not accepted here.
        if (list.size() <= 1) {
            LatLng latLng = new LatLng(list.get(0).latitude, list.get(0).longitude);
            Log.d("latLng", latLng.toString());
            MarkerOptions markerOption = new MarkerOptions().position(latLng)
                    .title("开始")
                    .snippet("DefaultMarker");
            mAMap.addMarker(markerOption);
        } else {
            //用两点确定一个位置
            LatLngBounds latlngBounds=new LatLngBounds.Builder().include(list.get(list.size() - 2)).include(list.get(list.size() - 1)).build();
            // With two or more points, the camera fits the last two points with 220 px padding,
            // issued after the fit from addTrackLine.
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latlngBounds, 220));

            SmoothMoveMarker smoothMarker = new SmoothMoveMarker(mAMap);

            smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));

            // 获取轨迹坐标点
            LatLng drivePoint = list.get(list.size() - 2);
            // drivePoint is the second-to-last point. calShortestDistancePoint returns the index
            // and the position on the line nearest to it. That element is replaced by drivePoint,
            // and the marker moves along the tail from that index to the end. For points A, B, C,
            // D and E the drive point is D, so the tail starts where D lies and ends at E.
            Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(list, drivePoint);
            list.set(pair.first, drivePoint);
            // subList is a view backed by list, and the set above also changes the caller's list.
            List<LatLng> subList = list.subList(pair.first, list.size());

            smoothMarker.setPoints(subList);
            // The whole tail is animated over a total duration of 1 second.
            smoothMarker.setTotalDuration(1);
            smoothMarker.startSmoothMove();
        }

    }


}

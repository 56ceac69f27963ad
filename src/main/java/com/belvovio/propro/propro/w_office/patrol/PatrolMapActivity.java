/*
 * Shows one patrol record on a map. After binding the views and centring the map, initData parses
 * the JSON string passed as the "result" extra into the name, start and end times and a list of
 * track points. addTrackLine draws those points as one textured polyline. startMove fits the
 * camera to all of them and animates a marker from the first point. The presenter's readLatLngs
 * callback can feed a further list through the same drawing path.
 */
package com.belvovio.propro.propro.w_office.patrol;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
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
import com.belvovio.propro.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日常巡检详情地图页面
 */
public class PatrolMapActivity extends Activity implements View.OnClickListener, PatrolMapView{

    @Bind(R.id.map)
    MapView mMapView;
    @Bind(R.id.tv_patrol_name)
    TextView mTvPatrolName;
    @Bind(R.id.tv_patrol_start_time)
    TextView mTvPatrolStartTime;
    @Bind(R.id.tv_patrol_end_time)
    TextView mTvPatrolEndTime;
    @Bind(R.id.iv_back)
    ImageView mIvBack;

    private Polyline mPolyline;
    /**
     * Overwritten on every pass of the parse loop, so they end up holding the last entry's
     * coordinates, or stay null if no entry was read.
     */
    private Double firstLatitude;
    private Double firstLongitude;
    /**
     * Filled by initData in array order; startMove also writes its drive point back into this
     * list.
     */
    private List<LatLng> points = new ArrayList<>();
    TextView title,snippet;
    LinearLayout infoWindowLayout;
    private PatrolMapPresenter mPatrolMapPresenter;
    private AMap mAMap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patorl_map);
        ButterKnife.bind(this);

        mIvBack.setOnClickListener(this);
        //地图
        mMapView.onCreate(savedInstanceState);
        // init must follow mMapView.onCreate because it asks the map view for its AMap.
        init();

        // initData runs after the map exists because it draws right away.
        mPatrolMapPresenter=new PatrolMapPresenter(this,this);

        //获取巡检数据
        initData();
    }

    private void initData() {
        // Expects a JSON object with nick_name, create_time, final_time and a taskPlaceInfoList
        // array whose entries carry latitude and longitude.
        String result = getIntent().getStringExtra("result");
        Log.d("初始化result", result);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result);

            mTvPatrolName.setText(jsonObject.getString("nick_name"));
            mTvPatrolStartTime.setText(jsonObject.getString("create_time"));
            mTvPatrolEndTime.setText(jsonObject.getString("final_time"));

            JSONArray taskPlaceInfoList = jsonObject.getJSONArray("taskPlaceInfoList");
            for (int i = 0; i < taskPlaceInfoList.length(); i++) {
                // An entry without a numeric latitude or longitude throws JSONException, which
                // ends the loop with the points read so far.
                JSONObject obj = (JSONObject) taskPlaceInfoList.opt(i);
                firstLatitude=obj.getDouble("latitude");
                firstLongitude=obj.getDouble("longitude");
                points.add(new LatLng(obj.getDouble("latitude"), obj.getDouble("longitude")));
            }

        } catch (JSONException e) {
            // Drawing still goes ahead with whatever points were parsed. The empty check in
            // addTrackLine skips drawing when there are none.
            e.printStackTrace();
        }

        //绘制轨迹
        addTrackLine(points);
    }

    /**
     * 初始化地图
     */
    private void init() {
        // The guard keeps the map from being fetched again and the camera from being reset.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            LatLng center = new LatLng(32.059352, 118.796623);
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 10));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if(v==mIvBack){
            finish();
        }
    }

    @Override
    public void GetLatitude_longitudeSuccess() {
    }

    @Override
    public void GetLatitude_longitudFailed(String message) {
        ToastUtil.showToast(this,message);
    }

    @Override
    public void readLatLngs(List<LatLng> lists) {
        // The map is not cleared here, so lines drawn earlier stay visible under the new one.
        addTrackLine(lists);
    }

    /**
     * 地图添加路线
     *
     * @param lats
     */
    private void addTrackLine(List<LatLng> lats) {
        // 没有轨迹点时不绘制
        if (lats.isEmpty()) {
            return;
        }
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
        // mPolyline is the state that startMove checks before it animates.
        mPolyline = mAMap.addPolyline(new PolylineOptions().setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.custtexture))
                .addAll(lats)
                .useGradient(true)//使用默认渐变色
                .width(18));
        //跳到最后一个点
        LatLng latLng = new LatLng(lats.get(lats.size() - 1).latitude,lats.get(lats.size() - 1).longitude );

        // Zoom 150 is passed as given; startMove, which runs next, animates the camera to fit all
        // the points.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 150));
        startMove(lats);

    }

    /**
     * 车辆移动
     */
    private void startMove(List<LatLng> list) {
        if (mPolyline == null) {
            ToastUtil.showToast(this, "未设置路线");
            return;
        }
        // 显示标签
        if (list.size() == 1) {
            // For a list from initData with one entry, firstLatitude and firstLongitude hold that
            // same point. For a list from readLatLngs, they still hold the values parsed in
            // initData.
            LatLng latLng = new LatLng(firstLatitude, firstLongitude);
            Log.d("latLng", latLng.toString());
            MarkerOptions markerOption = new MarkerOptions().position(latLng)
                    .title("巡逻点")
                    .snippet("DefaultMarker");
            mAMap.addMarker(markerOption);
        }
        //用全部轨迹点确定显示范围
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (LatLng point : list) {
            boundsBuilder.include(point);
        }
        LatLngBounds latlngBounds = boundsBuilder.build();
        // The fit keeps 250 px of padding around the whole track.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latlngBounds, 250));
        SmoothMoveMarker smoothMarker = new SmoothMoveMarker(mAMap);
        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
        // 起始点
        LatLng drivePoint = list.get(0);
        // 获取轨迹线上点
        Pair<Integer, LatLng> pair = SpatialRelationUtil.
                calShortestDistancePoint(list, drivePoint);
        // drivePoint is the first point, so the nearest-point search typically returns index 0 and
        // the marker runs the whole track. For A, B and C, the tail is A, B, C. set writes
        // drivePoint back into the caller's list.
        list.set(pair.first, drivePoint);
        // 获取轨迹的线
        List<LatLng> subList = list.subList(pair.first, list.size());
        smoothMarker.setPoints(subList);
        // The whole tail is animated over 20 seconds, compared with 1 second in the fragment's
        // live view.
        smoothMarker.setTotalDuration(20);
        smoothMarker.startSmoothMove();
    }

}

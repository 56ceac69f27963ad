/*
 * Lets the user pick a location on an AMap map and sends a shortened address for it back through
 * the AppConstants notify listener. Enabling the my-location layer makes the map call activate,
 * which starts an AMapLocationClient. The first successful fix feeds the map's location dot, drops
 * a marker and stops the client. Each time the camera stops moving, the map centre is
 * reverse-geocoded, and onRegeocodeSearched shows the full address and builds addressSimple using
 * the district from the stored fix. Submit hands addressSimple on and closes the activity.
 */
package com.belvovio.propro.propro.ztest;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;
import com.nostra13.universalimageloader.utils.L;

public class TaskLocationActivity extends Activity implements AMap.OnMarkerClickListener, AMap.OnMapLoadedListener, AMap.OnMapClickListener, LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, View.OnClickListener, AMap.OnCameraChangeListener {


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_task_location_name)
    TextView mTvTaskLocationName;
    @Bind(R.id.tv_location_submit)
    TextView mTvLocationSubmit;
    @Bind(R.id.map)
    MapView mMapView;

    private AMap aMap;
    private GeocodeSearch geocoderSearch;
    private String addressName;
    private ImageView img_back;
    private Marker mGPSMarker;
    private MarkerOptions markOptions;
    private String custAddr;
    private Double custLon;
    private Double custLat;
    /**
     * Built in onRegeocodeSearched and sent by submit; it stays null until a reverse geocode
     * succeeds while a fix with a district is stored.
     */
    private String addressSimple;
    /**
     * Camera target from the last onCameraChangeFinish; onRegeocodeSearched places the marker
     * here.
     */
    private LatLng latLng;
    /**
     * Latest fix from the location client, kept even when it carries an error; its district is
     * required before any address can be shortened.
     */
    private AMapLocation location;
    private String city;
    private String actualAddr;
    private Double actualLat;
    private Double actualLon;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_originating_location);
        ButterKnife.bind(this);
        Eyes.translucentStatusBar(this, false);
        mIvBack.setOnClickListener(this);
        mTvLocationSubmit.setOnClickListener(this);
        // initView must run after ButterKnife.bind so that mMapView is set; it forwards the saved
        // state to the map view.
        initView(savedInstanceState);


    }

    private void initView(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        geocoderSearch = new GeocodeSearch(this);
        aMap = mMapView.getMap();
        aMap.setOnMapLoadedListener(this);// 设置amap加载成功事件监听器
        aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
        aMap.setOnMapClickListener(this);// 设置点击map事件监听器
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setOnCameraChangeListener(this);// 对amap添加移动地图事件监听器
        geocoderSearch.setOnGeocodeSearchListener(this);//设置逆地理编码监听

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(19));
        aMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示
        // The map responds by calling activate below with its own listener.
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

    }

    @Override
    public void onClick(View v) {
         if(v == mIvBack){
             finish();
        }else if(v == mTvLocationSubmit){
                // addressSimple is passed as is, so it is null if no reverse geocode has completed
                // yet.
                AppConstants.getNotifyListener("OriginatingTaskActivity").getDate("locationSuccess",addressSimple);
                 finish();
             }
        }

    @Override
    public void onLocationChanged(AMapLocation location) {
        this.location = location;
        // With no map listener (before activate or after deactivate) or no location, the failure
        // toast shows. A fix with a nonzero error code is silently ignored, and the client keeps
        // trying every 20 seconds.
        if (mListener != null && this.location != null) {
            if (this.location != null && this.location.getErrorCode() == 0) {
                mListener.onLocationChanged(this.location);// 显示系统小蓝点
                setMarket(new LatLng(this.location.getLatitude(), this.location.getLongitude()), this.location.getCity(), this.location.getAddress());
                actualAddr = this.location.getAddress();
                actualLon = this.location.getLongitude();
                actualLat = this.location.getLatitude();

                // Stopping after the first good fix means the GPS-based marker is placed only
                // once; later positions come from camera moves.
                mLocationClient.stopLocation();
            }
        } else {
            ToastUtil.showToast(this,"定位失败");
        }

    }

    /**
     * Listener supplied by the map in activate; it is null before activation and after deactivate.
     */
    private LocationSource.OnLocationChangedListener mListener;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        mListener = listener;
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(TaskLocationActivity.this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位请求是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(20 * 1000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }


    @Override
    public void onMapLoaded() {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Toggles the info window on each tap; returning false reports the event as not consumed.
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view stores its state in the same bundle that onCreate later passes to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client exists only if the map called activate; it is stopped and released
        // before the map view is destroyed.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mMapView.onDestroy();
    }


    private void setMarket(LatLng latLng, String title, String addr) {

        // Only one marker exists at a time, because the previous one is removed before a new one
        // is added.
        if (mGPSMarker != null) {
            mGPSMarker.remove();
        }
        WindowManager manager = this.getWindowManager();
        // Screen pixel for the marker is centred horizontally and 80 px above the vertical centre;
        // for example, a 1080x1920 display gives (540, 880).
        int x = manager.getDefaultDisplay().getWidth() / 2;
        int y = manager.getDefaultDisplay().getHeight() / 2 - 80;

        markOptions = new MarkerOptions();
        markOptions.draggable(true);
        mGPSMarker = aMap.addMarker(markOptions);
        mGPSMarker.setPosition(latLng);
        mGPSMarker.setTitle(title);
        mGPSMarker.setSnippet(addr);
        // Positioning by pixels comes last and places the marker at that screen point rather than
        // at latLng.
        mGPSMarker.setPositionByPixels(x, y);

        // The info window opens only when there is an address to show as its snippet.
        if (!TextUtils.isEmpty(addr)) {
            mGPSMarker.showInfoWindow();
        }
        mMapView.invalidate();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

        // The centre is kept in the latLng field because onRegeocodeSearched, which runs later,
        // reads it to place the marker.
        latLng = cameraPosition.target;
        double latitude = latLng.latitude;
        double longitude = latLng.longitude;

        Log.e("latitude",latitude+"" );
        Log.e("longitude", longitude + "");
        getAddress(latLng);
    }

    /**
     * 逆地理编码查询
     * @param latLonPoint
     */
    public void getAddress(final LatLng  latLonPoint){
        // Searches within 100 metres of the point in the AMap coordinate system; the answer
        // arrives asynchronously in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLonPoint.latitude,latLonPoint.longitude), 100,
                GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * 逆地理编码回调
     * @param result

     * @param rCode
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only result code 1000 is handled; any other code leaves the label, the marker and
        // addressSimple unchanged.
        if (rCode == 1000) {
            // 需要已有定位结果的区名才能截取简短地址
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null
                    && location != null && !TextUtils.isEmpty(location.getDistrict())) {
                addressName = result.getRegeocodeAddress().getFormatAddress();
                L.e( "逆地理编码回调  得到的地址：" + addressName);

                // Takes the last character of the district name and drops everything up to and
                // including its first occurrence in the full address. For example, district "ABq"
                // and address "XYABqStreet 5" give indexOf 4 and addressSimple "Street 5". If the
                // character is absent, indexOf is -1 and the whole address is kept.
                String proviceName = location.getDistrict().substring(location.getDistrict().length()-1);
                addressSimple = addressName.substring(addressName.indexOf(proviceName)+1, addressName.length());

                // The marker's title is the district and its snippet is the short address, placed
                // at the camera target saved in onCameraChangeFinish.
                setMarket(latLng, location.getDistrict(), addressSimple);

                // The label shows the full address, while submit sends the shortened one.
                mTvTaskLocationName.setText(addressName);
            }
        }
    }

    /**
     * 地理编码回调
     * @param geocodeResult
     * @param rCode
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {



    }




}

/*
 * Runs a background location client and grows a track of LatLng points from its fixes.
 * onStartCommand reads taskId and a cmd extra: 0 starts the client, and any other value, including
 * a missing extra, stops it. The points list outlives a stop, so pausing and resuming continues
 * the same track, and it is seeded from the cached JSON only while empty. Each valid fix is
 * appended, and a copy of the full list goes to the listener registered under the service's name.
 */
package com.belvovio.propro.propro.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.listener.IDNotifyListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Patrol location service (PatrolGtasksFragment). cmd 0 starts or resumes tracking, cmd 1 pauses
 * or ends it. Every fix is appended to the track, which starts from the points cached in prefs
 * "patrolFlag.initPoints", and the whole track goes to "PatorlLocationService"/"points".
 */
public class PatorlLocationService extends Service implements AMapLocationListener {

    private AMapLocationClient locationClient;
    private List<LatLng> points = new ArrayList<>();
    private String taskId = "";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is ignored, leaving tracking as it was. START_NOT_STICKY means the system
        // does not recreate the service on its own after killing it.
        if (intent != null) {
            taskId = intent.getStringExtra("taskId");
            if (intent.getIntExtra("cmd", 1) == 0) {
                startLocation();
            } else {
                stopLocation();
            }
        }
        return START_NOT_STICKY;
    }

    private void startLocation() {
        if (points.isEmpty()) {
            initPoints(getSharedPreferences("patrolFlag", MODE_PRIVATE).getString("initPoints", ""));
        }
        // The null check keeps repeated start commands from creating a second client.
        if (locationClient == null) {
            try {
                locationClient = new AMapLocationClient(getApplicationContext());
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // Fixes are requested every 5000 ms, so a continuous track grows by about one
                // point per five seconds.
                option.setInterval(5000);
                locationClient.setLocationOption(option);
                locationClient.setLocationListener(this);
                locationClient.startLocation();
            } catch (Exception e) {
                Log.e("PatorlLocationService", "location client", e);
            }
        }
    }

    /**
     * The cached track: a JSON array of {latitude, longitude}.
     */
    private void initPoints(String initPoints) {
        try {
            JSONArray array = new JSONArray(initPoints);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                points.add(new LatLng(o.getDouble("latitude"), o.getDouble("longitude")));
            }
        } catch (JSONException e) {
            Log.d("PatorlLocationService", "no cached points");
        }
    }

    private void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null || location.getErrorCode() != 0) {
            return;
        }
        // Only successful fixes reach this point, because a null location or a nonzero error code
        // returned above.
        points.add(new LatLng(location.getLatitude(), location.getLongitude()));
        IDNotifyListener listener = AppConstants.getNotifyListener("PatorlLocationService");
        if (listener != null) {
            listener.getDate("points", new ArrayList<>(points));
        }
    }

    @Override
    public void onDestroy() {
        stopLocation();
        super.onDestroy();
    }
}

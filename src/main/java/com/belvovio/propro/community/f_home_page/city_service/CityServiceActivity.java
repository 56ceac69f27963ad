/*
 * Shows a back icon and a four-column grid of fixed service entries, with the list built on a
 * worker thread and handed back to the main thread through a Handler. onCreate binds the views,
 * then initView shows the loading dialog and starts the worker. The worker fills
 * mCommunityMainServiceLists4 and posts message 4372, which attaches the adapter, then posts 1365,
 * which dismisses the dialog. Both messages go from one thread to the same handler, so the grid is
 * set up before the dialog closes.
 */
package com.belvovio.propro.community.f_home_page.city_service;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.adapter.CommunityMainServiceAdapter;
import com.belvovio.propro.community.bean.CommunityMainServiceList;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.util.flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

public class CityServiceActivity extends Activity implements View.OnClickListener {


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.rclv_city_service)
    RecyclerView mRclvCityService;

    /**
     * It must exist before initView calls show, which is why onCreate creates it first; only
     * message 1365 dismisses it.
     */
    private RequestLoadingDialog requestLoadingDialog;

    /**
     * The worker thread fills this list, and the adapter created on the main thread displays it.
     */
    private List<CommunityMainServiceList> mCommunityMainServiceLists4 = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_service);
        Eyes.translucentStatusBar(this, false);
        // Binding must follow setContentView so the ids resolve, and must precede the listener
        // below, which would otherwise get a null mIvBack.
        ButterKnife.bind(this);

        mIvBack.setOnClickListener(this);

        requestLoadingDialog = new RequestLoadingDialog(this, this);

        initView();

    }


    //子线程更新UI
    private Handler mHandler = new Handler() {
        // The no-argument Handler is created during field initialisation on the thread
        // constructing the activity, so handleMessage runs there and may touch views.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4372:
                    final CommunityMainServiceAdapter communityMainServiceAdapter = new CommunityMainServiceAdapter(CityServiceActivity.this, mCommunityMainServiceLists4);

                    // Four spans with vertical scrolling disabled means the 16 entries fill 4 rows
                    // of 4, and the RecyclerView never scrolls itself.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(CityServiceActivity.this, 4) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };

                    mRclvCityService.setLayoutManager(gridLayoutManager);
                    mRclvCityService.setAdapter(communityMainServiceAdapter);

                    break;
                // Dismisses the dialog shown in initView; any other message code falls through the
                // switch unhandled.
                case 1365:
                    requestLoadingDialog.dismiss();
                    break;
            }
        }
    };

    private void initView() {
        requestLoadingDialog.show();
        //子线程 执行的 耗时操作
        new Thread() {
            @Override
            public void run() {
                initViewCityService();
                mHandler.sendEmptyMessage(1365);
            }
        }.start();
    }

    private void initViewCityService() {

        // Each entry passes "4" first and its 1-based position as a string in fourth place, along
        // with an icon, a label and a web address. The order here is the order the entries appear
        // in the grid.
        mCommunityMainServiceLists4.add(new CommunityMainServiceList("4", R.drawable.icon_fw_city_1, "天气预报", "1", "https://www.tianqi.com/chinacity.html"));
        mCommunityMainServiceLists4.add(new CommunityMainServiceList("4", R.drawable.icon_fw_city_2, "航班预订", "2", "https://flight.qunar.com/"));
        mCommunityMainServiceLists4.add(new CommunityMainServiceList("4", R.drawable.icon_fw_city_3, "火车票务", "3", "https://train.qunar.com/"));
        mCommunityMainServiceLists4.add(new CommunityMainServiceList("4", R.drawable.icon_fw_city_4, "汽车票务", "4", "http://bus.ctrip.com/"));
        mCommunityMainServiceLists4.add(new CommunityMainServiceList("4", R.drawable.icon_fw_city_5, "公交巴士", "5", "https://m.8684.cn/bus_switch"));
        mCommunityMainServiceLists4.add(new CommunityMainServiceList("4", R.drawable.icon_fw_city_6, "地铁路线", "6", "https://m.8684.cn/bus_switch"));
        mCommunityMainServiceLists4.add(new CommunityMainServiceList("4", R.drawable.icon_fw_city_7, "车辆违章", "7", "https://m.weizhang8.cn/"));
        mCommunityMainServiceLists4.add(new CommunityMainServiceList("4", R.drawable.icon_fw_city_8, "社保查询", "8", "http://www.12333sb.com/"));
        mCommunityMainServiceLists4.add(new CommunityMainServiceList("4", R.drawable.icon_fw_city_9, "出行旅游", "9", "https://vacations.ctrip.com/"));
        mCommunityMainServiceLists4.add(new CommunityMainServiceList("4", R.drawable.icon_fw_city_10, "出行用车", "10", "https://car.ctrip.com/#ctm_ref=chp_var_txt"));
        mCommunityMainServiceLists4.add(new CommunityMainServiceList("4", R.drawable.icon_fw_city_11, "求职招聘", "11", "https://www.51job.com/?from=baidupz"));
        mCommunityMainServiceLists4.add(new CommunityMainServiceList("4", R.drawable.icon_fw_city_12, "汽车之家", "12", "https://www.autohome.com.cn/nanjing/"));
        mCommunityMainServiceLists4.add(new CommunityMainServiceList("4", R.drawable.icon_fw_city_13, "寄查快递", "13", "https://www.kuaidi100.com/?from=openv"));
        mCommunityMainServiceLists4.add(new CommunityMainServiceList("4", R.drawable.icon_fw_city_14, "平安车险", "14", "https://www.4008000000.com"));
        mCommunityMainServiceLists4.add(new CommunityMainServiceList("4", R.drawable.icon_fw_city_15, "彩票中心", "15", "https://caipiao.163.com/t"));
        mCommunityMainServiceLists4.add(new CommunityMainServiceList("4", R.drawable.icon_fw_city_16, "手机充值", "16", "https://market.m.taobao.com/apps/market/recharge/index.html"));
        // Posted only after all 16 entries are added, so the adapter sees the full list when it is
        // created.
        mHandler.sendEmptyMessage(4372);

    }

    @Override
    public void onClick(View v) {

        // Only the back icon is registered with this listener, so no other view reaches this
        // check.
        if (v == mIvBack) {
            this.finish();
        }

    }
}

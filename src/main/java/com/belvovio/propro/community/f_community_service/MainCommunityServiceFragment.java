/*
 * Shows a community service page: nine categories of service shortcuts, each laid out as a
 * non-scrolling four-column grid inside a scroll view, and a search box whose results come from a
 * local database table. Once the activity exists, initView starts a background thread. That thread
 * fills the nine category lists and posts one mHandler message per list, and the handler attaches
 * each list to its grid. The thread then rewrites the search table, attaches the search listeners,
 * closes the loading dialog and asks the presenter for the user's house list. Typing switches
 * between the category scroll view and the search grid, and a token failure reported by the
 * presenter exits.
 */
package com.belvovio.propro.community.f_community_service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.adapter.CommunityMainServiceAdapter;
import com.belvovio.propro.community.bean.CommunityMainServiceList;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.community.view.ClearEditText;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MainCommunityServiceFragment extends Fragment implements IDNotifyListener, MainCommunityServiceView {

    @Bind(R.id.et_search)
    ClearEditText mEtSearch;
    @Bind(R.id.rclv_mru)
    RecyclerView mRclvMru;
    @Bind(R.id.llay_mru)
    LinearLayout mLlayMru;
    @Bind(R.id.rclv_convenience_life)
    RecyclerView mRclvConvenienceLife;
    @Bind(R.id.rclv_plot_property)
    RecyclerView mRclvPlotProperty;
    @Bind(R.id.rclv_prepare_cost)
    RecyclerView mRclvPrepareCost;
    @Bind(R.id.rclv_city_service)
    RecyclerView mRclvCityService;
    @Bind(R.id.rclv_health)
    RecyclerView mRclvHealth;
    @Bind(R.id.rclv_intermediary)
    RecyclerView mRclvIntermediary;
    @Bind(R.id.rclv_food)
    RecyclerView mRclvFood;
    @Bind(R.id.rclv_tool)
    RecyclerView mRclvTool;
    @Bind(R.id.rclv_financial)
    RecyclerView mRclvFinancial;
    @Bind(R.id.rclv_search)
    RecyclerView mRclvSearch;
    @Bind(R.id.sv)
    ScrollView sv;


    /**
     * Lists 1 to 9 each back one category grid and are handed to it by messages 4369 to 4377 in
     * that order. They are filled on the background thread and live as long as the fragment rather
     * than its view, which is why initView clears them before refilling.
     */
    private List<CommunityMainServiceList> mCommunityMainServiceLists1 = new ArrayList<>();
    private List<CommunityMainServiceList> mCommunityMainServiceLists2 = new ArrayList<>();
    private List<CommunityMainServiceList> mCommunityMainServiceLists3 = new ArrayList<>();
    private List<CommunityMainServiceList> mCommunityMainServiceLists4 = new ArrayList<>();
    private List<CommunityMainServiceList> mCommunityMainServiceLists5 = new ArrayList<>();
    private List<CommunityMainServiceList> mCommunityMainServiceLists6 = new ArrayList<>();
    private List<CommunityMainServiceList> mCommunityMainServiceLists7 = new ArrayList<>();
    private List<CommunityMainServiceList> mCommunityMainServiceLists8 = new ArrayList<>();
    private List<CommunityMainServiceList> mCommunityMainServiceLists9 = new ArrayList<>();
    /**
     * Flat list of every category's entries, built by addServiceList and written to the search
     * table. It is never shown directly. queryData declares a local list with the same name that
     * hides this field.
     */
    private List<CommunityMainServiceList> mCommunityMainServiceLists = new ArrayList<>();
    /**
     * Shown at the start of initView and dismissed when message 1365 arrives, so it covers the
     * whole background load.
     */
    private RequestLoadingDialog requestLoadingDialog;
    private MainCommunityServicePresenter mMainCommunityServicePresenter;
    /**
     * Used only from the background thread in initView, to clear the search table and write it
     * again.
     */
    private MainServiceDatabaseManager mMainServiceDatabaseManager;
    /**
     * Read by queryData and hasData. initView assigns it before starting the thread, so it exists
     * by the time message 70041 attaches the listeners that query through it.
     */
    private MainServiceDatabaseHelper helper;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding here, before onActivityCreated starts the loading thread, means every view field
        // is set before any handler message touches the grids.
        View view = inflater.inflate(R.layout.fragment_main_community_service, container, false);
        ButterKnife.bind(this, view);
        setStatusBar();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The dialog and the presenter are created before initView because initView shows the
        // dialog at once, and message 1365 later uses both of them.
        super.onActivityCreated(savedInstanceState);
        // Registers this fragment with AppConstants as an IDNotifyListener, under the key
        // "MainCommunityServiceFragment".
        AppConstants.setNotifyListener("MainCommunityServiceFragment", this);
        requestLoadingDialog = new RequestLoadingDialog(getContext(), getActivity());
        mMainCommunityServicePresenter = new MainCommunityServicePresenter(getContext(), this);
        initView();
    }

    /**
     * Does nothing below API 23. With the default hooks (full screen false, black font true), it
     * sets the status bar colour to bg_withe and then requests a light status bar, passing false
     * as the full-screen flag.
     */
    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(getActivity());
            } else {
                StatusBarUtil.setStatusBarColor(getActivity(), getStatusBarColor());
            }
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtil.setLightStatusBar(getActivity(), true, isUseFullScreenMode());
            }
        }
    }

    /**
     * Created with the no-argument Handler constructor, so it uses the Looper of the thread that
     * builds the fragment. Messages posted from the loading thread therefore change views on that
     * thread. They are handled in the order sent: 4369 through 4377 during loading, then 70041,
     * then 1365.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 全部分类加载完成
                case 1365:
                    // 1365 is the last message the loading thread sends, so the dialog closes only
                    // after every grid has its adapter and the search listeners are in place. The
                    // presenter then receives the community token and user id read from
                    // AppConstants.
                    requestLoadingDialog.dismiss();
                    mMainCommunityServicePresenter.showMyHouseList(AppConstants.userToken_Community(getContext()), AppConstants.userId_Community(getContext()));
                    break;
                case 4369:
                    // Cases 4369 to 4377 differ only in which list goes to which grid: 4369 list 1
                    // to mRclvConvenienceLife, 4370 list 2 to mRclvPlotProperty, and so on up to
                    // 4377 list 9 to mRclvFinancial. The adapter gets the list object itself,
                    // which the loading thread finished filling just before posting this message.
                    final CommunityMainServiceAdapter mAdapter1 = new CommunityMainServiceAdapter(getContext(), mCommunityMainServiceLists1);
                    // Four columns, with vertical scrolling turned off, so the grid lays out all
                    // of its rows and the outer ScrollView does the scrolling. For example, list 1
                    // holds 10 items and gives three rows of 4, 4 and 2.
                    GridLayoutManager mLayoutManager1 = new GridLayoutManager(getContext(), 4) {

                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }

                    };
                    mRclvConvenienceLife.setLayoutManager(mLayoutManager1);
                    mRclvConvenienceLife.setAdapter(mAdapter1);
                    break;
                case 4370:
                    final CommunityMainServiceAdapter mAdapter2 = new CommunityMainServiceAdapter(getContext(), mCommunityMainServiceLists2);
                    GridLayoutManager mLayoutManager2 = new GridLayoutManager(getContext(), 4) {

                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }

                    };
                    mRclvPlotProperty.setLayoutManager(mLayoutManager2);
                    mRclvPlotProperty.setAdapter(mAdapter2);
                    break;
                case 4371:
                    final CommunityMainServiceAdapter mAdapter3 = new CommunityMainServiceAdapter(getContext(), mCommunityMainServiceLists3);
                    GridLayoutManager mLayoutManager3 = new GridLayoutManager(getContext(), 4) {

                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }

                    };
                    mRclvPrepareCost.setLayoutManager(mLayoutManager3);
                    mRclvPrepareCost.setAdapter(mAdapter3);
                    break;
                case 4372:
                    // List 4 holds 16 entries, which fill exactly four rows of four.
                    final CommunityMainServiceAdapter mAdapter4 = new CommunityMainServiceAdapter(getContext(), mCommunityMainServiceLists4);
                    GridLayoutManager mLayoutManager4 = new GridLayoutManager(getContext(), 4) {

                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }

                    };
                    mRclvCityService.setLayoutManager(mLayoutManager4);
                    mRclvCityService.setAdapter(mAdapter4);
                    break;
                case 4373:
                    final CommunityMainServiceAdapter mAdapter5 = new CommunityMainServiceAdapter(getContext(), mCommunityMainServiceLists5);
                    GridLayoutManager mLayoutManager5 = new GridLayoutManager(getContext(), 4) {

                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }

                    };
                    mRclvHealth.setLayoutManager(mLayoutManager5);
                    mRclvHealth.setAdapter(mAdapter5);
                    break;
                case 4374:
                    final CommunityMainServiceAdapter mAdapter6 = new CommunityMainServiceAdapter(getContext(), mCommunityMainServiceLists6);
                    GridLayoutManager mLayoutManager6 = new GridLayoutManager(getContext(), 4) {

                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }

                    };
                    mRclvIntermediary.setLayoutManager(mLayoutManager6);
                    mRclvIntermediary.setAdapter(mAdapter6);
                    break;
                case 4375:
                    final CommunityMainServiceAdapter mAdapter7 = new CommunityMainServiceAdapter(getContext(), mCommunityMainServiceLists7);
                    GridLayoutManager mLayoutManager7 = new GridLayoutManager(getContext(), 4) {

                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }

                    };
                    mRclvFood.setLayoutManager(mLayoutManager7);
                    mRclvFood.setAdapter(mAdapter7);
                    break;
                case 4376:
                    final CommunityMainServiceAdapter mAdapter8 = new CommunityMainServiceAdapter(getContext(), mCommunityMainServiceLists8);
                    GridLayoutManager mLayoutManager8 = new GridLayoutManager(getContext(), 4) {

                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }

                    };
                    mRclvTool.setLayoutManager(mLayoutManager8);
                    mRclvTool.setAdapter(mAdapter8);
                    break;
                case 4377:
                    // List 9 holds 2 entries, so this grid shows a single row with two empty
                    // columns.
                    final CommunityMainServiceAdapter mAdapter9 = new CommunityMainServiceAdapter(getContext(), mCommunityMainServiceLists9);
                    GridLayoutManager mLayoutManager9 = new GridLayoutManager(getContext(), 4) {

                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }

                    };
                    mRclvFinancial.setLayoutManager(mLayoutManager9);
                    mRclvFinancial.setAdapter(mAdapter9);
                    break;
                // search() runs only here, once per initView, after the loading thread has written
                // the search table.
                case 70041:
                    search();
                    break;
            }
        }
    };

    /**
     * 搜索功能
     */
    private void search() {

        // Reacts only to the ACTION_DOWN of Enter. If the text, after trimming, is empty, it shows
        // a toast and switches back to the category view. Non-empty text does nothing here,
        // because results already refresh on every edit. Returning false leaves the key to the
        // EditText's own handling.
        mEtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (mEtSearch.getText().toString().trim().equals("")) {
                        ToastUtil.showToast(getContext(), "请输入您想要搜索的内容");
                        mRclvSearch.setVisibility(View.GONE);
                        sv.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
        });
//       监听输入
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The raw text is used without trimming, so leading or trailing spaces become part
                // of the LIKE pattern and of the exact comparison.
                String mString_In = mEtSearch.getText().toString();
                queryData(mString_In);
                if (hasData(mString_In)) {
                    mRclvSearch.setVisibility(View.GONE);
                    sv.setVisibility(View.VISIBLE);
                } else {
                    mRclvSearch.setVisibility(View.VISIBLE);
                    sv.setVisibility(View.GONE);
                }
                // Empty text overrides whatever the hasData branch chose: queryData("") has
                // matched every row, but the category view is restored and the soft keyboard
                // hidden.
                if (mString_In.equals("")) {
                    mRclvSearch.setVisibility(View.GONE);
                    sv.setVisibility(View.VISIBLE);
                    //得到InputMethodManager的实例
                    View view = getActivity().getWindow().peekDecorView();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // HIDE_NOT_ALWAYS hides the keyboard unless the user opened it explicitly.
                        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    }
                }
            }
        });
    }

    /**
     * 数据更新
     */
    private void queryData(String tempKeyWord) {
        // 模糊搜索
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                // 执行模糊查询语句
                "SELECT * FROM service WHERE name LIKE ?",
                new String[] { "%" + tempKeyWord + "%" });
        // The query above wraps the keyword as "%keyword%", so any name containing it matches. For
        // example, "费" matches 物业费, 停车费, 水费, 电费, 燃气费, 暖气费 and 宽带费. A % or _ typed by the user acts
        // as a wildcard, and an empty keyword matches every row with a non-null name.
        List<CommunityMainServiceList> mCommunityMainServiceLists = new ArrayList<>();
        // Each row becomes one item through the five-argument constructor, reading the type, imgR,
        // name, serviceId and url columns by name. getColumnIndex returns -1 for a column the
        // table lacks.
        while (cursor.moveToNext()) {
            // 把获取到的数据填充到列表中
            CommunityMainServiceList mCommunityMainServiceList = new CommunityMainServiceList(
                    cursor.getString(cursor.getColumnIndex("type")),
                    cursor.getInt(cursor.getColumnIndex("imgR")),
                    cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getString(cursor.getColumnIndex("serviceId")),
                    cursor.getString(cursor.getColumnIndex("url"))
            );
            mCommunityMainServiceLists.add(mCommunityMainServiceList);
        }
        // A new adapter and layout manager are set on each call. Unlike the category grids, this
        // manager keeps vertical scrolling, so the search grid scrolls on its own.
        CommunityMainServiceAdapter mAdapter = new CommunityMainServiceAdapter(getContext(),mCommunityMainServiceLists);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 4);
        mRclvSearch.setLayoutManager(mLayoutManager);
        mRclvSearch.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // The rows have already been copied into item objects, so closing the cursor here does not
        // affect what the adapter shows.
        cursor.close();
    }

    /**
     * Returns true only when at least one row has a name exactly equal to the argument. SQLite's
     * default comparison for = is case-sensitive, so "ip查询" does not match "IP查询". The finally
     * block closes the cursor even though the method returns from inside the try.
     */
    private boolean hasData(String tempName) {
        // 从service表中查询name=tempName的记录
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT * FROM service where name =?", new String[] { tempName });
        // 判断是否有下一个
        try {
            return cursor.moveToNext();
        } finally {
            cursor.close();
        }
    }

    private void initView() {
        // Shown on the calling thread before any loading starts. Only message 1365 dismisses it.
        requestLoadingDialog.show();
        // Both database objects are created here on the calling thread, before the loading thread
        // starts and before search() can query through helper.
        mMainServiceDatabaseManager = new MainServiceDatabaseManager(getContext());
        helper = new MainServiceDatabaseHelper(getContext());
        // The lists survive a destroyed and recreated view. Without these clears, a second
        // initView would add every entry again and the grids would show duplicates.
        mCommunityMainServiceLists1.clear();
        mCommunityMainServiceLists2.clear();
        mCommunityMainServiceLists3.clear();
        mCommunityMainServiceLists4.clear();
        mCommunityMainServiceLists5.clear();
        mCommunityMainServiceLists6.clear();
        mCommunityMainServiceLists7.clear();
        mCommunityMainServiceLists8.clear();
        mCommunityMainServiceLists9.clear();
        mCommunityMainServiceLists.clear();
        // Everything from here to the final message runs off the main thread. Each initView method
        // appends to its own list and posts its message only when that list is complete.
        new Thread() {
            @Override
            public void run() {
                initViewMRU();
                initViewConvenienceLife();
                initViewPlotProperty();
                initViewPrepareCost();
                initViewCityService();
                initViewHealth();
                initViewIntermediary();
                initViewFood();
                initViewTool();
                initViewFinancial();
                // The search table is refilled before its listeners are attached.
                mMainServiceDatabaseManager.clearCommunitySrvice();
                addServiceList();
                // 70041 goes before 1365, so the search listeners are attached before the dialog
                // is dismissed and the house list is requested.
                mHandler.sendEmptyMessage(70041);
                mHandler.sendEmptyMessage(1365);
            }
        }.start();
    }

    /**
     * 最近
     */
    private void initViewMRU() {

    }

    /*便民生活*/
    private void initViewConvenienceLife() {
        // Entries use the four-argument constructor, without a link. The first argument is the
        // category type shared by the whole list. The last is a serviceId that is unique only
        // within its category, so ("1","1") and ("2","1") are different entries.
        mCommunityMainServiceLists1.add(new CommunityMainServiceList("1", R.drawable.icon_fw_convenience_1, "家政保洁", "1"));
        mCommunityMainServiceLists1.add(new CommunityMainServiceList("1", R.drawable.icon_fw_convenience_2, "家电维修", "2"));
        mCommunityMainServiceLists1.add(new CommunityMainServiceList("1", R.drawable.icon_fw_convenience_3, "衣物护理", "3"));
        mCommunityMainServiceLists1.add(new CommunityMainServiceList("1", R.drawable.icon_fw_convenience_4, "餐饮美食", "4"));
        mCommunityMainServiceLists1.add(new CommunityMainServiceList("1", R.drawable.icon_fw_convenience_5, "开锁换锁", "5"));
        mCommunityMainServiceLists1.add(new CommunityMainServiceList("1", R.drawable.icon_fw_convenience_6, "房屋维修", "6"));
        mCommunityMainServiceLists1.add(new CommunityMainServiceList("1", R.drawable.icon_fw_convenience_7, "汽车美容", "7"));
        mCommunityMainServiceLists1.add(new CommunityMainServiceList("1", R.drawable.icon_fw_convenience_8, "婚礼策划", "8"));
        mCommunityMainServiceLists1.add(new CommunityMainServiceList("1", R.drawable.icon_fw_convenience_9, "美容美发", "9"));
        mCommunityMainServiceLists1.add(new CommunityMainServiceList("1", R.drawable.icon_fw_convenience_10, "便民超市", "10"));
        // Posted only after all ten adds, so the adapter built in case 4369 sees the complete
        // list.
        mHandler.sendEmptyMessage(4369);
    }

    /*小区物业*/
    private void initViewPlotProperty() {
        // Seven entries, which lay out as two rows of 4 and 3 in the four-column grid.
        mCommunityMainServiceLists2.add(new CommunityMainServiceList("2", R.drawable.icon_fw_property_1, "公告通知", "1"));
        mCommunityMainServiceLists2.add(new CommunityMainServiceList("2", R.drawable.icon_fw_property_2, "热点新闻", "2"));
        mCommunityMainServiceLists2.add(new CommunityMainServiceList("2", R.drawable.icon_fw_property_3, "报事报修", "3"));
        mCommunityMainServiceLists2.add(new CommunityMainServiceList("2", R.drawable.icon_fw_property_4, "投诉建议", "4"));
        mCommunityMainServiceLists2.add(new CommunityMainServiceList("2", R.drawable.icon_fw_property_5, "呼叫物业", "5"));
        mCommunityMainServiceLists2.add(new CommunityMainServiceList("2", R.drawable.icon_fw_property_6, "便民电话", "6"));
        mCommunityMainServiceLists2.add(new CommunityMainServiceList("2", R.drawable.icon_fw_property_7, "装修申请", "7"));
        mHandler.sendEmptyMessage(4370);
    }

    /*生活缴费*/
    private void initViewPrepareCost() {
        // Eight entries fill exactly two rows.
        mCommunityMainServiceLists3.add(new CommunityMainServiceList("3", R.drawable.icon_fw_payment_1, "物业费", "1"));
        mCommunityMainServiceLists3.add(new CommunityMainServiceList("3", R.drawable.icon_fw_payment_2, "停车费", "2"));
        mCommunityMainServiceLists3.add(new CommunityMainServiceList("3", R.drawable.icon_fw_payment_3, "水费", "3"));
        mCommunityMainServiceLists3.add(new CommunityMainServiceList("3", R.drawable.icon_fw_payment_4, "电费", "4"));
        mCommunityMainServiceLists3.add(new CommunityMainServiceList("3", R.drawable.icon_fw_payment_5, "燃气费", "5"));
        mCommunityMainServiceLists3.add(new CommunityMainServiceList("3", R.drawable.icon_fw_payment_6, "暖气费", "6"));
        mCommunityMainServiceLists3.add(new CommunityMainServiceList("3", R.drawable.icon_fw_payment_7, "宽带费", "7"));
        mCommunityMainServiceLists3.add(new CommunityMainServiceList("3", R.drawable.icon_fw_payment_8, "有线电视", "8"));
        mHandler.sendEmptyMessage(4371);
    }

    /*城市服务*/
    private void initViewCityService() {
        // This category uses the five-argument constructor. Each entry carries a web link as its
        // last argument, unlike categories 1, 2, 3 and 5.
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
        mHandler.sendEmptyMessage(4372);
    }

    /*医疗健康*/
    private void initViewHealth() {
        // Nine entries give three rows, the last holding a single item.
        mCommunityMainServiceLists5.add(new CommunityMainServiceList("5", R.drawable.icon_fw_health_1, "馨院公示", "1"));
        mCommunityMainServiceLists5.add(new CommunityMainServiceList("5", R.drawable.icon_fw_health_2, "健康档案", "2"));
        mCommunityMainServiceLists5.add(new CommunityMainServiceList("5", R.drawable.icon_fw_health_3, "近期活动", "3"));
        mCommunityMainServiceLists5.add(new CommunityMainServiceList("5", R.drawable.icon_fw_health_4, "养生食疗", "4"));
        mCommunityMainServiceLists5.add(new CommunityMainServiceList("5", R.drawable.icon_fw_health_5, "馨院日历", "5"));
        mCommunityMainServiceLists5.add(new CommunityMainServiceList("5", R.drawable.icon_fw_health_6, "服务预约", "6"));
        mCommunityMainServiceLists5.add(new CommunityMainServiceList("5", R.drawable.icon_fw_health_7, "关爱家人", "7"));
        mCommunityMainServiceLists5.add(new CommunityMainServiceList("5", R.drawable.icon_fw_health_8, "健康商城", "8"));
        mCommunityMainServiceLists5.add(new CommunityMainServiceList("5", R.drawable.icon_fw_health_9, "智能养老", "9"));
        mHandler.sendEmptyMessage(4373);
    }

    /*中介服务*/
    private void initViewIntermediary() {
        // Four entries, each with a link, make one full row.
        mCommunityMainServiceLists6.add(new CommunityMainServiceList("6", R.drawable.icon_fw_intermediary_1, "房多多", "1", "https://shanghai.fangdd.com/"));
        mCommunityMainServiceLists6.add(new CommunityMainServiceList("6", R.drawable.icon_fw_intermediary_2, "我爱我家", "2", "https://sh.5i5j.com"));
        mCommunityMainServiceLists6.add(new CommunityMainServiceList("6", R.drawable.icon_fw_intermediary_3, "安居客", "3", "https://nanjing.anjuke.com"));
        mCommunityMainServiceLists6.add(new CommunityMainServiceList("6", R.drawable.icon_fw_intermediary_4, "爱屋及乌", "4", "https://www.iwjw.com/"));
        mHandler.sendEmptyMessage(4374);
    }

    /*美食外卖*/
    private void initViewFood() {
        // Six entries, each with a link: one full row and one row of two.
        mCommunityMainServiceLists7.add(new CommunityMainServiceList("7", R.drawable.icon_fw_food_1, "大众点评", "1", "https://takeaway.dianping.com/waimai/wxwallet/home?from=m_nav_5_waimai"));
        mCommunityMainServiceLists7.add(new CommunityMainServiceList("7", R.drawable.icon_fw_food_2, "美团外卖", "2", "https://waimai.meituan.com"));
        mCommunityMainServiceLists7.add(new CommunityMainServiceList("7", R.drawable.icon_fw_food_3, "饿了么", "3", "https://www.ele.me/home/"));
        mCommunityMainServiceLists7.add(new CommunityMainServiceList("7", R.drawable.icon_fw_food_4, "百度外卖", "4", "https://waimai.baidu.com/"));
        mCommunityMainServiceLists7.add(new CommunityMainServiceList("7", R.drawable.icon_fw_food_5, "麦乐送", "5", "https://www.4008-517-517.cn/cn/"));
        mCommunityMainServiceLists7.add(new CommunityMainServiceList("7", R.drawable.icon_fw_food_6, "KFC宅急送", "6", "https://www.4008823823.com.cn/kfcios/Html/index.html"));
        mHandler.sendEmptyMessage(4375);
    }

    /*便捷工具*/
    private void initViewTool() {
        // Six entries, each with a link, laid out like the food category.
        mCommunityMainServiceLists8.add(new CommunityMainServiceList("8", R.drawable.icon_fw_tool_1, "万年历", "1", "http://www.8684.cn/wnl"));
        mCommunityMainServiceLists8.add(new CommunityMainServiceList("8", R.drawable.icon_fw_tool_2, "邮编查询", "2", "http://post.8684.cn/"));
        mCommunityMainServiceLists8.add(new CommunityMainServiceList("8", R.drawable.icon_fw_tool_3, "区号查询", "3", "http://www.8684.cn/code"));
        mCommunityMainServiceLists8.add(new CommunityMainServiceList("8", R.drawable.icon_fw_tool_4, "手机号查询", "4", "http://www.8684.cn/sj"));
        mCommunityMainServiceLists8.add(new CommunityMainServiceList("8", R.drawable.icon_fw_tool_5, "IP查询", "5", "http://www.8684.cn/ip"));
        mCommunityMainServiceLists8.add(new CommunityMainServiceList("8", R.drawable.icon_fw_tool_6, "身份证查询", "6", "http://id.8684.cn/"));
        mHandler.sendEmptyMessage(4376);
    }

    /*理财*/
    private void initViewFinancial() {
        // Two entries with links, posted as message 4377, the last of the category messages.
        mCommunityMainServiceLists9.add(new CommunityMainServiceList("9", R.drawable.icon_fw_financial_1, "陆金所", "1", "https://www.lu.com"));
        mCommunityMainServiceLists9.add(new CommunityMainServiceList("9", R.drawable.icon_fw_financial_2, "民金所", "2", "https://www.mjsfax.com/"));
        mHandler.sendEmptyMessage(4377);
    }


    /**
     * Builds one flat list covering all nine categories with the five-argument constructor.
     * Categories 1, 2, 3 and 5 carry an empty link, and the others repeat the links their grid
     * lists use. Within the table, each entry is identified by its type and serviceId pair. The
     * search reads names from what addService stores here, not from the grid lists.
     */
    private void addServiceList() {
        mCommunityMainServiceLists.add(new CommunityMainServiceList("1", R.drawable.icon_fw_convenience_1, "家政保洁", "1", ""));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("1", R.drawable.icon_fw_convenience_2, "家电维修", "2", ""));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("1", R.drawable.icon_fw_convenience_3, "衣物护理", "3", ""));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("1", R.drawable.icon_fw_convenience_4, "餐饮美食", "4", ""));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("1", R.drawable.icon_fw_convenience_5, "开锁换锁", "5", ""));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("1", R.drawable.icon_fw_convenience_6, "房屋维修", "6", ""));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("1", R.drawable.icon_fw_convenience_7, "汽车美容", "7", ""));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("1", R.drawable.icon_fw_convenience_8, "婚礼策划", "8", ""));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("1", R.drawable.icon_fw_convenience_9, "美容美发", "9", ""));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("1", R.drawable.icon_fw_convenience_10, "便民超市", "10", ""));
//                小区物业
        mCommunityMainServiceLists.add(new CommunityMainServiceList("2", R.drawable.icon_fw_property_1, "公告通知", "1", ""));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("2", R.drawable.icon_fw_property_2, "热点新闻", "2", ""));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("2", R.drawable.icon_fw_property_3, "报事报修", "3", ""));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("2", R.drawable.icon_fw_property_4, "投诉举报", "4", ""));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("2", R.drawable.icon_fw_property_5, "呼叫物业", "5", ""));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("2", R.drawable.icon_fw_property_6, "便民电话", "6", ""));
//                生活缴费
        mCommunityMainServiceLists.add(new CommunityMainServiceList("3", R.drawable.icon_fw_payment_1, "物业费", "1", ""));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("3", R.drawable.icon_fw_payment_2, "停车费", "2", ""));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("3", R.drawable.icon_fw_payment_3, "水费", "3", ""));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("3", R.drawable.icon_fw_payment_4, "电费", "4", ""));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("3", R.drawable.icon_fw_payment_5, "燃气费", "5", ""));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("3", R.drawable.icon_fw_payment_6, "暖气费", "6", ""));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("3", R.drawable.icon_fw_payment_7, "宽带费", "7", ""));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("3", R.drawable.icon_fw_payment_8, "有线电视", "8", ""));
//                城市服务
        mCommunityMainServiceLists.add(new CommunityMainServiceList("4", R.drawable.icon_fw_city_1, "天气预报", "1", "https://www.tianqi.com/chinacity.html"));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("4", R.drawable.icon_fw_city_2, "航班预订", "2", "https://flight.qunar.com/"));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("4", R.drawable.icon_fw_city_3, "火车票务", "3", "https://train.qunar.com/"));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("4", R.drawable.icon_fw_city_4, "汽车票务", "4", "http://bus.ctrip.com/"));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("4", R.drawable.icon_fw_city_5, "公交巴士", "5", "https://m.8684.cn/bus_switch"));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("4", R.drawable.icon_fw_city_6, "地铁路线", "6", "https://m.8684.cn/bus_switch"));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("4", R.drawable.icon_fw_city_7, "车辆违章", "7", "https://m.weizhang8.cn/"));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("4", R.drawable.icon_fw_city_8, "社保查询", "8", "http://www.12333sb.com/"));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("4", R.drawable.icon_fw_city_9, "出行旅游", "9", "https://vacations.ctrip.com/"));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("4", R.drawable.icon_fw_city_10, "出行用车", "10", "https://car.ctrip.com/#ctm_ref=chp_var_txt"));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("4", R.drawable.icon_fw_city_11, "求职招聘", "11", "https://www.51job.com/?from=baidupz"));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("4", R.drawable.icon_fw_city_12, "汽车之家", "12", "https://www.autohome.com.cn/nanjing/"));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("4", R.drawable.icon_fw_city_13, "寄查快递", "13", "https://www.kuaidi100.com/?from=openv"));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("4", R.drawable.icon_fw_city_14, "平安车险", "14", "https://www.4008000000.com"));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("4", R.drawable.icon_fw_city_15, "彩票中心", "15", "https://caipiao.163.com/t"));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("4", R.drawable.icon_fw_city_16, "手机充值", "16", "https://market.m.taobao.com/apps/market/recharge/index.html"));
//                 /*医疗健康*/
        mCommunityMainServiceLists.add(new CommunityMainServiceList("5", R.drawable.icon_fw_health_1, "馨院公示", "1", ""));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("5", R.drawable.icon_fw_health_2, "健康档案", "2", ""));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("5", R.drawable.icon_fw_health_3, "近期活动", "3", ""));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("5", R.drawable.icon_fw_health_4, "养生食疗", "4", ""));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("5", R.drawable.icon_fw_health_5, "馨院日历", "5", ""));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("5", R.drawable.icon_fw_health_6, "服务预约", "6", ""));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("5", R.drawable.icon_fw_health_7, "关爱家人", "7", ""));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("5", R.drawable.icon_fw_health_8, "健康商城", "8", ""));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("5", R.drawable.icon_fw_health_9, "智能养老", "9", ""));
//                /*中介服务*/
        mCommunityMainServiceLists.add(new CommunityMainServiceList("6", R.drawable.icon_fw_intermediary_1, "房多多", "1", "https://shanghai.fangdd.com/"));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("6", R.drawable.icon_fw_intermediary_2, "我爱我家", "2", "https://sh.5i5j.com"));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("6", R.drawable.icon_fw_intermediary_3, "安居客", "3", "https://nanjing.anjuke.com"));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("6", R.drawable.icon_fw_intermediary_4, "爱屋及乌", "4", "https://www.iwjw.com/"));
//                 /*美食外卖*/
        mCommunityMainServiceLists.add(new CommunityMainServiceList("7", R.drawable.icon_fw_food_1, "大众点评", "1", "https://takeaway.dianping.com/waimai/wxwallet/home?from=m_nav_5_waimai"));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("7", R.drawable.icon_fw_food_2, "美团外卖", "2", "https://waimai.meituan.com"));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("7", R.drawable.icon_fw_food_3, "饿了么", "3", "https://www.ele.me/home/"));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("7", R.drawable.icon_fw_food_4, "百度外卖", "4", "https://waimai.baidu.com/"));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("7", R.drawable.icon_fw_food_5, "麦乐送", "5", "https://www.4008-517-517.cn/cn/"));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("7", R.drawable.icon_fw_food_6, "KFC宅急送", "6", "https://www.4008823823.com.cn/kfcios/Html/index.html"));
//                /*便捷工具*/
        mCommunityMainServiceLists.add(new CommunityMainServiceList("8", R.drawable.icon_fw_tool_1, "万年历", "1", "http://www.8684.cn/wnl"));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("8", R.drawable.icon_fw_tool_2, "邮编查询", "2", "http://post.8684.cn/"));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("8", R.drawable.icon_fw_tool_3, "区号查询", "3", "http://www.8684.cn/code"));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("8", R.drawable.icon_fw_tool_4, "手机号查询", "4", "http://www.8684.cn/sj"));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("8", R.drawable.icon_fw_tool_5, "IP查询", "5", "http://www.8684.cn/ip"));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("8", R.drawable.icon_fw_tool_6, "身份证查询", "6", "http://id.8684.cn/"));
//                /*理财*/
        mCommunityMainServiceLists.add(new CommunityMainServiceList("9", R.drawable.icon_fw_financial_1, "陆金所", "1", "https://www.lu.com"));
        mCommunityMainServiceLists.add(new CommunityMainServiceList("9", R.drawable.icon_fw_financial_2, "民金所", "2", "https://www.mjsfax.com/"));
        // Runs on the loading thread, right after the table clear in initView and before message
        // 70041 is sent.
        mMainServiceDatabaseManager.addService(mCommunityMainServiceLists);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the generated unbind. The fragment and its lists
        // remain, so a later onActivityCreated rebuilds everything through initView.
        ButterKnife.unbind(this);
    }

    @Override
    public void getDate(String type, Object data) {
        // Only "loginSuccess" is recognised, and it does nothing. Any other type falls through
        // silently, and a null type throws NullPointerException in the String switch.
        switch (type) {
            case "loginSuccess":
                break;
        }
    }

    /**
     * 用户令牌过期，需重新登陆
     */
    @Override
    public void failureToken(String msg) {
        // The toast shows the message passed in, and ExitUtil.exit then receives the context and
        // the activity.
        ToastUtil.showToast(getContext(), msg);
        ExitUtil.exit(getContext(), getActivity());
    }

    @Override
    public void success() {

    }

    @Override
    public void failed(String msg) {

    }

    /**
     * Read by setStatusBar when full-screen mode is off. A subclass can override it to choose
     * another colour resource.
     */
    protected int getStatusBarColor() {
        return R.color.bg_withe;
    }

    /**
     * Makes setStatusBar request a light status bar, with dark icons.
     */
    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    /**
     * When overridden to return true, setStatusBar makes the bar transparent instead of colouring
     * it.
     */
    protected boolean isUseFullScreenMode() {
        return false;
    }

}

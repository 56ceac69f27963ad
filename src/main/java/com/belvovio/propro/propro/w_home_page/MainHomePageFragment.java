/*
 * Shows the home dashboard: four views open other screens, and a tabbed ViewPager fills with chart
 * pages as MainHomePagePresenter reports data. onActivityCreated starts the nine-box request and a
 * sign-in status query. The nine-box result, success or failure, then triggers the index-data
 * request, whose response adds pages through PicData, PicData2 and BarData in that order. Each
 * data callback appends a page to the shared mFragments list and rebuilds the adapter from the
 * whole list, so tab order follows callback order. Sign status is saved to SharedPreferences, and
 * a token failure shows a toast and calls ExitUtil.exit.
 */
package com.belvovio.propro.propro.w_home_page;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.adapter.VpFragmentAdapter;
import com.belvovio.propro.propro.w_home_page.new_sign_in.SignActivity;
import com.belvovio.propro.propro.w_home_page.notice.NoticeListActivity;
import com.belvovio.propro.propro.w_home_page.vp.Vp1Fragment;
import com.belvovio.propro.propro.w_home_page.vp.Vp2Fragment;
import com.belvovio.propro.propro.w_home_page.vp.Vp3Fragment;
import com.belvovio.propro.propro.w_home_page.vp.VpFragment;
import com.belvovio.propro.propro.w_home_page.vp.VpNineBoxFragment;
import com.belvovio.propro.propro.w_home_page.work_order.WorkOrderActivity;
import com.belvovio.propro.propro.w_home_page.zxing.android.CaptureActivity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

import java.util.ArrayList;

public class MainHomePageFragment extends Fragment implements MainHomePageView, View.OnClickListener {
    @Bind(R.id.bt_sign_in)
    Button mBtSignIn;
    @Bind(R.id.bt_work_order)
    Button mBtWorkOrder;
    @Bind(R.id.bt_notice)
    Button mBtNotice;
    @Bind(R.id.tablayout)
    TabLayout mTablayout;
    @Bind(R.id.vp)
    ViewPager mVp;
    @Bind(R.id.iv_qr)
    ImageView mIvQr;
    private VpFragmentAdapter mVpFragmentAdapter;
    /**
     * Pages accumulate across callbacks and nothing here removes them, so each rebuilt adapter
     * shows every page added so far.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Handed to each new adapter together with mFragments. There are four titles, the same count
     * as the pages added when the nine-box and index requests both succeed.
     */
    private String[] mTitles = new String[]{"总体概况", "工单来源", "工单数量", "工单处理"};
    private MainHomePagePresenter mMainHomePagePresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_homepage, container, false);
        // Binding must happen before onActivityCreated uses the @Bind fields; the generated
        // ViewBinder fills them here.
        ButterKnife.bind(this, view);
        Eyes.translucentStatusBar(getActivity(), false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBtSignIn.setOnClickListener(this);
        mBtWorkOrder.setOnClickListener(this);
        mBtNotice.setOnClickListener(this);
        mIvQr.setOnClickListener(this);
        // The presenter is created after the views are bound, and only the nine-box request is
        // started directly; showIndexData waits for that request's result.
        mMainHomePagePresenter = new MainHomePagePresenter(this, getContext());
        mMainHomePagePresenter.mainNineBox(AppConstants.userToken(getContext()));
        // SignQuery is static and takes this fragment as its SignQueryView, so its result arrives
        // at signQuerySuccess or signQueryFailed independently of the page requests.
        MainHomePagePresenter.SignQuery(this, getContext(), AppConstants.userToken(getContext()));
    }

    @Override
    public void onClick(View v) {
        // The clicked view is matched by identity against the bound fields; a click from any other
        // view does nothing.
        if (v == mBtSignIn) {
            startActivity(new Intent(getActivity(), SignActivity.class));
        } else if (v == mBtWorkOrder) {
            startActivity(new Intent(getActivity(), WorkOrderActivity.class));
        } else if (v == mBtNotice) {
            startActivity(new Intent(getActivity(), NoticeListActivity.class));
        } else if (v == mIvQr) {
            startActivity(new Intent(getActivity(), CaptureActivity.class));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields through the ViewBinder's unbind. Callbacks that touch mVp or
        // mTablayout need the view to still exist.
        ButterKnife.unbind(this);
    }

    @Override
    public void failed(String message) {
        ToastUtil.showToast(getContext(), message);
    }


    @Override
    public void success() {
    }

    @Override
    public void DiplData(String number1, String number2, String s3, String s4, String s5, String s6) {
        // Passes the six strings to a VpFragment under the keys s1 to s6 and adds it as the next
        // tab.
        VpFragment vpFragment = new VpFragment();
        mFragments.add(vpFragment);
        Bundle bundle = new Bundle();
        bundle.putString("s1", number1);
        bundle.putString("s2", number2);
        bundle.putString("s3", s3);
        bundle.putString("s4", s4);
        bundle.putString("s5", s5);
        bundle.putString("s6", s6);
        vpFragment.setArguments(bundle);
        // The adapter is rebuilt with the activity's support fragment manager and the full list,
        // and setupWithViewPager re-reads it so the tab strip matches the new page count.
        mVpFragmentAdapter = new VpFragmentAdapter(getActivity().getSupportFragmentManager(), getContext(), mFragments, mTitles);
        mVp.setAdapter(mVpFragmentAdapter);
        mTablayout.setupWithViewPager(mVp);
    }

    @Override
    public void mainNineBoxSuccess(String result) {
        // Adds the nine-box page, carrying the raw JSON array text under the key data. It then
        // starts the index request, so the index pages follow this one.
        VpNineBoxFragment vpNineBoxFragment = new VpNineBoxFragment();
        mFragments.add(vpNineBoxFragment);
        Bundle bundle = new Bundle();
        bundle.putString("data", result);
        vpNineBoxFragment.setArguments(bundle);
        mVpFragmentAdapter = new VpFragmentAdapter(getActivity().getSupportFragmentManager(), getContext(), mFragments, mTitles);
        mVp.setAdapter(mVpFragmentAdapter);
        mTablayout.setupWithViewPager(mVp);
        mMainHomePagePresenter.showIndexData(AppConstants.userToken(getContext()));
    }

    @Override
    public void mainNineBoxFailed(String message) {
        ToastUtil.showToast(getContext(), message);
        // Index data is still requested after a nine-box failure, so the tabs then hold at most
        // the three index pages.
        mMainHomePagePresenter.showIndexData(AppConstants.userToken(getContext()));
    }

    @Override
    public void PicData(String string1, String string2) {
        // The _1 and _2 values from the presenter are stored under the same keys for Vp2Fragment.
        Vp2Fragment vpFragment = new Vp2Fragment();
        mFragments.add(vpFragment);
        Bundle bundle = new Bundle();
        bundle.putString("_1", string1);
        bundle.putString("_2", string2);
        vpFragment.setArguments(bundle);
        mVpFragmentAdapter = new VpFragmentAdapter(getActivity().getSupportFragmentManager(), getContext(), mFragments, mTitles);
        mVp.setAdapter(mVpFragmentAdapter);
        mTablayout.setupWithViewPager(mVp);
    }

    @Override
    public void PicData2(String noHandleOrderCount, String alreadyHandleOrderCount) {
        // Added right after PicData within the same index response; both counts stay strings.
        Vp3Fragment vpFragment = new Vp3Fragment();
        mFragments.add(vpFragment);
        Bundle bundle = new Bundle();
        bundle.putString("noHandleOrderCount", noHandleOrderCount);
        bundle.putString("alreadyHandleOrderCount", alreadyHandleOrderCount);
        vpFragment.setArguments(bundle);
        mVpFragmentAdapter = new VpFragmentAdapter(getActivity().getSupportFragmentManager(), getContext(), mFragments, mTitles);
        mVp.setAdapter(mVpFragmentAdapter);
        mTablayout.setupWithViewPager(mVp);
    }

    @Override
    public void BarData(ArrayList<String> mAlreadyHandleCounts, ArrayList<String> mNoHandleCounts, ArrayList<String> mCompletePros, ArrayList<String> mLast6Months) {
        // The four lists are the presenter's fields, which it clears and refills on each index
        // response.
        Vp1Fragment vpFragment = new Vp1Fragment();
        mFragments.add(vpFragment);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("mAlreadyHandleCounts", mAlreadyHandleCounts);
        bundle.putStringArrayList("mNoHandleCounts", mNoHandleCounts);
        bundle.putStringArrayList("mCompletePros", mCompletePros);
        bundle.putStringArrayList("mLast6Months", mLast6Months);
        vpFragment.setArguments(bundle);
        mVpFragmentAdapter = new VpFragmentAdapter(getActivity().getSupportFragmentManager(), getContext(), mFragments, mTitles);
        mVp.setAdapter(mVpFragmentAdapter);
        mTablayout.setupWithViewPager(mVp);
    }

    @Override
    public void signQuerySuccess(String state, String name, String id) {
        // SignQuery sends status 0, 1 or 2, with location text in the form district/name and the
        // location id. For status 0, the location and id are empty strings. apply writes
        // asynchronously.
        SharedPreferences userInfo = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userInfo.edit();
        edit.putString("signStatus", state);
        edit.putString("signLocation", name);
        edit.putString("signId", id);
        edit.apply();
    }

    @Override
    public void signQueryFailed(String message) {
        ToastUtil.showToast(getContext(), message);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void start() {

    }

    @Override
    public void failureToken(String message) {
        // Reached from any of the three presenter requests on a 403 code. It shows the server's
        // message, then hands the context and activity to ExitUtil.exit.
        ToastUtil.showToast(getContext(), message);
        ExitUtil.exit(getContext(), getActivity());
    }
}

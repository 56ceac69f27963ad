/*
 * Shows the activity-count ranking tab. onCreateView inflates the layout and binds its views.
 * onActivityCreated labels the column and creates HigherUpsActivitiesPresenter, which fills the
 * RecyclerView for the current community user. The presenter later calls back showUserInfo or
 * noLogin to show or hide this user's own ranking header.
 */
package com.belvovio.propro.community.f_neighbourhood.higher_ups;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.util.GlideCircleTransform;

public class HigherUpsActivitiesFragment extends Fragment implements HigherUpsActivitiesView {
    @Bind(R.id.rclv_higher_ups)
    RecyclerView mRclvHigherUps;

    @Bind(R.id.rlay_top)
    RelativeLayout mRlayTop;
    @Bind(R.id.iv_face)
    ImageView mIvFace;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_experience)
    TextView mTvExperience;
    @Bind(R.id.tv_num)
    TextView mTvNum;

    @Bind(R.id.tv_type)
    TextView mTvType;

    private HigherUpsActivitiesPresenter mHigherUpsActivitiesPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_higher_ups, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRclvHigherUps.setFocusable(false);
        // Column label reading "total activities", matching the activityCount field the presenter
        // loads for each ranked user.
        mTvType.setText("总活动数");
        mHigherUpsActivitiesPresenter = new HigherUpsActivitiesPresenter(getContext(), this);
        // The presenter is created here rather than in onCreateView because it needs getContext
        // and the bound RecyclerView. The request it sends answers asynchronously.
        mHigherUpsActivitiesPresenter.showHigherUps(mRclvHigherUps, AppConstants.userId_Community(getContext()));
    }

    @Override
    public void showUserInfo(String logo, String nackName, String activityCount, String number) {
        // The callback can arrive after onDestroyView has nulled the bound fields, or after the
        // fragment has been detached so that getContext is null. Either case returns without
        // touching views.
        if (mRlayTop == null || getContext() == null) return;
        mRlayTop.setVisibility(View.VISIBLE);
        // The logo URL is loaded with a circular transform into the face image.
        Glide.with(getContext()).load(logo).transform(new BitmapTransformation[]{new GlideCircleTransform(getContext())}).into(mIvFace);
        mTvName.setText(nackName);
        mTvExperience.setText("总活动数：" + activityCount);
        // Formats the rank as an ordinal label; for example, number "5" is shown as "第5名".
        mTvNum.setText("第" + number + "名");
    }

    @Override
    public void noLogin() {
        // Called when the response has no user entry; the same null guard covers a destroyed view.
        if (mRlayTop == null) return;
        mRlayTop.setVisibility(View.GONE);
    }
}

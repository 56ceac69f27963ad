/*
 * Shows the experience leaderboard. onCreateView inflates the ranking layout and binds its views.
 * onActivityCreated then gives the RecyclerView and the stored community user id to a
 * HigherUpsNeighbourPresenter, which fetches the ranking and answers through showUserInfo or
 * noLogin. Those answers can come after onDestroyView has unbound the fields, so both return early
 * when mRlayTop is null.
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
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.util.GlideCircleTransform;

public class HigherUpsNeighbourFragment extends Fragment implements HigherUpsNeighbourView {

    @Bind(R.id.rclv_higher_ups)
    RecyclerView mRclvHigherUps;

    @Bind(R.id.iv_face)
    ImageView mIvFace;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_experience)
    TextView mTvExperience;
    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.rlay_top)
    RelativeLayout mRlayTop;

    /**
     * Rebuilt on each onActivityCreated and holding this fragment as its view, so its reply lands
     * here.
     */
    private HigherUpsNeighbourPresenter mHigherUpsNeighbourPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_higher_ups, container, false);
        // Until this runs, the @Bind fields are null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRclvHigherUps.setFocusable(false);

        // Runs after onCreateView, so the RecyclerView passed on is already bound; every call
        // makes a new presenter and sends a new request.
        mHigherUpsNeighbourPresenter = new HigherUpsNeighbourPresenter(getContext(), this);
        String userId = AppConstants.userId_Community(getContext());
        mHigherUpsNeighbourPresenter.showHigherUps(mRclvHigherUps, userId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so replies that arrive later stop at the checks below.
        ButterKnife.unbind(this);
    }

    @Override
    public void showUserInfo(String faceUrl, String name, String experience, String num) {
        // The view may already be destroyed and unbound when the reply arrives.
        if (mRlayTop == null || getContext() == null) {
            return;
        }
        mRlayTop.setVisibility(View.VISIBLE);

        Glide.with(this.getContext())
                .load(faceUrl)
                .transform(new GlideCircleTransform(getContext()))
                .into(mIvFace);
        mTvName.setText(name);
        // For experience "1200" and num "3", the two texts become 总经验值：1200 and 第3名.
        mTvExperience.setText("总经验值：" + experience);
        mTvNum.setText("第" + num + "名");
    }

    @Override
    public void noLogin() {
        if (mRlayTop == null) {
            return;
        }
        // Hides the header that holds the user's own avatar, name and rank.
        mRlayTop.setVisibility(View.GONE);
    }
}

/*
 * Shows the share-count leaderboard in the same layout as the experience ranking. After binding,
 * onActivityCreated relabels the column heading. It then passes the RecyclerView and the stored
 * community user id to a HigherUpsSharePresenter, whose reply arrives through showUserInfo or
 * noLogin. Both return early when onDestroyView has already nulled mRlayTop.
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

public class HigherUpsShareFragment extends Fragment implements HigherUpsShareView {

    @Bind(R.id.rclv_higher_ups)
    RecyclerView mRclvHigherUps;
    @Bind(R.id.tv_type)
    TextView mTvType;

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
     * Rebuilt on each onActivityCreated, with this fragment as its view.
     */
    private HigherUpsSharePresenter mHigherUpsSharePresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Same layout as the experience fragment, so every id the binder looks up, tv_type
        // included, must exist in it.
        View view = inflater.inflate(R.layout.fragment_higher_ups, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRclvHigherUps.setFocusable(false);
        // Sets the heading to the share-count label; the experience fragment leaves the layout's
        // own text.
        mTvType.setText("总分享数");

        mHigherUpsSharePresenter = new HigherUpsSharePresenter(getContext(), this);
        String userId = AppConstants.userId_Community(getContext());
        // Sends a new request on every call; the list fills when the reply is parsed.
        mHigherUpsSharePresenter.showHigherUps(mRclvHigherUps, userId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void showUserInfo(String faceUrl, String name, String share, String num) {
        if (mRlayTop == null || getContext() == null) {
            return;
        }
        mRlayTop.setVisibility(View.VISIBLE);

        Glide.with(this.getContext())
                .load(faceUrl)
                .transform(new GlideCircleTransform(getContext()))
                .into(mIvFace);
        mTvName.setText(name);
        // share goes into the view bound as mTvExperience; for share "45" and num "2", the texts
        // are 总分享数：45 and 第2名.
        mTvExperience.setText("总分享数：" + share);
        mTvNum.setText("第" + num + "名");
    }

    @Override
    public void noLogin() {
        if (mRlayTop == null) {
            return;
        }
        mRlayTop.setVisibility(View.GONE);
    }
}

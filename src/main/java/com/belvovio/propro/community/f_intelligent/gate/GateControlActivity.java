/*
 * Shows a circular menu of gate functions and, on opening, fetches a gate token and then the
 * user's guid while a loading dialog is shown. onCreate binds the views, wires the back button and
 * circle listeners, and starts the token request; getTokenSuccess chains to the guid request, and
 * each callback that ends the chain dismisses the dialog, with failures also toasting their
 * message. Selecting a circle item updates the title and tip labels, and clicking one opens the
 * screen for its position.
 */
package com.belvovio.propro.community.f_intelligent.gate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.community.f_home_page.call_property.CallPropertyActivity;
import com.belvovio.propro.community.f_intelligent.gate.access_control.AccessGateControlActivity;
import com.belvovio.propro.community.f_intelligent.gate.help.OpenGateHelpActivity;
import com.belvovio.propro.community.f_intelligent.gate.open_gate.OpenGateActivity;
import com.belvovio.propro.community.f_intelligent.gate.open_gate_record.OpenGateRecordActivity;
import com.belvovio.propro.community.f_my.afr.AFRActivity;
import com.belvovio.propro.community.view.circle_menu.CircleLayout;
import com.belvovio.propro.community.view.circle_menu.CircleTextView;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

/**
 * 智能门禁
 */

public class GateControlActivity extends Activity implements View.OnClickListener, CircleLayout.OnItemClickListener, CircleLayout.OnItemSelectedListener, GateControlView {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.main_circle_layout)
    CircleLayout mCircleLayout;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_tip)
    TextView mTvTip;
    @Bind(R.id.tv_top_title)
    TextView mTvTopTitle;
    private GateControlPresenter mGateControlPresenter;
    /**
     * Shown in onCreate and dismissed by whichever callback ends the token-then-guid chain.
     */
    private RequestLoadingDialog dialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gate_control);
        Eyes.translucentStatusBar(GateControlActivity.this, false);
        // Must run before the listener calls below, since the bound fields are null until then.
        ButterKnife.bind(GateControlActivity.this);
        mIvBack.setOnClickListener(GateControlActivity.this);
        mCircleLayout.setOnItemClickListener(GateControlActivity.this);
        mCircleLayout.setOnItemSelectedListener(GateControlActivity.this);
        dialog = new RequestLoadingDialog(this, this);
        // Seeds the labels from the circle's current selection; onItemSelected keeps them in step
        // afterwards. The selected item must be a CircleTextView or the cast throws.
        mTvTitle.setText(((CircleTextView) mCircleLayout.getSelectedItem()).getName1());
        mTvTip.setText(((CircleTextView) mCircleLayout.getSelectedItem()).getName3());
        mGateControlPresenter = new GateControlPresenter(this, this);
        mGateControlPresenter.getGateTokentoMyService();
        // Shown after queueing the request; Volley posts responses to the main thread later, so no
        // callback can dismiss the dialog before it appears.
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        }
    }

    @Override
    public void onItemClick(View view, int position, long id, String name1, String name2, String name3) {
        // Positions 0 to 5 each open one screen; any other position does nothing.
        switch (position) {
            case 0:
                startActivity(new Intent(GateControlActivity.this, OpenGateActivity.class));
                break;
            case 1:
                startActivity(new Intent(GateControlActivity.this, CallPropertyActivity.class));
                break;
            case 2:
                startActivity(new Intent(GateControlActivity.this, OpenGateHelpActivity.class));
                break;
            case 3:
                startActivity(new Intent(GateControlActivity.this, AFRActivity.class));
                break;
            case 4:
                startActivity(new Intent(GateControlActivity.this, OpenGateRecordActivity.class));
                break;
            case 5:
                startActivity(new Intent(GateControlActivity.this, AccessGateControlActivity.class));
                break;
        }
    }

    @Override
    public void onItemSelected(View view, int position, long id, String name1, String name2, String name3) {
        mTvTitle.setText(name1);
        mTvTip.setText(name3);
    }

    @Override
    public void getTokenSuccess() {
        // Second step of the chain: the token has been stored, so request the guid for the
        // community user id.
        mGateControlPresenter.getMyGuid(AppConstants.userId_Community(GateControlActivity.this));
    }

    @Override
    public void getTokenFailed(String str) {
        ToastUtil.showToast(GateControlActivity.this, str);
        // A token failure ends the chain here; the guid is never requested.
        dialog.dismiss();
    }

    @Override
    public void getMyGuidSuccess() {
        dialog.dismiss();
    }

    @Override
    public void getMyGuidFailed(String str) {
        ToastUtil.showToast(GateControlActivity.this, str);
        dialog.dismiss();
    }
}

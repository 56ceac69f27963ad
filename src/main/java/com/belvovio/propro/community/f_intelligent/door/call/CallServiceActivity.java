/*
 * Shows the service contacts for the user's community, and each contact can be reached by voice
 * call. On creation the screen asks the presenter for community info. The presenter's
 * communityInfo callback stores the community id, resets paging and requests page one of the
 * contact list. Pull-to-refresh, the empty view and the error view all restart that same chain.
 * Load-more asks for the next page with the stored id. Tapping a contact records its number, makes
 * sure audio recording is allowed, then asks for confirmation and opens VoiceIntercomActivity with
 * that number.
 */
package com.belvovio.propro.community.f_intelligent.door.call;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.adapter.DoorCallServiceAdapter;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

import me.shihao.library.XRecyclerView;

public class CallServiceActivity extends Activity implements View.OnClickListener, CallServiceView {
    /**
     * Request code that ties the RECORD_AUDIO request made in showAdapter to its answer in
     * onRequestPermissionsResult.
     */
    private static final int RESULT_CODE_STARTVOID = 1000;

    @Bind(R.id.iv_back)
    ImageView mIvBack;

    @Bind(R.id.tv_community_name)
    TextView mTvCommunityName;

    @Bind(R.id.cv_choose_community)
    CardView mCvChooseCommunity;

    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.tv_title)
    TextView mTvTitle;

    private CallServicePersenter mCallServicePersenter;
    /**
     * Community id from the last communityInfo reply. It is empty until that reply arrives, and
     * load-more sends it as the cId query value.
     */
    private String csId = "";
    /**
     * Number of the contact tapped last. The dialog reads it later, possibly after a permission
     * round trip.
     */
    private String csTel = "";
    /**
     * Last page requested. It is set back to 1 whenever a community reply starts the list over,
     * and raised by one on each load-more.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_service);

        Eyes.translucentStatusBar(this, false);
        // Binding must follow setContentView, because it looks the views up in the inflated
        // layout. It must also come before any use of the bound fields below.
        ButterKnife.bind(this);
        mXrclv.verticalLayoutManager()
                .addItemDecoration(new MyDecoration(this, 0, 1, R.color.line));

        mIvBack.setOnClickListener(this);
        mCvChooseCommunity.setOnClickListener(this);

        mCallServicePersenter = new CallServicePersenter(this, this);
        // The literal "2" is sent as userType in every request this screen makes.
        mCallServicePersenter.communityInfo(AppConstants.ticket(this), "2", AppConstants.companyId(this), AppConstants.serviceId(this));
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallServicePersenter.communityInfo(AppConstants.ticket(CallServiceActivity.this), "2", AppConstants.companyId(CallServiceActivity.this), AppConstants.serviceId(CallServiceActivity.this));
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallServicePersenter.communityInfo(AppConstants.ticket(CallServiceActivity.this), "2", AppConstants.companyId(CallServiceActivity.this), AppConstants.serviceId(CallServiceActivity.this));
            }
        });


        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh does not reload the list directly. It fetches community info again, and
                // that callback resets page and reloads page one.
                mCallServicePersenter.communityInfo(AppConstants.ticket(CallServiceActivity.this), "2", AppConstants.companyId(CallServiceActivity.this), AppConstants.serviceId(CallServiceActivity.this));
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request, so it already names the page being asked
                // for: after page one, the first load-more asks for page 2.
                page = page + 1;
                mCallServicePersenter.loadMoreCallList(mXrclv, AppConstants.ticket(CallServiceActivity.this), "2", csId, page + "", "10", AppConstants.companyId(CallServiceActivity.this), AppConstants.serviceId(CallServiceActivity.this));
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == mIvBack) {
            this.finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == RESULT_CODE_STARTVOID) {
            // An empty grantResults, as when the request is interrupted, counts as denied and
            // shows the toast.
            boolean b = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (b) {
                showAudio();
            } else {
                ToastUtil.showToast(this, "请开启应用录音权限");
            }
        }
    }


    /**
     * Asks for confirmation before calling. The positive button opens VoiceIntercomActivity with
     * the number that csTel holds at that moment.
     */
    private void showAudio() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("语音电话");
        builder.setMessage("是否发送语音电话");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(CallServiceActivity.this, VoiceIntercomActivity.class);
                intent.putExtra("csTel",csTel);
                startActivity(intent);
                dialogInterface.dismiss();

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void communityInfo(String cName, String cId) {
        // Storing the id and resetting page here keeps later load-more requests in step with the
        // list this call restarts.
        csId = cId;
        page = 1;
        mTvCommunityName.setText(cName);
        // Page one is always requested with a page size of 10, the same size that load-more uses.
        mCallServicePersenter.showCallList(mXrclv, AppConstants.ticket(this), "2", cId, "1", "10", AppConstants.companyId(this), AppConstants.serviceId(this));
    }

    @Override
    public void communityInfoFailed(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void callService(String csTitle) {
        mTvTitle.setText(csTitle);
    }

    @Override
    public void showAdapter(DoorCallServiceAdapter adapter) {
        // showAdapter runs after every successful page, so the listener is set again each time on
        // the adapter it receives.
        adapter.setCallLisener(new DoorCallServiceAdapter.CallLisener() {
            @Override
            public void callAudio(View view, int position, String number) {
                csTel = number;
                // 判断是否有录音权限
                boolean b = ContextCompat.checkSelfPermission(CallServiceActivity.this, Manifest.permission.RECORD_AUDIO) == PermissionChecker.PERMISSION_GRANTED;
                if (b) {
                    showAudio();
                } else {
                    String[] perms = {Manifest.permission.RECORD_AUDIO};
                    // The answer arrives in onRequestPermissionsResult, which shows the dialog
                    // itself if access is granted.
                    ActivityCompat.requestPermissions(CallServiceActivity.this, perms, RESULT_CODE_STARTVOID);
                }
            }
        });
    }

    /**
     * These four callbacks map the presenter's load states onto LoadingLayout: loading, empty,
     * content, or a tappable error message.
     */
    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        mLoadingLayout.showEmpty();
    }

    @Override
    public void success() {
        mLoadingLayout.showContent();
    }

    @Override
    public void failed(String message) {
        mLoadingLayout.showState(message);
    }
}

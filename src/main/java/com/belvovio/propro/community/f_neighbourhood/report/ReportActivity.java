/*
 * Lets the user report a post. onCreate asks ReportPresenter for the complaint types, and success
 * lays them out in a two-column grid whose listener stores the checked type's key and text. Submit
 * is refused until a key is stored; after that a confirm dialog shows the text. Confirming passes
 * the intent's post type and id, the key and the community user id to the presenter. The
 * ReportView callbacks return the outcome, and a successful report closes the screen.
 */
package com.belvovio.propro.community.f_neighbourhood.report;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.adapter.PrecinctReportAdapter;
import com.belvovio.propro.community.bean.BaseKY;
import com.belvovio.propro.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity implements View.OnClickListener, ReportView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.rclv)
    RecyclerView mRclv;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    /**
     * Gets this activity as both Context and ReportView, so its callbacks arrive at the methods
     * below.
     */
    private ReportPresenter mReportPresenter;
    private List<BaseKY> mReport = new ArrayList<>();
    /**
     * Key of the checked type. It stays empty until the grid listener fires, and onClick uses that
     * empty value to detect that nothing is selected.
     */
    private String reportType = "";
    private String reportTypeContent ="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_precinct_report);
        // Fills the bound fields from the layout set just above; the listener calls below need
        // them to be non-null.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        mReportPresenter = new ReportPresenter(this, this);
        mReportPresenter.showReport();
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack){
            finish();
        }else if (v == mBtSubmit){
            if (reportType.equals("")){
                ToastUtil.showToast(this,"请选择投诉类型");
            }else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("确认投诉");
                builder.setMessage(reportTypeContent);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The post type and id are the extras named type and id of the Intent that
                        // opened this screen.
                        mReportPresenter.submit(
                                getIntent().getStringExtra("type"),
                                getIntent().getStringExtra("id"),
                                reportType,
                                AppConstants.userId_Community(ReportActivity.this)
                        );
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }

        }
    }

    @Override
    public void success(List<BaseKY> baseKIES) {
        // The listener overwrites both fields on each check, so only the most recently checked
        // type is submitted.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
         PrecinctReportAdapter precinctReportAdapter = new PrecinctReportAdapter(this, baseKIES, new PrecinctReportAdapter.CheckListener() {
             @Override
             public void getType(String key,String value) {
                 reportType = key;
                 reportTypeContent = value;
             }
         });
         mRclv.setLayoutManager(layoutManager);
         mRclv.setAdapter(precinctReportAdapter);
    }

    @Override
    public void failed(String msg) {
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void reportSuccess(String message) {
        ToastUtil.showToast(this,message);
        finish();
    }

    @Override
    public void reportFailed(String message) {
        ToastUtil.showToast(this,message);
    }
}

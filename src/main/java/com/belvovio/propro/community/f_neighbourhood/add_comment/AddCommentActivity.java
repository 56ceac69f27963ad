/*
 * Lets the user write a comment on the item named by the "type" and "id" intent extras and send
 * it. A submit tap with non-blank text builds an AddCommentPresenter with this activity as its
 * AddCommentView, and the result returns through success or failed. On success the activity checks
 * the "entrance" extra. Unless it is "0", it calls getDate("addSuccess", null) on the detail
 * screen registered in AppConstants for that type. It then hides the keyboard and closes.
 */
package com.belvovio.propro.community.f_neighbourhood.add_comment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.util.ToastUtil;

public class AddCommentActivity extends BaseActivity implements View.OnClickListener, AddCommentView {
    private AddCommentPresenter mAddCommentPresenter;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_submit)
    TextView mTvSubmit;
    @Bind(R.id.et_content)
    EditText mEtContent;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comment);
        // Binding must follow setContentView and come before the listener calls, because the bound
        // fields stay null until it runs.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            // peekDecorView returns null while the window has no decor yet, so the keyboard is
            // hidden only when there is a window token to hide it from.
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        }
        if (v == mTvSubmit) {
            // After trimming, whitespace-only input counts as empty and only shows a toast. The
            // trimmed text is what gets sent.
            String s = mEtContent.getText().toString().trim();
            if (s.equals("")) {
                ToastUtil.showToast(this, "内容不能为空");
            } else {
                mAddCommentPresenter = new AddCommentPresenter(this,this);
                mAddCommentPresenter.AddComent(getIntent().getStringExtra("type"),getIntent().getStringExtra("id"),s, AppConstants.userId_Community(this));
            }
        }
    }

    @Override
    public void success(String message) {
        // Types "1" to "5" select the exchange, car-pooling, commutation, activities and tribe
        // screens, and any other type notifies nobody. For example, CarPoolingDetailActivity opens
        // this screen with type "2" and entrance "1", so it receives the call and reloads its
        // comment list.
        if(!getIntent().getStringExtra("entrance").equals("0")) {
            if(getIntent().getStringExtra("type").equals("1")){
                AppConstants.getNotifyListener("ExchangeDetailActivity").getDate("addSuccess", null);
            }else if(getIntent().getStringExtra("type").equals("2")){
                AppConstants.getNotifyListener("CarPoolingDetailActivity").getDate("addSuccess", null);
            }else if(getIntent().getStringExtra("type").equals("3")){
                AppConstants.getNotifyListener("CommutationDetailActivity").getDate("addSuccess", null);
            }else if(getIntent().getStringExtra("type").equals("4")){
                AppConstants.getNotifyListener("ActivitiesDetailActivity").getDate("addSuccess", null);
            }else if(getIntent().getStringExtra("type").equals("5")){
                AppConstants.getNotifyListener("TribeDetailActivity").getDate("addSuccess", null);
            }
        }
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        finish();
    }
    @Override
    public void failed(String message) {
        ToastUtil.showToast(this,message);
    }


}

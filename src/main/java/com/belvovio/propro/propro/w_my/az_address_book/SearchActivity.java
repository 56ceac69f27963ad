/*
 * A search screen that opens with the search box already focused. Its back button hides the soft
 * keyboard and then closes the screen.
 */
package com.belvovio.propro.propro.w_my.az_address_book;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.view.ClearEditText;

/**
 * 描  述：模糊搜索
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.et_search)
    ClearEditText mEtSearch;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_book_search);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);

        //获取焦点
        mEtSearch.setFocusable(true);
        // The box is made focusable in both touch and non-touch modes before requestFocus, so it
        // takes focus as soon as the screen opens.
        mEtSearch.setFocusableInTouchMode(true);
        mEtSearch.requestFocus();
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            // peekDecorView returns null when the window has no decor view yet. The keyboard is
            // hidden only when there is a window token to pass, and the screen closes either way.
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        }
    }
}

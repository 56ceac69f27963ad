/*
 * Builds a horizontal bar by inflating view_search_bar into itself. The back icon goes to the
 * bCallBack, and both the search button and the keyboard's search action go to search, which
 * passes the trimmed text to the ICallBack. An unset callback makes its action do nothing. The
 * handlers read the fields when they fire, so the setters work at any time after construction.
 */
package com.belvovio.propro.community.view.search_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvovio.propro.R;

/**
 * Search bar: a back button, the text box and a "搜索" button. Searching (the button or the
 * keyboard's search key) hands the trimmed text to the ICallBack; back calls the bCallBack.
 */
public class SearchView extends LinearLayout {

    private EditText mEtSearch;
    private ICallBack mCallBack;
    private bCallBack mBackCallBack;

    public SearchView(Context context) {
        // Passes null attributes so that both constructors share the inflation and wiring.
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.view_search_bar, this);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        findViewById(R.id.iv_search_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBackCallBack != null) {
                    mBackCallBack.BackAciton();
                }
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    // Returning true consumes the search action. Other editor actions return false
                    // and keep their default handling.
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        if (mCallBack != null) {
            // Trimming turns input such as "  milk " into "milk". Blank input arrives as an empty
            // string; it is not blocked.
            mCallBack.SearchAciton(mEtSearch.getText().toString().trim());
        }
    }

    public void setOnClickSearch(ICallBack callBack) {
        mCallBack = callBack;
    }

    public void setOnClickBack(bCallBack callBack) {
        mBackCallBack = callBack;
    }
}

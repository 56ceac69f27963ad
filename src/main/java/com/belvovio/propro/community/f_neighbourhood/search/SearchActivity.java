/*
 * Search entry screen that hosts the custom search view. Its search callback opens
 * SearchDetailActivity with the entered text as the searchText extra. Its back callback hides the
 * soft keyboard before closing the screen. The callbacks are registered right after binding, so
 * mSvSearch must be bound first.
 */
package com.belvovio.propro.community.f_neighbourhood.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.search_view.ICallBack;
import com.belvovio.propro.community.view.search_view.bCallBack;
import com.belvovio.propro.util.flyn.Eyes;

public class SearchActivity extends Activity implements SearchView, View.OnClickListener {

    @Bind(R.id.sv_search)
    com.belvovio.propro.community.view.search_view.SearchView mSvSearch;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_precinct_search);
        Eyes.translucentStatusBar(this,false);
        ButterKnife.bind(this);

        mSvSearch.setOnClickSearch(new ICallBack() {  //自定义搜索view 接收搜索框数据
            @Override
            public void SearchAciton(String string) {
                System.out.println("我收到了"+string);
                Intent intent = new Intent(SearchActivity.this, SearchDetailActivity.class);
                intent.putExtra("searchText",string);
                // Each search starts a new detail screen and leaves this one beneath it in the
                // back stack, so going back from the results returns here.
                startActivity(intent);
            }
        });

        mSvSearch.setOnClickBack(new bCallBack() {   //自定义搜索view返回按钮监听
            @Override
            public void BackAciton() {
                //隐藏软键盘
                View view = getWindow().peekDecorView();
                // peekDecorView returns null before the window's views exist, so the keyboard is
                // hidden only when there is a view whose window token can be passed.
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                }
                finish();
            }
        });




    }

    @Override
    public void onClick(View v) {

    }
}

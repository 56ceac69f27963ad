/*
 * Shows the staff of one department as a letter-sorted list, with a side bar to jump by initial
 * and row taps that open a detail screen. onCreate builds the presenter and loading dialog, then
 * asks the presenter to load staff for the department id in the intent's "id" extra. The presenter
 * calls back start, then success, failed or failureToken. success sorts the entries, keeps them in
 * the list field and installs the adapter, and onSelectStr reads that same field to scroll. The
 * header texts come from the "user" preferences and the "text2" extra.
 */
package com.belvovio.propro.propro.w_my.az_address_book;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.bean.AZAddressBook;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.ClearEditText;
import com.belvovio.propro.propro.view.a_z.SideBar;
import com.belvovio.propro.propro.view.a_z.SortAdapter;
import com.belvovio.propro.propro.w_my.address_book.AddressBookDetailActivity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.Collections;
import java.util.List;

public class AZAddressBookActivity extends BaseActivity implements View.OnClickListener, AZAddressBookView, SideBar.ISideBarSelectCallBack {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.listView)
    ListView mListView;
    @Bind(R.id.side_bar)
    SideBar mSideBar;
    @Bind(R.id.tv_text_1)
    TextView mTvText1;
    @Bind(R.id.tv_text_2)
    TextView mTvText2;
    @Bind(R.id.tv_text_3)
    TextView mTvText3;
    @Bind(R.id.et_search)
    ClearEditText mEtSearch;
    private AZAddressBookPresenter mAzAddressBookPresenter;
    /**
     * Entries from the last successful load, used for side-bar lookups; stays null until success
     * runs, and onSelectStr checks for that.
     */
    private List<AZAddressBook> list;
    private RequestLoadingDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_az_address_book);
        ButterKnife.bind(this);

        mAzAddressBookPresenter = new AZAddressBookPresenter(this, this);
        dialog = new RequestLoadingDialog(this);
        mIvBack.setOnClickListener(this);
        mSideBar.setOnStrSelectCallBack(this);
        mEtSearch.setOnClickListener(this);
        // showAZ calls start synchronously, which shows the dialog, so dialog must already be
        // created above; the department id comes from the launching intent.
        mAzAddressBookPresenter.showAZ(AppConstants.userToken(this), getIntent().getStringExtra("id"));
        initView();
    }

    /**
     * Fills the three header lines: company and department saved in the "user" preferences (empty
     * string when absent) and the "text2" extra from the launching intent.
     */
    private void initView() {
        SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        String company = preferences.getString("company", "");
        String depart = preferences.getString("depart", "");
        mTvText1.setText(company);
        mTvText2.setText(depart);
        mTvText3.setText(getIntent().getStringExtra("text2"));
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mEtSearch) {
            startActivity(new Intent(this, SearchActivity.class));
        }
    }

    @Override
    public void start() {
        dialog.show();
    }

    @Override
    public void success(final List<AZAddressBook> azAddressBooks) {
        dialog.dismiss();
        list = azAddressBooks;
        // Sorts in place using AZAddressBook's own ordering; list refers to this same object, so
        // side-bar positions match the adapter's rows.
        Collections.sort(azAddressBooks);
        SortAdapter adapter = new SortAdapter(this, azAddressBooks);
        mListView.setAdapter(adapter);
        // Rows are read by position in the sorted list, so tapping row 3 opens the fourth entry in
        // sorted order and passes its id, project name and logo.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AZAddressBookActivity.this, AddressBookDetailActivity.class);
                intent.putExtra("id", azAddressBooks.get(position).getId());
                intent.putExtra("project_name", azAddressBooks.get(position).getProject_name());
                intent.putExtra("logo", azAddressBooks.get(position).getLogo());
                startActivity(intent);
            }
        });
    }

    @Override
    public void failed(String message) {
        dialog.dismiss();
        ToastUtil.showToast(this, message);
    }

    /**
     * Besides the toast, hands this activity to ExitUtil.exit; the presenter uses this path for a
     * "403" reply.
     */
    @Override
    public void failureToken(String message) {
        dialog.dismiss();
        ToastUtil.showToast(this, message);
        ExitUtil.exit(this, this);
    }

    /**
     * Scrolls to the first entry whose first letter matches the chosen letter, ignoring case; for
     * entries sorted A, A, B, C, choosing "b" selects index 2. If nothing has loaded or no entry
     * matches, the list stays where it is.
     */
    @Override
    public void onSelectStr(int index, String selectStr) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                mListView.setSelection(i);
                return;
            }
        }
    }
}

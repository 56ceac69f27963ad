/*
 * Shows the contact list screen. onCreate binds the views and wires the back icon. It then creates
 * an AddressBookPresenter, with this activity as both context and view, and hands it the bound
 * ListView. Results come back through the AddressBookView callbacks, and only a failure is shown,
 * as a toast with the given message.
 */
package com.belvovio.propro.propro.w_my.address_book;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.util.ToastUtil;

public class AddressBookActivity extends Activity implements View.OnClickListener, AddressBookView{

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.lv_address_book)
    ListView mLvAddressBook;
    private AddressBookPresenter mAddressBookPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_book);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        // The presenter is created after binding because the next line passes it the bound
        // ListView.
        mAddressBookPresenter = new AddressBookPresenter(AddressBookActivity.this,this);
        mAddressBookPresenter.ShowAddressBookList(mLvAddressBook);

    }

    @Override
    public void onClick(View view) {
        if (view == mIvBack){
            finish();
        }
    }

    @Override
    public void ShowSuccess() {

    }

    @Override
    public void ShowFailed(String msg) {
        ToastUtil.showToast(AddressBookActivity.this,msg);
    }
}

/*
 * Contacts home screen with an organization entry row, an organization list and a list of recent
 * chat contacts. After the activity is created, the fragment starts two independent requests on
 * MainContactsNewPresenter: the organization list with the user token, and recent chats with the
 * IM token. Each result comes back through a MainContactsNewView callback, which fills one
 * RecyclerView. onDestroyView unbinds the views, and the success callbacks skip their work when a
 * reply arrives after that.
 */
package com.belvovio.propro.propro.w_contacts;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.adapter.MainContactsCommonAdapter;
import com.belvovio.propro.propro.adapter.MainContactsOrganizationAdapter;
import com.belvovio.propro.propro.bean.MainContactsCommonList;
import com.belvovio.propro.propro.bean.MainContactsOrganizationList;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.w_my.contacts.ContactsActivity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

import java.util.List;

public class MainContactsNewFragment extends Fragment implements MainContactsNewView, View.OnClickListener {
    @Bind(R.id.llay_organization)
    LinearLayout mLlayOrganization;
    @Bind(R.id.rclv_organization)
    RecyclerView mRclvOrganization;
    @Bind(R.id.rclv_name)
    RecyclerView mRclvName;
    private MainContactsNewPresenter mMainContactsNewPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_contacts_new, container, false);
        // Fills the three @Bind fields; the click listener and the success callbacks use them
        // later.
        ButterKnife.bind(this, view);
        setStatusBar();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment itself is the listener, and onClick tells views apart by identity.
        mLlayOrganization.setOnClickListener(this);
        mMainContactsNewPresenter = new MainContactsNewPresenter(getContext(), this);
        // The two requests are independent, so either success can come first, and one list can
        // fill while the other fails.
        mMainContactsNewPresenter.showOrgaization(AppConstants.userToken(getContext()));
        mMainContactsNewPresenter.showCommon(AppConstants.imToken(getContext()));
    }

    /**
     * 设置状态栏
     */
    private void setStatusBar() {
        //适配android6.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only runs on API 23 and above. With the defaults it applies the bg_withe color, then
            // dark status-bar icons.
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(getActivity());
            } else {
                //如果有些页面需要自定义状态栏颜色，请复写getStatusBarColor()方法
                StatusBarUtil.setStatusBarColor(getActivity(), getStatusBarColor());
            }
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtil.setLightStatusBar(getActivity(), true, isUseFullScreenMode());
            }
        }
    }

    protected int getStatusBarColor() {
        return R.color.bg_withe;
    }

    protected boolean isUseFullScreenMode() {
        return false;
    }

    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // The identity check means only the bound organization row opens the screen.
        if (v == mLlayOrganization) {
            Intent intent = new Intent(getContext(), ContactsActivity.class);
            // Uses the same four extras that MainContactsFragment sends for a department tap, here
            // with the fixed pid "0".
            intent.putExtra("pid", "0");
            intent.putExtra("tv1", "");
            intent.putExtra("tv2", "通讯录");
            intent.putExtra("type", "normal");
            startActivity(intent);
        }
    }

    @Override
    public void organizationSuccess(List<MainContactsOrganizationList> mainContactsOrganizationLists) {
        // ButterKnife.unbind in onDestroyView sets this field to null, so a reply that comes in
        // after the view is gone is dropped here.
        if (mRclvOrganization == null) {
            return;
        }
        MainContactsOrganizationAdapter mainContactsOrganizationAdapter = new MainContactsOrganizationAdapter(getContext(), mainContactsOrganizationLists);
        // With vertical scrolling off, the list does not scroll on its own and its rows are laid
        // out in the enclosing layout.
        LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRclvOrganization.addItemDecoration(new MyDecoration(getContext(), 0, 1, R.color.line));
        mRclvOrganization.setLayoutManager(manager);
        mRclvOrganization.setAdapter(mainContactsOrganizationAdapter);
    }

    @Override
    public void organizationFailed(String message) {
        // Only shows a toast; the organization list stays empty.
        ToastUtil.showToast(getContext(), message);
    }

    @Override
    public void commomChatSuccess(List<MainContactsCommonList> mainContactsCommonLists) {
        // Same guard as organizationSuccess, for the recent-chat list.
        if (mRclvName == null) {
            return;
        }
        MainContactsCommonAdapter mainContactsCommonAdapter = new MainContactsCommonAdapter(getContext(), mainContactsCommonLists);
        LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRclvName.addItemDecoration(new MyDecoration(getContext(), 0, 1, R.color.line));
        mRclvName.setLayoutManager(manager);
        mRclvName.setAdapter(mainContactsCommonAdapter);
    }

    @Override
    public void commomChatFailed(String message) {
        // Only shows a toast; the recent-chat list stays empty.
        ToastUtil.showToast(getContext(), message);
    }

    @Override
    public void failureToken(String message) {
        // Either request can end here when the server answers 403. The message is shown and then
        // ExitUtil.exit runs.
        ToastUtil.showToast(getContext(), message);
        ExitUtil.exit(getContext(), getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields through the binder's unbind. After this, late presenter
        // callbacks find them null.
        ButterKnife.unbind(this);
    }
}

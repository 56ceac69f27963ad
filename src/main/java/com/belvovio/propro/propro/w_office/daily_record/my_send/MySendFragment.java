/*
 * Shows the user's sent daily records in a pull-to-refresh list that a presenter fills over the
 * network. Once the activity exists, the fragment registers itself as a notify listener, builds
 * the presenter and requests the list with the current status filter. The retry tap, empty-state
 * tap, pull-refresh, radio toggle and an outside "refresh" notice all repeat that same request.
 * The presenter reports back through the view methods, and these switch the loading layout between
 * its loading, empty, content and error states.
 */
package com.belvovio.propro.propro.w_office.daily_record.my_send;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class MySendFragment extends Fragment implements MySendView, View.OnClickListener, IDNotifyListener {
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.rb_finish_un)
    RadioButton mRbFinishUn;
    private MySendPresenter mMySendPresenter;
    private String mCompletionStatus = "0";//completion status filter sent with the list request, toggled by the radio button

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daily_record_my_send, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering under this key lets other screens send a "refresh" notice, which arrives in
        // getDate below.
        AppConstants.setNotifyListener("MySendFragment", this);
        mRbFinishUn.setOnClickListener(this);
        mMySendPresenter = new MySendPresenter(getContext(), this);
        mRbFinishUn.setChecked(false);
        // Sets a vertical layout with a divider in the line color before any data arrives. The
        // presenter later calls verticalLayoutManager again to attach its adapter.
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(getContext(), 0, 1, R.color.line));
        mMySendPresenter.showMySendList(mXrclv, AppConstants.userToken(getContext()), mCompletionStatus);
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMySendPresenter.showMySendList(mXrclv, AppConstants.userToken(getContext()), mCompletionStatus);
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMySendPresenter.showMySendList(mXrclv, AppConstants.userToken(getContext()), mCompletionStatus);
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mMySendPresenter.showMySendList(mXrclv, AppConstants.userToken(getContext()), mCompletionStatus);
            }

            @Override
            public void onLoadMore() {
                // No paging is done: each load fetches the whole list, so load-more only shows an
                // end-of-list message.
                mXrclv.loadMoreNoData("已经到底啦");
            }
        });

    }

    @Override
    public void onClick(View view) {
        if (view == mRbFinishUn) {
            // The button works as a two-state toggle. "0" switches to "2" and checks it, and any
            // other value returns to "0" and unchecks it. Each change reloads the list with the
            // new filter.
            if (mCompletionStatus.equals("0")) {
                mRbFinishUn.setChecked(true);
                mCompletionStatus = "2";
                mMySendPresenter.showMySendList(mXrclv,AppConstants.userToken(getContext()),mCompletionStatus);
            }else {
                mRbFinishUn.setChecked(false);
                mCompletionStatus = "0";
                mMySendPresenter.showMySendList(mXrclv,AppConstants.userToken(getContext()),mCompletionStatus);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        // The view may already be unbound, which sets this field to null, when a late network
        // response arrives. This check keeps the callback from touching it.
        if (mLoadingLayout == null) return;
        mLoadingLayout.showEmpty();
    }

    @Override
    public void success() {
        if (mLoadingLayout == null) return;
        mLoadingLayout.showContent();
    }

    @Override
    public void failed(String context) {
        if (mLoadingLayout == null) return;
        mLoadingLayout.showState(context);
    }

    /**
     * A token failure shows the server's message, then calls the exit helper with this fragment's
     * context and activity.
     */
    @Override
    public void failureToken(String context) {
        ToastUtil.showToast(getContext(), context);
        ExitUtil.exit(getContext(),getActivity());
    }

    /**
     * Only the "refresh" type triggers a reload, and the object payload is ignored.
     */
    @Override
    public void getDate(String type, Object object) {
        if (type.equals("refresh")) {
            mMySendPresenter.showMySendList(mXrclv, AppConstants.userToken(getContext()), mCompletionStatus);
        }
    }
}

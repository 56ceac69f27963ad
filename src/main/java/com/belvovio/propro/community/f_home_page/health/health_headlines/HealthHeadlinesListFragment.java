/*
 * Shows health headlines in one of three modes chosen by the "id" argument: "-1" shows a type list
 * with no paging, "0" shows a flat list paged by page, and any other id fills a child-type strip
 * in mRclvHealthType and then lists the picked typeId, paged by page1.
 * HealthHeadlinesListPresenter does each load and reports back through the HealthHeadlinesListView
 * methods, which move mLoadingLayout between loading, empty, content and error states. The first
 * load runs in onActivityCreated. Retry taps, pull-to-refresh and load-more repeat the same mode
 * branch.
 */
package com.belvovio.propro.community.f_home_page.health.health_headlines;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class HealthHeadlinesListFragment extends Fragment implements HealthHeadlinesListView {
    /**
     * Replaced in onCreate by the "id" argument, and every mode branch compares it with "-1" and
     * "0".
     */
    String id = "";
    private HealthHeadlinesListPresenter mHealthHeadlinesDetailPresenter;
    @Bind(R.id.xrclv)
    XRecyclerView recycler;
    @Bind(R.id.rclv_health_type)
    RecyclerView mRclvHealthType;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    /**
     * Set only by checkChildType. While it is null, retry and refresh in child mode reload the
     * child-type strip instead of a list.
     */
    private String typeId;
    /**
     * Starts at 1 and goes up on each load-more. listFailed steps it back after a failed
     * load-more; page1 does the same for child mode.
     */
    private int page = 1;
    private int page1 = 1;
    /**
     * Keeps the divider from being added to recycler more than once per view. It is reset in
     * onDestroyView because a new view brings a new recycler.
     */
    private boolean mChildDividerAdded = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_health_headline_recyclerview, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs an arguments Bundle; without one, getArguments() returns null and this line
        // throws.
        id = getArguments().getString("id");
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here, after ButterKnife has bound the views, because initView and the listeners
        // below use both the presenter and the views.
        mHealthHeadlinesDetailPresenter = new HealthHeadlinesListPresenter(this, getContext());
        initView();
        // On a retry tap, the current mode's first load runs again with its page counter reset to
        // 1. In child mode it reloads page 1 of typeId, or the child types if none has been picked
        // yet.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (id.equals("-1")) {
                    mRclvHealthType.setVisibility(View.GONE);
                    mHealthHeadlinesDetailPresenter.showHealthHeadlinsType(recycler, AppConstants.userToken_Community(getContext()));
                } else if (id.equals("0")) {
                    page = 1;
                    mRclvHealthType.setVisibility(View.GONE);
                    mHealthHeadlinesDetailPresenter.showHealthHeadlinsList(recycler, AppConstants.userToken_Community(getContext()), "0", page + "", "10", AppConstants.userId_Community(getContext()));
                } else {
                    page1 = 1;
                    mRclvHealthType.setVisibility(View.VISIBLE);
                    if (typeId == null) {
                        mHealthHeadlinesDetailPresenter.showHealthLinsListTypeChild(mRclvHealthType, AppConstants.userToken_Community(getContext()), id);
                    } else {
                        mHealthHeadlinesDetailPresenter.showHealthHeadlinsList(recycler, AppConstants.userToken_Community(getContext()), typeId, "1", "10", AppConstants.userId_Community(getContext()));
                    }
                }
            }
        });
        // An empty-state tap takes the same three branches as the retry tap above.
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (id.equals("-1")) {
                    mRclvHealthType.setVisibility(View.GONE);
                    mHealthHeadlinesDetailPresenter.showHealthHeadlinsType(recycler, AppConstants.userToken_Community(getContext()));
                } else if (id.equals("0")) {
                    page = 1;
                    mRclvHealthType.setVisibility(View.GONE);
                    mHealthHeadlinesDetailPresenter.showHealthHeadlinsList(recycler, AppConstants.userToken_Community(getContext()), "0", page + "", "10", AppConstants.userId_Community(getContext()));
                } else {
                    page1 = 1;
                    mRclvHealthType.setVisibility(View.VISIBLE);
                    if (typeId == null) {
                        mHealthHeadlinesDetailPresenter.showHealthLinsListTypeChild(mRclvHealthType, AppConstants.userToken_Community(getContext()), id);
                    } else {
                        mHealthHeadlinesDetailPresenter.showHealthHeadlinsList(recycler, AppConstants.userToken_Community(getContext()), typeId, "1", "10", AppConstants.userId_Community(getContext()));
                    }
                }
            }
        });
        recycler.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (id.equals("-1")) {
                    mRclvHealthType.setVisibility(View.GONE);
                    mHealthHeadlinesDetailPresenter.showHealthHeadlinsType(recycler, AppConstants.userToken_Community(getContext()));
                } else if (id.equals("0")) {
                    page = 1;
                    mRclvHealthType.setVisibility(View.GONE);
                    mHealthHeadlinesDetailPresenter.showHealthHeadlinsList(recycler, AppConstants.userToken_Community(getContext()), "0", page + "", "10", AppConstants.userId_Community(getContext()));
                } else {
                    page1 = 1;
                    mRclvHealthType.setVisibility(View.VISIBLE);
                    if (typeId == null) {
                        // Ends the pull indicator at once, since this request fills
                        // mRclvHealthType and not recycler.
                        recycler.refreshComplete();
                        mHealthHeadlinesDetailPresenter.showHealthLinsListTypeChild(mRclvHealthType, AppConstants.userToken_Community(getContext()), id);
                    } else {
                        mHealthHeadlinesDetailPresenter.showHealthHeadlinsList(recycler, AppConstants.userToken_Community(getContext()), typeId, "1", "10", AppConstants.userId_Community(getContext()));
                    }
                }
            }

            @Override
            public void onLoadMore() {
                if (id.equals("-1")) {
                    // The type list has no further pages, so load-more only shows the end-of-list
                    // text.
                    recycler.loadMoreNoData("已经到底啦");
                } else if (id.equals("0")) {
                    // Moved up before the request. For example, if loading page 2 fails,
                    // listFailed puts it back to 1, and the next load-more asks for 2 again.
                    page++;
                    mRclvHealthType.setVisibility(View.GONE);
                    mHealthHeadlinesDetailPresenter.LoadMoreHealthHeadlinsList(recycler, AppConstants.userToken_Community(getContext()), "0", page + "", "10", AppConstants.userId_Community(getContext()));
                } else {
                    page1++;
                    mHealthHeadlinesDetailPresenter.LoadMoreHealthHeadlinsList(recycler, AppConstants.userToken_Community(getContext()), typeId, page1 + "", "10", AppConstants.userId_Community(getContext()));
                }
            }
        });
    }

    private void initView() {
        if (id.equals("-1")) {
            //type列表
            mRclvHealthType.setVisibility(View.GONE);
            mHealthHeadlinesDetailPresenter.showHealthHeadlinsType(recycler, AppConstants.userToken_Community(getContext()));
        } else if (id.equals("0")) {
            mRclvHealthType.setVisibility(View.GONE);
            // Mode "0" gets its divider here, while child mode adds one in checkChildType once a
            // type is picked.
            recycler.verticalLayoutManager().addItemDecoration(new MyDecoration(getContext(), 0, 1, R.color.line));
            mHealthHeadlinesDetailPresenter.showHealthHeadlinsList(recycler, AppConstants.userToken_Community(getContext()), "0", "1", "10", AppConstants.userId_Community(getContext()));
        } else {
            //子列表
            mRclvHealthType.setVisibility(View.VISIBLE);
            mHealthHeadlinesDetailPresenter.showHealthLinsListTypeChild(mRclvHealthType, AppConstants.userToken_Community(getContext()), id);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mChildDividerAdded = false;
        ButterKnife.unbind(this);
    }

    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        mLoadingLayout.showEmpty();
    }

    @Override
    public void listSuccess() {
        mLoadingLayout.showContent();
    }

    @Override
    public void listFailed(String message) {
        // A counter above 1 means a load-more failed, so the loaded rows stay and only a toast
        // appears. page is checked first, so only one counter is stepped back. For example, page 3
        // fails, becomes 2, and the refresh indicator stops.
        if (page > 1 || page1 > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            if (page > 1) {
                page--;
            } else {
                page1--;
            }
            recycler.refreshComplete();
            ToastUtil.showToast(getContext(), message);
            return;
        }
        // A failed first-page load shows the error state with the message, and tapping it goes
        // through the state click listener.
        mLoadingLayout.showState(message);
    }

    @Override
    public void failed(String message) {
        ToastUtil.showToast(getContext(), message);
    }

    @Override
    public void success(String message) {

    }

    @Override
    public void checkChildType(String string) {
        // Called when a child type is picked. It restarts paging at 1, adds the divider once, and
        // loads page 1 of that type into recycler.
        typeId = string;
        page1 = 1;
        if (!mChildDividerAdded) {
            recycler.verticalLayoutManager().addItemDecoration(new MyDecoration(getContext(), 0, 1, R.color.line));
            mChildDividerAdded = true;
        }
        mHealthHeadlinesDetailPresenter.showHealthHeadlinsList(recycler, AppConstants.userToken_Community(getContext()), typeId, "1", "10", AppConstants.userId_Community(getContext()));
    }

    @Override
    public void failureToken(String message) {
        //token过期
        ToastUtil.showToast(getContext(), message);
        // After the toast, ExitUtil.exit is handed the context and activity to end the session
        // when the server reports the token expired.
        ExitUtil.exit(getContext(), getActivity());
    }
}

/*
 * Shows a paged list of posts in an XRecyclerView, with loading handled by ExchangePresenter and
 * results and errors returned through ExchangeView. page holds the page last requested: the
 * initial load and refresh use page 1 with size 10, load-more increments it first, and failed
 * rolls the increment back. The fragment also registers as an IDNotifyListener under
 * "ExchangeFragment", so an "addSuccess" notification reloads page 1. It installs an exit
 * shared-element callback that can retarget the shared-element transition to a different image.
 */
package com.belvovio.propro.community.f_neighbourhood.exchange;

import android.app.SharedElementCallback;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.view.nine_grid_layout.utils.Utils;
import com.belvovio.propro.util.ToastUtil;

import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

public class ExchangeFragment extends Fragment implements ExchangeView, IDNotifyListener {
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    /**
     * Page numbers start at 1, and failed never lowers page below 1.
     */
    private int page = 1;
    private ExchangePresenter mExchangePresenter;
    private int itemPosition;
    private Bundle mReenterState;
    /**
     * When mReenterState holds different start and current image positions, the mapping is
     * replaced with the view tagged with the name built for the current position. The bundle is
     * nulled after one use, so later transitions keep the default mapping.
     */
    private final SharedElementCallback mCallback = new SharedElementCallback() {
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            if (mReenterState != null) {
                int startingPosition = mReenterState.getInt("start_item_image_position");
                int currentPosition = mReenterState.getInt("current_item_image_position");
                if (startingPosition != currentPosition) {
                    String newTransitionName = Utils.getNameByPosition(itemPosition,currentPosition);
                    View mImageView = mXrclv.findViewWithTag(newTransitionName);
                    // If no view carries that tag, names and sharedElements are left as they were
                    // passed in.
                    if(mImageView != null){
                        names.clear();
                        names.add(newTransitionName);
                        sharedElements.clear();
                        sharedElements.put(newTransitionName,mImageView);
                    }
                }
                mReenterState = null;
            }
        }

    };
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_tab_recyclerview, container, false);
        // Binding here fills mXrclv before onActivityCreated uses it; ButterKnife.unbind in
        // onDestroyView sets it back to null.
        ButterKnife.bind(this, parentView);
        return parentView;
    }

    /**
     * Requires API 21 because Activity.setExitSharedElementCallback with
     * android.app.SharedElementCallback exists only from LOLLIPOP.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers this fragment under its key so that getDate receives notifications.
        AppConstants.setNotifyListener("ExchangeFragment",this);
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(getContext(), LinearLayoutManager.HORIZONTAL, 10, R.color.line));
        mExchangePresenter = new ExchangePresenter(getContext(), getActivity(), this);
        initShareElement();

        // The initial load asks for page "1" with 10 items, which matches the starting value of
        // page.
        mExchangePresenter.showExchangeList(mXrclv, AppConstants.userId_Community(getContext())
                , AppConstants.location(getContext(),"Longitude"), AppConstants.location(getContext(),"Latitude"),"1","10");

        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mExchangePresenter.showExchangeList(mXrclv, AppConstants.userId_Community(getContext())
                        , AppConstants.location(getContext(),"Longitude"), AppConstants.location(getContext(),"Latitude"), page + "", "10");
            }

            @Override
            public void onLoadMore() {
                // page is raised before the request; if the request fails, failed lowers it again,
                // so a failed load of page 3 leaves page at 2 and the next load-more asks for page
                // 3 again.
                page++;
                mExchangePresenter.LoadMoreExchangeList(mXrclv, AppConstants.userId_Community(getContext())
                        , AppConstants.location(getContext(),"Longitude"), AppConstants.location(getContext(),"Latitude"), page + "", "10");
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initShareElement() {
        getActivity().setExitSharedElementCallback(mCallback);
    }

    /**
     * empty, start and success are no-ops here; only failed acts.
     */
    @Override
    public void empty() {

    }

    @Override
    public void start() {

    }

    @Override
    public void success() {

    }

    @Override
    public void failed(String message) {
        // Refresh and reload set page to 1 before requesting, so their failures leave it at 1;
        // only a failed load-more is rolled back.
        if (page > 1) {
            page--;
        }
        ToastUtil.showToast(getContext(), message);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void getDate(String message, Object data) {
        // mXrclv is null after onDestroyView, so this check skips reloading while the fragment has
        // no view; any other message is ignored.
        if(message.equals("addSuccess") && mXrclv != null){
            page = 1;
            mExchangePresenter.showExchangeList(mXrclv, AppConstants.userId_Community(getContext())
                    , AppConstants.location(getContext(),"Longitude"), AppConstants.location(getContext(),"Latitude"), page + "", "10");
        }
    }

}

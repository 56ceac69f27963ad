/*
 * Fragment that loads a list of key/boolean items for the current user and shows them as a
 * two-column grid. Views are bound in onCreateView, and onActivityCreated creates the presenter
 * and the loading dialog and then starts the fetch. The presenter then calls start, followed by
 * one of success, failed or failureToken. Each outcome closes the dialog. A token failure also
 * shows the message and hands off to ExitUtil.
 */
package com.belvovio.propro.propro.w_loT;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.adapter.MainLotIconAdapter;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

import java.util.List;

public class MainLoTFragment extends Fragment implements MainLoTView, View.OnClickListener {

    @Bind(R.id.rclv)
    RecyclerView mRclv;
    private MainLoTPresenter mMainLoTPresenter;
    private RequestLoadingDialog dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_lot, container, false);
        Eyes.translucentStatusBar(getActivity(),false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mMainLoTPresenter = new MainLoTPresenter(getContext(), this);
        // Created before the fetch below because getLotList calls start() at once, and start()
        // shows this dialog.
        dialog = new RequestLoadingDialog(getContext());
        mMainLoTPresenter.getLotList(AppConstants.userToken(getContext()));
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets mRclv back to null, which is what success checks for when a reply arrives
        // after the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void start() {
        dialog.show();
    }

    @Override
    public void success(List<BaseKeyValue> mLotIcons) {
        dialog.dismiss();
        // The dialog is closed before this check so it does not stay open. The reply is then
        // dropped if the view was unbound or the fragment detached.
        if (mRclv == null || getContext() == null) {
            return;
        }
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 2);
        mRclv.setLayoutManager(mLayoutManager);
        MainLotIconAdapter mainLotIconAdapter = new MainLotIconAdapter(getContext(), mLotIcons);
        mRclv.setAdapter(mainLotIconAdapter);
    }

    @Override
    public void failed(String error) {
        dialog.dismiss();
        ToastUtil.showToast(getContext(), error);
    }

    @Override
    public void failureToken(String error) {
        dialog.dismiss();
        ToastUtil.showToast(getContext(), error);
        ExitUtil.exit(getContext(), getActivity());
    }
}

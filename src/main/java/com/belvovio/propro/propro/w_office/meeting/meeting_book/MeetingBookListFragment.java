/*
 * Shows a horizontal strip of bookable dates and a search box, and fills a child container with a
 * list fragment filtered by the chosen date and keyword. When the activity is created, it builds
 * the presenter and asks it for the dates, and the presenter answers through the
 * MeetingBookListView callbacks. success builds the date adapter and loads the first date. Each
 * date tap or search submit then replaces the child fragment with a new one carrying "date" and
 * "keyWords" arguments. mDate and mKeyword are shared by these paths, so each reload takes the
 * latest value of both.
 */
package com.belvovio.propro.propro.w_office.meeting.meeting_book;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.adapter.MeetingBookMainDateAdapter;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.List;

/**
 * 会议室列表（仅供预订）
 */
public class MeetingBookListFragment extends Fragment implements View.OnClickListener, MeetingBookListView {

    /**
     * Selection flags per date position, shared with the date adapter; success resets positions 0
     * to size-1 to false, and a tap on any position but 0 marks just that one true.
     */
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();

    @Bind(R.id.rclv_data)
    RecyclerView mRclvData;
    @Bind(R.id.fra_meeting_list)
    FrameLayout mFraMeetingList;
    @Bind(R.id.sv_search)
    SearchView mSvSearch;

    private MeetingBookListPresenter mMeetingBookListPresenter;
    private FragmentTransaction mFragmentTransaction;
    private FragmentManager mFragmentManager;
    /**
     * Last typed or submitted search text; it starts empty, so the first load sends an empty
     * keyword.
     */
    private String mKeyword = "";
    /**
     * Key of the chosen date; it stays empty until success takes it from the first returned item.
     */
    private String mDate = "";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_meeting_book_list, container, false);
        // Fills the three @Bind fields; onDestroyView unbinds them to null again.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request carries the user's token; its callbacks use mFragmentManager and the search
        // view set up below, so both must be ready by the time a response is delivered.
        mMeetingBookListPresenter = new MeetingBookListPresenter(getContext(), this);
        mMeetingBookListPresenter.ShowDateList(AppConstants.userToken(getContext()));
        // The child manager is used because the room list lives inside this fragment's own
        // container.
        mFragmentManager = getChildFragmentManager();
        initView();
    }

    /**
     * 初始化搜索框
     */
    private void initView() {
        //获取搜索控件的EditText
        TextView textView = (TextView) mSvSearch.findViewById(R.id.search_src_text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(getResources().getColor(R.color.title_2));
        textView.setHintTextColor(getResources().getColor(R.color.hint));
        View viewById = mSvSearch.findViewById(R.id.search_plate);
        viewById.setBackgroundColor(Color.TRANSPARENT);
        mSvSearch.setQueryHint("输入想要搜索的会议室");
        // Keeps the search field expanded rather than collapsed to an icon.
        mSvSearch.setIconifiedByDefault(false);

        //监听搜索
        mSvSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                mKeyword = query;
                Log.e("meetssssss1", mKeyword + "/" + query);
                // Submitting reloads the list for the current mDate with the submitted text;
                // before success has run, mDate is still empty.
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                //传递信息到Fragment
                Bundle bundle = new Bundle();
                bundle.putString("date", mDate);
                bundle.putString("keyWords", mKeyword);
                //会议室列表界面
                MeetingBookListChildFragment meetingBookListChild = new MeetingBookListChildFragment();
                meetingBookListChild.setArguments(bundle);
                transaction.replace(R.id.fra_meeting_list, meetingBookListChild);
                // commitAllowingStateLoss does not throw if the host state is already saved, but
                // such a transaction can be lost when the state is restored.
                transaction.commitAllowingStateLoss();
                // peekDecorView returns null if the window has no decor view yet, and then the
                // keyboard is not hidden.
                View view = getActivity().getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing only records the text; the list reloads on submit or on a date tap, and
                // either one sends this text.
                mKeyword = newText;
                return true;
            }
        });
    }

    @Override
    public void start() {
    }

    @Override
    public void success(final List<BaseKeyValue> baseKeyValues) {
        // After onDestroyView the binder has set mRclvData to null, so a response that arrives
        // once the view is gone is ignored.
        if (mRclvData == null) return;
        // Clears the flags for every returned date so that none starts marked.
        for (int i = 0; i < baseKeyValues.size(); i++) {
            mSelectedPositions.put(i, false);
        }
        final MeetingBookMainDateAdapter dateAdapter = new MeetingBookMainDateAdapter(getContext(), baseKeyValues, mSelectedPositions);
        LinearLayoutManager linearLayoutDateManager = new LinearLayoutManager(getContext());
        linearLayoutDateManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRclvData.setLayoutManager(linearLayoutDateManager);
        mRclvData.setAdapter(dateAdapter);
        // With an empty list, no child fragment is added and mDate keeps its earlier value.
        if (!baseKeyValues.isEmpty()) {
            // The first date is loaded by default; with three dates, the child gets the key at
            // index 0 and the current keyword.
            mDate = baseKeyValues.get(0).getKey();
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            //传递信息到Fragment
            Bundle bundle = new Bundle();
            bundle.putString("date", mDate);
            bundle.putString("keyWords", mKeyword);
            //会议室列表界面
            MeetingBookListChildFragment meetingBookListChild = new MeetingBookListChildFragment();
            meetingBookListChild.setArguments(bundle);
            transaction.replace(R.id.fra_meeting_list, meetingBookListChild);
            transaction.commitAllowingStateLoss();
        }
        dateAdapter.setOnItemClickListener(new MeetingBookMainDateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, String date) {
                // A tap on position 0 leaves every flag false. Any other position clears all flags
                // and sets only its own, so a tap on 2 of 5 dates leaves just flag 2 true.
                if (position == 0) {
                    for (int i = 0; i < baseKeyValues.size(); i++) {
                        mSelectedPositions.put(i, false);
                    }
                    dateAdapter.refrsh(mSelectedPositions);
                } else {
                    for (int i = 0; i < baseKeyValues.size(); i++) {
                        mSelectedPositions.put(i, false);
                    }
                    mSelectedPositions.put(position, true);
                    dateAdapter.refrsh(mSelectedPositions);
                }
                // The adapter supplies the tapped item's date; the child is rebuilt with it and
                // the latest keyword, even if the search was never submitted.
                mDate = date;
                mFragmentTransaction = mFragmentManager.beginTransaction();
                //传递信息到Fragment
                Bundle bundle = new Bundle();
                bundle.putString("date", mDate);
                bundle.putString("keyWords", mKeyword);
                //会议室列表界面
                MeetingBookListChildFragment meetingBookListChild = new MeetingBookListChildFragment();
                meetingBookListChild.setArguments(bundle);
                mFragmentTransaction.replace(R.id.fra_meeting_list, meetingBookListChild);
                mFragmentTransaction.commitAllowingStateLoss();
            }
        });
    }

    @Override
    public void failed(String msg) {
        ToastUtil.showToast(getContext(), msg);
    }

    @Override
    public void empty() {
    }

    /**
     * The presenter calls this for a 403 reply; after the message it hands this context and
     * activity to ExitUtil.exit.
     */
    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(getContext(), message);
        ExitUtil.exit(getContext(), getActivity());
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null through the binder's unbind.
        ButterKnife.unbind(this);
    }
}

/*
 * Reads a JSON array of lifts from the intent, turns each into a LadderLongRangeLiftsParent with
 * its sn, name, raw floor list and a display string, and shows them in a vertical list. Pressing
 * the open button shows a loading dialog and hands the whole parsed list to LongRangePresenter.
 * The presenter reports back through success or failed, and both dismiss the dialog and toast the
 * message.
 */
package com.belvovio.propro.community.f_intelligent.ladder.long_range;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.adapter.LongRangeAdapter;
import com.belvovio.propro.community.bean.LadderControlAuthorization;
import com.belvovio.propro.community.bean.LadderLongRangeLiftsParent;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LongRangeActivity extends Activity implements View.OnClickListener, LongRangeView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.bt_long_open)
    Button mBtLongOpen;
    private List<LadderControlAuthorization> mLadderControlAuthorizations = new ArrayList<>();
    /**
     * Filled once by initData; the adapter and the presenter both receive this same list instance.
     */
    private List<LadderLongRangeLiftsParent> mLadderLongRangeLiftsParents = new ArrayList<>();
    private LongRangePresenter mLongRangePresenter;
    private RequestLoadingDialog dialog;
    /**
     * Scratch text for one lift's floor labels; initData resets it before each lift, so after
     * parsing it holds only the last lift's text.
     */
    private String floorText = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_range);
        Eyes.translucentStatusBar(this, false);
        // Binding must come before the listener calls below, since the @Bind fields are null until
        // then.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mBtLongOpen.setOnClickListener(this);
        dialog = new RequestLoadingDialog(this,this);
        // The activity itself is passed as the LongRangeView, so the presenter's results arrive in
        // success and failed below.
        mLongRangePresenter = new LongRangePresenter(this, this);
        initData();
    }

    private String data = "";

    private void initData() {
        mLadderControlAuthorizations = (List<LadderControlAuthorization>) getIntent().getSerializableExtra("mLadderControlAuthorizations");
        data = getIntent().getStringExtra("data");
        Log.e("电梯", data);
        // A JSONException stops parsing at that point; lifts parsed before the bad element stay in
        // the list and are still shown.
        try {
            //遍历电梯数组，取得每部电梯的sn、name和楼层
            JSONArray mJsonArray = new JSONArray(data);
            for (int i = 0; i < mJsonArray.length(); i++) {
                JSONObject jo = (JSONObject) mJsonArray.opt(i);
                LadderLongRangeLiftsParent mLadderLongRangeLiftsParent = new LadderLongRangeLiftsParent();
                mLadderLongRangeLiftsParent.setSn(jo.getString("sn"));
                mLadderLongRangeLiftsParent.setName(jo.getString("name"));
                List<String> floorNums = new ArrayList<>();
                // floors is fetched with getString and parsed again, so it is accepted either as a
                // nested array or as a string holding one.
                JSONArray floorsArr = new JSONArray(jo.getString("floors"));
                floorText = "";
                for (int j = 0; j < floorsArr.length(); j++) {
                    JSONObject jo_floor = (JSONObject) floorsArr.opt(j);
                    // floorNums keeps the raw floor values as strings for the request, unaffected
                    // by the display offset below.
                    floorNums.add(jo_floor.getString("floor"));
                    //显示的楼层为原值减3
                    int floor = jo_floor.getInt("floor");
                    // For floors 4 and 5 this builds "1层2层"; labels are concatenated with no
                    // separator.
                    floorText += (floor-3) + "层";
                }
                mLadderLongRangeLiftsParent.setFloorsAll(floorText);
                mLadderLongRangeLiftsParent.setFloors(floorNums);
                mLadderLongRangeLiftsParents.add(mLadderLongRangeLiftsParent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("jsonnnnnn1", e.getMessage());
        }
        // The adapter is created after parsing ends, so it sees every lift added above.
        LongRangeAdapter longRangeAdapter = new LongRangeAdapter(this, mLadderLongRangeLiftsParents, LongRangeActivity.this);
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0, 1, R.color.line));
        mXrclv.verticalLayoutManager().setAdapter(longRangeAdapter);
        //刷新加载
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Refresh reloads nothing and only ends the refresh animation, as all data comes
                // from the intent.
                mXrclv.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // There is never a further page, so load-more immediately shows the end-of-list
                // message.
                mXrclv.loadMoreNoData("已经到底啦");
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == mIvBack) {
            finish();
        } else if (view == mBtLongOpen) {
            // The dialog stays up until the presenter calls success or failed; all parsed lifts go
            // out in one request with type "0".
            dialog.show();
            mLongRangePresenter.ladderControl(AppConstants.ladderToken(this),mLadderLongRangeLiftsParents,"0",AppConstants.userId_Community(this));

        }
    }

    @Override
    public void success(String msg) {
        // Reached from the Volley response listener; closes the dialog opened in onClick before
        // showing msg.
        dialog.dismiss();
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void failed(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(this,msg);
    }
}

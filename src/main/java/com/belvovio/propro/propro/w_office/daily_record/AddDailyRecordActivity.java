/*
 * Screen for writing and sending a daily work report against an assigned entry, with a finished or
 * unfinished choice, an explanation and a row of people to report to. On start it asks the
 * presenter for a saved draft. From the JSON in the intent extra "data" it takes a leader list,
 * the entry id, a tip text and HTML content for the WebView. Presenter callbacks fill the form and
 * the member row, and the chosen members sit in the shared MyApplication list, which submit and
 * save turn into a comma-separated id string. After a successful submit the members are stored in
 * SharedPreferences so a later empty draft can start from them.
 */
package com.belvovio.propro.propro.w_office.daily_record;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.base.MyApplication;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.adapter.WriteWorkReportMenbersAdapter;
import com.belvovio.propro.propro.bean.AZAddressBook;
import com.belvovio.propro.propro.w_im.group_chat.ContactsChatActivity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddDailyRecordActivity extends BaseActivity implements View.OnClickListener, AddDailyRecordView, IDNotifyListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.wv)
    WebView mWv;
    @Bind(R.id.tv_finish)
    TextView mTvFinish;
    @Bind(R.id.tv_finish_un)
    TextView mTvFinishUn;
    @Bind(R.id.et_daily_explain)
    EditText mEtDailyExplain;
    @Bind(R.id.rclv_members)
    RecyclerView mRclvMembers;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    @Bind(R.id.tv_tip)
    TextView mTvTip;
    @Bind(R.id.bt_save)
    Button mBtSave;
    @Bind(R.id.iv_add_members)
    ImageView mIvAddMembers;

    /**
     * "1" means finished and "2" unfinished. The two toggle views set it, but a draft can load any
     * string, and submit sends nothing when the value is neither.
     */
    private String mCompletionStatus = "1";
    /**
     * Stays empty until the intent JSON or a draft supplies an id. While it is empty, submit is
     * refused with a toast, but save still sends.
     */
    private String mImportId = "";
    private AddDailyRecordPresenter mAddDailyRecordPresenter;
    private WriteWorkReportMenbersAdapter mWriteWorkReportMenbersAdapter;
    private String ids = "";//提交参数，逗号分隔的id
    /**
     * Leaders parsed from the intent's personList and passed to the contact chooser when adding
     * members.
     */
    private List<AZAddressBook> mLeaderList = new ArrayList<>();
    private String names = "";//提交参数

    /**
     * Holds the chosen-members list that the member adapter receives and that submit and save
     * read.
     */
    private MyApplication application;//MyApplication全局对象
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_daily_record);
        // Registered under this key so another screen can push newly chosen members into getDate.
        AppConstants.setNotifyListener("AddDailyRecordActivity", AddDailyRecordActivity.this);
        // Must follow setContentView so the required lookups find their views. The click listeners
        // below need the fields this fills.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvFinish.setOnClickListener(this);
        mTvFinishUn.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        mBtSave.setOnClickListener(this);
        mIvAddMembers.setOnClickListener(this);

        // initData uses both the presenter and the application object, so both are set first.
        mAddDailyRecordPresenter = new AddDailyRecordPresenter(this, this);
        application = (MyApplication) getApplication();
        initData();


    }


    private void initData() {
        // Empties the shared chosen list so members from an earlier use do not carry into this
        // report before the draft or stored members load.
        application.clearList();//MyApplication装载新数据之前先清空
        // This request is asynchronous. A draft reply goes to getSaveSuccess, which overwrites
        // mImportId and the form; a reply with no draft goes to getSaveEmpty, which loads the
        // stored members.
        mAddDailyRecordPresenter.getSaveDailyRecord(AppConstants.userToken(this));

        try {
            // Expects result.personList (entries with name, id and logo), result.logContents (id
            // and logContent) and result.timeInterval. A missing key throws and skips every step
            // after it, so mImportId stays empty unless a draft supplies one.
            JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("data"));
            JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("personList");
            List<AZAddressBook> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                // Only name, id and logo are filled; the other four constructor arguments are
                // empty strings.
                AZAddressBook mAZAddressBook = new AZAddressBook(
                        jsonObject1.getString("name"),
                        jsonObject1.getString("id"),
                        "",
                        "",
                        jsonObject1.getString("logo"),
                        "", "");
                list.add(mAZAddressBook);
            }
            mLeaderList = list;

            JSONObject jsonObject2 = jsonObject.getJSONObject("result").getJSONObject("logContents");
            mImportId = jsonObject2.getString("id");
            mTvTip.setText(jsonObject.getJSONObject("result").getString("timeInterval"));
            // Renders logContent as HTML rather than as plain text.
            mWv.loadDataWithBaseURL(null, jsonObject2.getString("logContent"), "text/html", "UTF-8", null);


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onClick(View v) {
        // Each branch compares identity with a bound view. getSaveSuccess relies on this when it
        // replays a toggle by calling onClick directly.
        if (v == mIvBack) {
            finish();
        } else if (v == mTvFinish) {
            // The pressed background and white text mark the selected option, and the other option
            // is reset to the plain style.
            mTvFinish.setBackgroundResource(R.drawable.corner_bg_finish_press);
            mTvFinish.setTextColor(getResources().getColor(R.color.bg_withe));
            mTvFinishUn.setBackgroundResource(R.drawable.corner_bg_finish);
            mTvFinishUn.setTextColor(getResources().getColor(R.color.color4));
            mCompletionStatus = "1";
        } else if (v == mTvFinishUn) {
            mTvFinish.setBackgroundResource(R.drawable.corner_bg_finish);
            mTvFinish.setTextColor(getResources().getColor(R.color.color4));
            mTvFinishUn.setBackgroundResource(R.drawable.corner_bg_finish_press);
            mTvFinishUn.setTextColor(getResources().getColor(R.color.bg_withe));
            mCompletionStatus = "2";
        } else if (v == mBtSubmit) {
            // An empty id means no entry is assigned, so no request is made.
            if (mImportId.equals("")) {
                ToastUtil.showToast(this, "暂未安排岗位，无法提交日报");
            } else {
                ids = "";
                names = "";
                // Example: chosen ids 12 and 34 build "12,34,", and the substring drops the
                // trailing comma to give "12,34". names keeps its trailing comma and is only
                // logged.
                if (application.getmAZChooseContacts().size() > 0) {
                    for (int i = 0; i < application.getmAZChooseContacts().size(); i++) {
                        ids += application.getmAZChooseContacts().get(i).getId() + ",";
                        names += application.getmAZChooseContacts().get(i).getName() + ",";
                    }
                    ids = ids.substring(0, ids.length() - 1);


                    Log.e("dsdsdsdsd111111",ids.substring(0, ids.length() - 1) + "||" + names);
                } else {
                    ids = "";
                }
                // A finished report may have no explanation; an empty one is sent as a fixed
                // placeholder text.
                if (mCompletionStatus.equals("1")) {
                    if (mEtDailyExplain.getText().toString().trim().equals("")) {
                        mAddDailyRecordPresenter.
                                submitDailyRecord(AppConstants.userToken(this), mImportId, mCompletionStatus, "无", ids);

                    } else {
                        mAddDailyRecordPresenter.
                                submitDailyRecord(AppConstants.userToken(this), mImportId, mCompletionStatus,
                                        mEtDailyExplain.getText().toString().trim(), ids);
                    }

                } else if (mCompletionStatus.equals("2")) {
                    // An unfinished report needs a reason, so an empty explanation stops here with
                    // a toast and nothing is sent.
                    if (mEtDailyExplain.getText().toString().trim().equals("")) {
                        ToastUtil.showToast(this, "请填写未完成原因");

                    } else {
                        mAddDailyRecordPresenter.
                                submitDailyRecord(AppConstants.userToken(this), mImportId, mCompletionStatus,
                                        mEtDailyExplain.getText().toString().trim(), ids);

                    }

                }
            }
        } else if (v == mIvAddMembers) {
            Bundle bundle = new Bundle();
            // The cast holds because mLeaderList is always an ArrayList in this class.
            bundle.putSerializable("leaderList", (Serializable) mLeaderList);
            Intent intent = new Intent(this, ContactsChatActivity.class);
            intent.putExtra("pid", "0");
            intent.putExtra("tv1", "");
            intent.putExtra("tv2", "通讯录");
            intent.putExtra("type", "daily_records_add");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (v == mBtSave) {
            // Builds ids the same way as submit. Unlike submit, a draft is sent whatever the entry
            // id, explanation or status.
            ids = "";
            names = "";
            if (application.getmAZChooseContacts().size() > 0) {
                for (int i = 0; i < application.getmAZChooseContacts().size(); i++) {
                    ids += application.getmAZChooseContacts().get(i).getId() + ",";
                    names += application.getmAZChooseContacts().get(i).getName() + ",";
                }
                ids = ids.substring(0, ids.length() - 1);
                Log.e("dsdsdsdsd111111",ids.substring(0, ids.length() - 1) + "||" + names);
            } else {
                ids = "";
            }
            // On success saveSuccess only shows the server message, and the screen stays open.
            mAddDailyRecordPresenter.
                    saveDailyRecord(AppConstants.userToken(this), mImportId, mCompletionStatus, mEtDailyExplain.getText().toString().trim(), ids);
        }
    }

    @Override
    public void submitSuccess(String message) {
        ids = "";
        names = "";
        if (application.getmAZChooseContacts().size() > 0) {
            for (int i = 0; i < application.getmAZChooseContacts().size(); i++) {
                ids += application.getmAZChooseContacts().get(i).getId() + ",";
                names += application.getmAZChooseContacts().get(i).getName() + ",";
            }
            ids = ids.substring(0, ids.length() - 1);

            Log.e("dsdsdsdsd111111",ids.substring(0, ids.length() - 1) + "||" + names);
        } else {
            ids = "";
        }
        // Saves the draft again with status "1", an empty explanation and the same members. A
        // later draft fetch then returns a cleared form that still keeps the recipients.
        mAddDailyRecordPresenter.saveDailyRecord(AppConstants.userToken(this), mImportId, "1", "", ids);

        // Gson writes the list as JSON text, which getSaveEmpty later parses for name, id and logo
        // on each entry.
        List<AZAddressBook> azAddressBookList = application.getmAZChooseContacts();//MyApplication对象中取出已选联系人，以json格式存入SharedPreferences
        // The TypeToken keeps the element type so Gson serializes the generic list as a list of
        // AZAddressBook.
        Type listType = new TypeToken<List<AZAddressBook>>() {
        }.getType();
        Gson gson2 = new GsonBuilder().create();
        String abAddressJsonList = gson2.toJson(azAddressBookList, listType);
        Log.e("workreport2",abAddressJsonList+"//"+azAddressBookList.size());


        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("dailyReportMembers", abAddressJsonList);
        // apply writes in the background; the value is read back by getSaveEmpty on a later visit.
        edit.apply();
        // finish only schedules closing, so the notify call below still runs. It sends "success"
        // with no payload to whatever listener is registered as "DailyRecordActivity".
        finish();
        AppConstants.getNotifyListener("DailyRecordActivity").getDate("success", null);

    }

    @Override
    public void submitFailed(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void saveSuccess(String message) {
        ToastUtil.showToast(this, message);

    }

    @Override
    public void saveFailed(String message) {
        ToastUtil.showToast(this, message);

    }

    @Override
    public void getSaveSuccess(String importId, String completionStatus, String information, List<AZAddressBook> list) {
        mImportId = importId;
        mCompletionStatus = completionStatus;
        // Calling onClick restyles the toggles and sets mCompletionStatus again to the same value.
        // Any other status leaves the toggles as they were.
        if ("2".equals(completionStatus)) {
            onClick(mTvFinishUn);
        } else if ("1".equals(completionStatus)) {
            onClick(mTvFinish);
        }
        mEtDailyExplain.setText(information);


        // Putting the draft's members into the shared list is what makes submit and save send
        // them.
        application.addAllData(list);//将编写日报的汇报人员列表装入MyApplication中的List集合中
        mWriteWorkReportMenbersAdapter = new WriteWorkReportMenbersAdapter(this, application, list, "1");


        // Vertical scrolling is turned off for this horizontal member row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRclvMembers.setLayoutManager(layoutManager);
        mRclvMembers.setAdapter(mWriteWorkReportMenbersAdapter);

    }

    @Override
    public void getSaveEmpty() {

        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        // The "[]" default means a first visit yields an empty list instead of a parse error.
        String strings = sp.getString("dailyReportMembers", "[]");
        List<AZAddressBook> list = new ArrayList<>();
        try {
            // A malformed string, or an entry lacking name, id or logo, throws. In that case
            // neither the shared list nor the adapter is set.
            JSONArray jsonArray = new JSONArray(strings);
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                AZAddressBook mAZAddressBook = new AZAddressBook(
                        jsonObject1.getString("name"),
                        jsonObject1.getString("id"),
                        "",
                        "",
                        jsonObject1.getString("logo"),
                        "", "");
                list.add(mAZAddressBook);

            }
            application.addAllData(list);//将编写日报的汇报人员列表装入MyApplication中的List集合中
            mWriteWorkReportMenbersAdapter = new WriteWorkReportMenbersAdapter(this, application, list, "1");


            LinearLayoutManager layoutManager = new LinearLayoutManager(this){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRclvMembers.setLayoutManager(layoutManager);
            mRclvMembers.setAdapter(mWriteWorkReportMenbersAdapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void getSaveFailed(String message) {
        ToastUtil.showToast(this, message);

    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(this, message);
        // After a rejected token the message is shown, then ExitUtil.exit is called with this
        // screen.
        ExitUtil.exit(this, this);

    }

    @Override
    public void getDate(String name, Object object) {
        if (name.equals("dailyRecordAddMembers")) {
            List<AZAddressBook> list = new ArrayList<>();
            try {
                // object's string form must be JSON array text whose entries each have name, id
                // and logo.
                JSONArray jsonArray = new JSONArray(object.toString());
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                    AZAddressBook mAZAddressBook = new AZAddressBook(
                            jsonObject1.getString("name"),
                            jsonObject1.getString("id"),
                            "",
                            "",
                            jsonObject1.getString("logo"),
                            "", "");
                    list.add(mAZAddressBook);

                }

                // Unlike getSaveSuccess and getSaveEmpty, this path does not call
                // application.addAllData with the new list.
                mWriteWorkReportMenbersAdapter = new WriteWorkReportMenbersAdapter(this, application, list, "1");


                LinearLayoutManager layoutManager = new LinearLayoutManager(this){
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mRclvMembers.setLayoutManager(layoutManager);
                mRclvMembers.setAdapter(mWriteWorkReportMenbersAdapter);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

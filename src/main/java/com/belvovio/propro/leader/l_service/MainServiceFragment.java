/*
 * Drives a service screen with three parts: a meal-recommendation strip with breakfast, lunch and
 * dinner tabs, a row of shortcuts, and a paged headline list in two kinds that can be read aloud
 * by text-to-speech. onCreateView inflates and binds the views, and onActivityCreated wires the
 * listeners and creates MainServicePresenter. That method then requests the meal lists and the
 * first headline page. The presenter answers through the MainServiceView callbacks, which fill
 * adapters and switch LoadingLayout states. mType and page are shared by tab clicks, refresh, load
 * more and the failure rollback, and onDestroyView unbinds the views and shuts down speech.
 */
package com.belvovio.propro.leader.l_service;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.f_home_page.health.health_report.HealthReportActivity;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;
import com.belvovio.propro.leader.adapter.HealthHeadlinesAdapter;
import com.belvovio.propro.leader.adapter.MainFoodNominateAdapter;
import com.belvovio.propro.leader.l_service.health_headlines.HealthHeadlinesDetailActivity;
import com.belvovio.propro.leader.l_service.order_food.food_list.OrderFoodBookActivity;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.bean.StudyList;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.GetSystemUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import me.shihao.library.XRecyclerView;

/**
 * Serves as its own click listener for every tappable view, as the presenter's view callback
 * target, and as a notify listener registered in AppConstants.
 */
public class MainServiceFragment extends Fragment implements View.OnClickListener, MainServiceView, IDNotifyListener {
    @Bind(R.id.tv_food_breakfast)
    TextView mTvFoodBreakfast;
    @Bind(R.id.tv_food_breakfast_line)
    TextView mTvFoodBreakfastLine;
    @Bind(R.id.llay_food_breakfast)
    LinearLayout mLlayFoodBreakfast;
    @Bind(R.id.tv_food_lunch)
    TextView mTvFoodLunch;
    @Bind(R.id.tv_food_lunch_line)
    TextView mTvFoodLunchLine;
    @Bind(R.id.llay_food_lunch)
    LinearLayout mLlayFoodLunch;
    @Bind(R.id.tv_food_dinner)
    TextView mTvFoodDinner;
    @Bind(R.id.tv_food_dinner_line)
    TextView mTvFoodDinnerLine;
    @Bind(R.id.llay_food_dinner)
    LinearLayout mLlayFoodDinner;
    @Bind(R.id.rclv_food_recommend)
    RecyclerView mRclvFoodRecommend;
    @Bind(R.id.llay_order_food)
    LinearLayout mLlayOrderFood;
    @Bind(R.id.llay_health)
    LinearLayout mLlayHealth;
    @Bind(R.id.llay_doctor)
    LinearLayout mLlayDoctor;
    @Bind(R.id.llay_call)
    LinearLayout mLlayCall;
    @Bind(R.id.v)
    View v;
    @Bind(R.id.llay_health_line)
    LinearLayout mLlayHealthLine;
    @Bind(R.id.v_information)
    View mVInformation;
    @Bind(R.id.v_health)
    View mVHealth;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.tv_information)
    TextView mTvInformation;
    @Bind(R.id.tv_health)
    TextView mTvHealth;

    /**
     * Stays null until success() builds it, so the meal-tab clicks check it before refreshing.
     */
    private MainFoodNominateAdapter mMainFoodNominateAdapter;
    /**
     * Created in onActivityCreated; the click and refresh handlers that use it are only attached
     * after that point.
     */
    private MainServicePresenter mMainServicePresenter;

    /**
     * The three meal lists are stored by success() and swapped into the one shared adapter when a
     * meal tab is tapped.
     */
    private List<BaseKeyValue> mBreakfast;
    private List<BaseKeyValue> mLunch;
    private List<BaseKeyValue> mDinner;

    /**
     * Filled by success(); while it is still empty, the phone shortcut shows a toast instead of
     * opening the call dialog.
     */
    private String mPropertyCallNum = "";
    /**
     * Built by initSpeech, rebuilt when getDate receives "finish", and stopped, shut down and
     * nulled in onDestroyView.
     */
    private TextToSpeech mTextToSpeech;// TTS对象


    // 当前类型
    private String mType = "2";
    // 页数
    private int page = 1;
    /**
     * Page size sent with every headline request, next to page, which is converted with page + "".
     */
    private String pageSize = "10";

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_service_leader, container, false);
        // Must run before the spacer resize below, because v is null until the binder fills it.
        ButterKnife.bind(this, view);

        // Gives the spacer v the status bar's height, so content starts below the transparent
        // status bar set up by setStatusBar. The cast requires v's parent in the layout to be a
        // LinearLayout.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) v.getLayoutParams();
        p.height = GetSystemUtil.getStatusBarHeight(getContext());
        v.setLayoutParams(p);

        setStatusBar();
        return view;
    }

    /**
     * Hook for setStatusBar. Returning true selects the transparent bar, so getStatusBarColor is
     * not consulted with these values.
     */
    protected boolean isUseFullScreenMode() {
        return true;
    }

    protected int getStatusBarColor() {
        return R.color.bg_withe;
    }

    /**
     * Hook for setStatusBar: true requests dark status bar icons, suited to the light background.
     */
    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    /**
     * Acts only on API 23 (M) and above; on older versions the status bar is left unchanged.
     */
    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(getActivity());
            } else {
                StatusBarUtil.setStatusBarColor(getActivity(), getStatusBarColor());
            }
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtil.setLightStatusBar(getActivity(), true, isUseFullScreenMode());
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registers this fragment under the key "MainHomePageFragment", so notifications sent to
        // that key reach getDate.
        AppConstants.setNotifyListener("MainHomePageFragment", this);

        mLlayFoodBreakfast.setOnClickListener(this);
        mLlayFoodLunch.setOnClickListener(this);
        mLlayFoodDinner.setOnClickListener(this);

        mLlayOrderFood.setOnClickListener(this);
        mLlayHealth.setOnClickListener(this);
        mLlayDoctor.setOnClickListener(this);
        mLlayCall.setOnClickListener(this);

        mLlayHealthLine.setOnClickListener(this);

        mTvInformation.setOnClickListener(this);
        mTvHealth.setOnClickListener(this);

        // The presenter receives the context, the activity and this fragment as its view, and it
        // reports results through the callbacks below.
        mMainServicePresenter = new MainServicePresenter(getContext(), getActivity(), this);
        // The meal request answers through success or failed, independently of the headline
        // request that follows.
        mMainServicePresenter.showFoodList(AppConstants.userToken_Community(getContext()));

        // 资讯 、 养生
        mMainServicePresenter.showHealthHeadlinesList(mXrclv, AppConstants.userToken_Community(getContext()), mType, page + "", pageSize);

        // Highlights breakfast first, matching the adapter that success() builds from the
        // breakfast list.
        chooseFoodType(1);

        //语音朗读
        initSpeech();
        // The underline starts under the information tab, matching the initial mType of "2".
        mVInformation.setVisibility(View.VISIBLE);
        mVHealth.setVisibility(View.GONE);
        // Retry and empty-state taps reload the current type from its first page.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mMainServicePresenter.showHealthHeadlinesList(mXrclv, AppConstants.userToken_Community(getContext()), mType, page + "", pageSize);
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mMainServicePresenter.showHealthHeadlinesList(mXrclv, AppConstants.userToken_Community(getContext()), mType, page + "", pageSize);
            }
        });
        // A pull-to-refresh resets page to 1 and reloads. Load more increments page before asking
        // for it, for example 1 becomes 2. If that request fails, healthFailed steps page back.
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mMainServicePresenter.showHealthHeadlinesList(mXrclv, AppConstants.userToken_Community(getContext()), mType, page + "", pageSize);
            }
            @Override
            public void onLoadMore() {
                page++;
                mMainServicePresenter.loadMoreHealthHeadlinesList(mXrclv, AppConstants.userToken_Community(getContext()), mType, page + "", pageSize);
            }
        });
    }

    private void initSpeech() {
        // Engine setup is asynchronous: onInit runs later, and the language is only set when the
        // status is SUCCESS.
        mTextToSpeech = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = mTextToSpeech.setLanguage(Locale.CHINA);
                    // Only LANG_AVAILABLE and LANG_COUNTRY_AVAILABLE count as usable here; any
                    // other result, such as missing data, shows a toast but keeps the engine.
                    if (result != TextToSpeech.LANG_COUNTRY_AVAILABLE && result != TextToSpeech.LANG_AVAILABLE) {
                        ToastUtil.showToast(getContext(), "TTS暂时不支持这种语音的朗读！");
                    }
                }
            }
        });
    }

    // 选择食品类型
    private void chooseFoodType(int type) {
        // Resets all three tabs to the unselected look first (title_3 colour, normal weight,
        // hidden underline), then restyles only the chosen one. For example, type 2 leaves
        // breakfast and dinner plain and makes lunch bold and underlined. A value outside 1–3
        // leaves all three tabs unselected.
        mTvFoodBreakfast.setTextColor(getResources().getColor(R.color.title_3));
        mTvFoodBreakfast.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mTvFoodBreakfastLine.setVisibility(View.INVISIBLE);

        mTvFoodLunch.setTextColor(getResources().getColor(R.color.title_3));
        mTvFoodLunch.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mTvFoodLunchLine.setVisibility(View.INVISIBLE);

        mTvFoodDinner.setTextColor(getResources().getColor(R.color.title_3));
        mTvFoodDinner.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mTvFoodDinnerLine.setVisibility(View.INVISIBLE);

        if (type == 1) {
            mTvFoodBreakfast.setTextColor(getResources().getColor(R.color.title_1));
            mTvFoodBreakfast.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTvFoodBreakfastLine.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            mTvFoodLunch.setTextColor(getResources().getColor(R.color.title_1));
            mTvFoodLunch.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTvFoodLunchLine.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            mTvFoodDinner.setTextColor(getResources().getColor(R.color.title_1));
            mTvFoodDinner.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTvFoodDinnerLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Matches the clicked view by identity against the bound fields; each branch handles exactly
     * one view.
     */
    @Override
    public void onClick(View v) {
        // Meal tab clicks refresh the adapter only once success() has created it.
        if (v == mLlayFoodBreakfast) {
            chooseFoodType(1);
            if (mMainFoodNominateAdapter != null) mMainFoodNominateAdapter.refresh(mBreakfast);
        } else if (v == mLlayFoodLunch) {
            chooseFoodType(2);
            if (mMainFoodNominateAdapter != null) mMainFoodNominateAdapter.refresh(mLunch);
        } else if (v == mLlayFoodDinner) {
            chooseFoodType(3);
            if (mMainFoodNominateAdapter != null) mMainFoodNominateAdapter.refresh(mDinner);

        } else if (v == mLlayOrderFood) {
            // 预定订餐
            startActivity(new Intent(getContext(), OrderFoodBookActivity.class));

        } else if (v == mLlayHealth) {
            // 健康档案
            startActivity(new Intent(getContext(), HealthReportActivity.class));

        } else if (v == mLlayDoctor) {
            // 在线咨询
            ToastUtil.showToast(getContext(), "此功能暂未开放！");
        } else if (v == mLlayCall) {
            // 物业电话
            if (mPropertyCallNum.equals("")) {
                // The call dialog only opens once success() has supplied a non-empty number.
                ToastUtil.showToast(getContext(), "暂未获取到物业电话");
            } else {
                callTelephone(mPropertyCallNum);
            }

        } else if (v == mLlayHealthLine) {

            ToastUtil.showToast(getContext(), "此功能暂未开放！");
        } else if (v == mTvInformation) {
            // 资讯
            mVInformation.setVisibility(View.VISIBLE);
            // Switching tabs moves the underline, sets the list kind ("2" for information, "1" for
            // health), restarts at page 1 and reloads.
            mVHealth.setVisibility(View.GONE);
            mType = "2";
            page = 1;
            mMainServicePresenter.showHealthHeadlinesList(mXrclv, AppConstants.userToken_Community(getContext()), mType, page + "", pageSize);
        } else if (v == mTvHealth) {
            // 养生
            mVInformation.setVisibility(View.GONE);
            mVHealth.setVisibility(View.VISIBLE);
            mType = "1";
            page = 1;
            mMainServicePresenter.showHealthHeadlinesList(mXrclv, AppConstants.userToken_Community(getContext()), mType, page + "", pageSize);
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls all bound fields, so late presenter callbacks must not touch views after
        // this point.
        ButterKnife.unbind(this);

        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            // The engine is stopped and released, and the field is nulled, so a later getDate
            // builds a fresh one instead of reusing it.
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
        super.onDestroyView();
    }

    @Override
    public void success(List<BaseKeyValue> breakfast, List<BaseKeyValue> lunch, List<BaseKeyValue> dinner, String propertyCallNum) {
        // Drops the result when the view has been unbound or the fragment is detached from its
        // context.
        if (mRclvFoodRecommend == null || getContext() == null) {
            return;
        }
        mBreakfast = breakfast;
        mLunch = lunch;
        mDinner = dinner;
        mPropertyCallNum = propertyCallNum;

        // Each call creates a new adapter, and it starts with the breakfast list.
        mMainFoodNominateAdapter = new MainFoodNominateAdapter(getContext(), mBreakfast);
        // Lays the recommendations out in a horizontal row; vertical scrolling is disabled so the
        // row does not take vertical scroll gestures.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRclvFoodRecommend.setLayoutManager(linearLayoutManager);

        mRclvFoodRecommend.setAdapter(mMainFoodNominateAdapter);

    }

    @Override
    public void failed(String message) {
        ToastUtil.showToast(getContext(), message);
    }

    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        if (mLoadingLayout == null) {
            return;
        }
        mLoadingLayout.showEmpty();
    }

    /**
     * The presenter supplies the list adapter; this method only attaches click behaviour and shows
     * the content state.
     */
    @Override
    public void healthSuccess(HealthHeadlinesAdapter headlinesAdapter, List<StudyList> rows) {
        Log.e("aaaaaaa", "zhixing");
        if (mLoadingLayout == null) {
            return;
        }
        mLoadingLayout.showContent();

        headlinesAdapter.setOnItemClickListener(new HealthHeadlinesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position, String id) {
                Intent i = new Intent(getActivity(), HealthHeadlinesDetailActivity.class);
                i.putExtra("id", id);
                i.putExtra("typeTo", "homePage");
                startActivity(i);

                // Leaving for the detail screen stops any reading in progress.
                if (mTextToSpeech.isSpeaking()) {
                    mTextToSpeech.stop();
                }
            }
        });
        // The read button toggles speech: a tap while the engine is speaking stops it, and
        // otherwise the item's content starts.
        headlinesAdapter.setOnItemBtClickListener(new HealthHeadlinesAdapter.OnItemBtClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onItemClick(int position, String content) {
                Log.e("sdasdasd", content.length() + "////" + content);
                if (mTextToSpeech.isSpeaking()) {
                    mTextToSpeech.stop();
                } else {
                    String s;
                    int index = 0;
                    // 文本过长时分段加入朗读队列
                    if (content.length() >= 3999) {
                        while (true) {
                            try {
                                s = content.substring(index, index + 3999);
                            } catch (Exception e) {
                                s = content.substring(index, content.length());
                                mTextToSpeech.speak(s, TextToSpeech.QUEUE_ADD, null);
                                return;
                            }
                            index += 3999;
                            HashMap<String, String> myHashAlarm = new HashMap<>();
                            myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "utteranceId");
                            mTextToSpeech.speak(s, TextToSpeech.QUEUE_ADD, myHashAlarm);
                        }
                    } else {
                        // Short text uses QUEUE_FLUSH, which replaces anything still queued.
                        mTextToSpeech.speak(content, TextToSpeech.QUEUE_FLUSH, null);
                    }

                }
            }
        });

    }

    @Override
    public void healthFailed(String msg) {
        if (mLoadingLayout == null) {
            return;
        }
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(getContext(), msg);
            return;
        }
        // A failed first page replaces the list with a state view, and tapping that view reloads
        // page 1 through the state listener.
        mLoadingLayout.showState(msg);
    }

    /**
     * On an invalid token, shows the message and then hands the context and activity to
     * ExitUtil.exit.
     */
    @Override
    public void failureToken(String msg) {
        ToastUtil.showToast(getContext(), msg);
        ExitUtil.exit(getContext(), getActivity());
    }

    // 拨打电话
    public void callTelephone(final String tel) {
        new AlertDialog.Builder(getContext())
                .setTitle("是否呼叫物业？")
                .setMessage(tel)
                .setPositiveButton("取消", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setNegativeButton("确认", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                        // ACTION_CALL needs CALL_PHONE. Without it the call is not placed. After
                        // an earlier refusal the app settings page opens; otherwise the permission
                        // is requested with code 1 and the call is placed once it is granted.
                        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            SharedPreferences sp = getActivity().getSharedPreferences("convenience_phone", Context.MODE_PRIVATE);
                            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CALL_PHONE) || sp.getBoolean("call_phone_requested", false)) {
                                ToastUtil.showToast(getContext(), "请授权！");
                                // 如果用户之前拒绝过此权限，跳转到应用设置页授权
                                Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                settingsIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                                startActivity(settingsIntent);
                                return;
                            }
                            // The flag is written before the first request, so a tap after a
                            // denial goes to the settings page even when no rationale is
                            // requested.
                            sp.edit().putBoolean("call_phone_requested", true).apply();
                            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                            return;
                        }
                        startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Request code 1 matches requestPermissions in callTelephone. Once the permission is granted,
     * the call is placed to mPropertyCallNum, the same number the dialog passed in as tel.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mPropertyCallNum)));
        }
    }

    /**
     * Only the "finish" message has an effect: it discards the current speech engine, if any, and
     * builds a new one; any other message is ignored.
     */
    @Override
    public void getDate(String message, Object data) {
        if (message.equals("finish")) {
            if (mTextToSpeech != null) {
                mTextToSpeech.stop();
                mTextToSpeech.shutdown();
            }
            initSpeech();
        }
    }
}

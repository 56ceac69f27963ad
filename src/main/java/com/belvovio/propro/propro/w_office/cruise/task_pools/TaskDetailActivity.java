/*
 * Shows the details of one standard item. It reads an id from the launching Intent, asks
 * TaskDetailPresenter to fetch the record, and receives the outcome through the TaskDetailView
 * callbacks. start shows a loading dialog, and the presenter then calls showDetail, failed or
 * failureToken, each of which dismisses it. showDetail fills the text views and the image grid;
 * tapping an image opens a preview with a shared-element transition.
 */
package com.belvovio.propro.propro.w_office.cruise.task_pools;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.nine_grid_layout.ImagePreviewActivity;
import com.belvovio.propro.propro.view.nine_grid_layout.NineGridTestLayout;
import com.belvovio.propro.propro.view.nine_grid_layout.OnItemPictureClickListener;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskDetailActivity extends BaseActivity implements TaskDetailView ,View.OnClickListener{
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_function_top)
    TextView mTvFunctionTop;
    @Bind(R.id.tv_standard_code)
    TextView mTvStandardCode;
    @Bind(R.id.standard_function)
    TextView mTvstandardFunction;
    @Bind(R.id.tv_standard_depart)
    TextView mTvStandardDepart;
    @Bind(R.id.tv_standard_time_up)
    TextView mTvStandardTimeUp;
    @Bind(R.id.tv_standard_pinci)
    TextView mTvStandardPinci;
    @Bind(R.id.tv_standard_time_zhenggai)
    TextView mTvStandardTimeZhenggai;
    @Bind(R.id.tv_standard_up_num)
    TextView mTvStandardUpNum;
    @Bind(R.id.tv_standard_person)
    TextView mTvStandardPerson;
    @Bind(R.id.tv_standard_time_patrol)
    TextView mTvStandardTimePatrol;
    @Bind(R.id.tv_standard_time_dispose)
    TextView mTvStandardTimeDispose;
    @Bind(R.id.tv_standard_rule)
    TextView mTvStandardRule;
    @Bind(R.id.tv_standard_img_point)
    TextView mTvStandardImgPoint;
    @Bind(R.id.tv_standard_remark)
    TextView mTvStandardRemark;
    @Bind(R.id.layout_nine_grid)
    NineGridTestLayout mLayoutNineGrid;

    /**
     * Created once in onCreate, with this activity as both the Context and the view that receives
     * results.
     */
    private TaskDetailPresenter mTaskDetailPresenter;

    /**
     * Shared by start and the three result callbacks. It must exist before the presenter's first
     * call, because getMatterDetail calls start synchronously.
     */
    private RequestLoadingDialog dialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind, which looks up every field's view in it and
        // fails on any missing id.
        setContentView(R.layout.activity_task_detail);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        // Created before the request below, since getMatterDetail calls start, which shows this
        // dialog, before it returns.
        dialog=new RequestLoadingDialog(this);
        mTvTitle.setText("公司标准");

        mTaskDetailPresenter=new TaskDetailPresenter(this,this);
        // A missing id extra arrives as null, and the presenter's string concatenation then puts
        // the text null into the query.
        mTaskDetailPresenter.getMatterDetail(AppConstants.userToken(this),getIntent().getStringExtra("id"));


    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, so other views never reach here.
        if (v==mIvBack){
            this.finish();
        }
    }

    @Override
    public void start() {
        dialog.show();

    }

    /**
     * Called from the presenter's response callback. The first argument fills both the top heading
     * and the standard function field; each of the other strings goes to one text view.
     */
    @Override
    public void showDetail(String function,String code,String depart,String uploadTime,String cycle,String rectTime,
                           String imgNum,String bearPerson,String patrolTime,String handleTime,String operStandard,String imgKeypoint,List<String> imgs,String remark) {
        dialog.dismiss();
        mTvFunctionTop.setText(function);
        mTvStandardCode.setText(code);
        mTvstandardFunction.setText(function);
        mTvStandardDepart.setText(depart);
        mTvStandardTimeUp.setText(uploadTime);
        mTvStandardPinci.setText(cycle);
        mTvStandardTimeZhenggai.setText(rectTime);
        mTvStandardUpNum.setText(imgNum);
        mTvStandardPerson.setText(bearPerson);
        mTvStandardTimePatrol.setText(patrolTime);
        mTvStandardTimeDispose.setText(handleTime);
        mTvStandardRule.setText(operStandard);
        mTvStandardImgPoint.setText(imgKeypoint);
        mTvStandardRemark.setText(remark);


        mLayoutNineGrid.setIsShowAll(true);//设置是否全部显示图片
        mLayoutNineGrid.setSpacing(5);//设置每个格子间的间隔
        // imgs is the list the presenter built from the response, one string per array element,
        // and may be empty.
        mLayoutNineGrid.setUrlList(imgs);
        mLayoutNineGrid.setListener(new OnItemPictureClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onItemPictureClick(int listPosition, int nineGridPosition, String url, List<String> urlList, ImageView imageView) {
                // Receives the tapped positions and the full URL list from the grid and passes
                // them to ImagePreviewActivity under three extra keys.
                Intent intent = new Intent(TaskDetailActivity.this, ImagePreviewActivity.class);
                // putStringArrayListExtra takes an ArrayList, so this cast throws
                // ClassCastException if the grid supplies another List type.
                intent.putStringArrayListExtra("imageList", (ArrayList<String>) urlList);
                intent.putExtra("start_item_position", listPosition);//该图片在图片集合中的位置。这个是当前条目的位置。
                intent.putExtra("start_item_image_position", nineGridPosition);//这里是点击图片在九宫格中的位置，这个是图片的位置（一个条目里的第几张图片）
                // The tapped view and its transition name become the shared element of the scene
                // transition. getTransitionName exists only from Lollipop on, which is why this
                // method carries the RequiresApi annotation.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(TaskDetailActivity.this, imageView, imageView.getTransitionName());
                startActivity(intent, options.toBundle());

            }
        });
    }

    @Override
    public void failed(String message) {
        dialog.dismiss();
        ToastUtil.showToast(this,message);

    }

    @Override
    public void failureToken(String message) {
        dialog.dismiss();

        ToastUtil.showToast(this,message);
        ExitUtil.exit(this,this);

    }

}

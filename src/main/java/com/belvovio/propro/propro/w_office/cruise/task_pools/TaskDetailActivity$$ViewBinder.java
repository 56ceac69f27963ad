/*
 * Copies the views of the task detail screen into the activity's fields and clears them again.
 * bind looks up seventeen views by id in the given source, casts each to the type of its field and
 * assigns it. unbind sets the same seventeen fields back to null. bind has to run after the layout
 * is inflated, because every lookup is required.
 */
package com.belvovio.propro.propro.w_office.cruise.task_pools;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.nine_grid_layout.NineGridTestLayout;

/**
 * Generic over T so the same binder also serves subclasses of TaskDetailActivity. The fields it
 * writes have no access modifier there, so this class must stay in the same package.
 */
public class TaskDetailActivity$$ViewBinder<T extends TaskDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The source is the object whose views are searched; when ButterKnife.bind(this) is called
    // from an activity, that is the activity itself. One local view is reused for each lookup
    // before its cast.
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout, so a renamed or removed view shows up here rather than as a later null field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_function_top, "field 'mTvFunctionTop'");
    target.mTvFunctionTop = finder.castView(view, R.id.tv_function_top, "field 'mTvFunctionTop'");
    view = finder.findRequiredView(source, R.id.tv_standard_code, "field 'mTvStandardCode'");
    target.mTvStandardCode = finder.castView(view, R.id.tv_standard_code, "field 'mTvStandardCode'");
    // Here the id and the field name follow a different pattern from the other pairs, so a rename
    // must update the annotation in the activity and both lines here.
    view = finder.findRequiredView(source, R.id.standard_function, "field 'mTvstandardFunction'");
    target.mTvstandardFunction = finder.castView(view, R.id.standard_function, "field 'mTvstandardFunction'");
    view = finder.findRequiredView(source, R.id.tv_standard_depart, "field 'mTvStandardDepart'");
    target.mTvStandardDepart = finder.castView(view, R.id.tv_standard_depart, "field 'mTvStandardDepart'");
    view = finder.findRequiredView(source, R.id.tv_standard_time_up, "field 'mTvStandardTimeUp'");
    target.mTvStandardTimeUp = finder.castView(view, R.id.tv_standard_time_up, "field 'mTvStandardTimeUp'");
    view = finder.findRequiredView(source, R.id.tv_standard_pinci, "field 'mTvStandardPinci'");
    target.mTvStandardPinci = finder.castView(view, R.id.tv_standard_pinci, "field 'mTvStandardPinci'");
    view = finder.findRequiredView(source, R.id.tv_standard_time_zhenggai, "field 'mTvStandardTimeZhenggai'");
    target.mTvStandardTimeZhenggai = finder.castView(view, R.id.tv_standard_time_zhenggai, "field 'mTvStandardTimeZhenggai'");
    view = finder.findRequiredView(source, R.id.tv_standard_up_num, "field 'mTvStandardUpNum'");
    target.mTvStandardUpNum = finder.castView(view, R.id.tv_standard_up_num, "field 'mTvStandardUpNum'");
    view = finder.findRequiredView(source, R.id.tv_standard_person, "field 'mTvStandardPerson'");
    target.mTvStandardPerson = finder.castView(view, R.id.tv_standard_person, "field 'mTvStandardPerson'");
    view = finder.findRequiredView(source, R.id.tv_standard_time_patrol, "field 'mTvStandardTimePatrol'");
    target.mTvStandardTimePatrol = finder.castView(view, R.id.tv_standard_time_patrol, "field 'mTvStandardTimePatrol'");
    view = finder.findRequiredView(source, R.id.tv_standard_time_dispose, "field 'mTvStandardTimeDispose'");
    target.mTvStandardTimeDispose = finder.castView(view, R.id.tv_standard_time_dispose, "field 'mTvStandardTimeDispose'");
    view = finder.findRequiredView(source, R.id.tv_standard_rule, "field 'mTvStandardRule'");
    target.mTvStandardRule = finder.castView(view, R.id.tv_standard_rule, "field 'mTvStandardRule'");
    view = finder.findRequiredView(source, R.id.tv_standard_img_point, "field 'mTvStandardImgPoint'");
    target.mTvStandardImgPoint = finder.castView(view, R.id.tv_standard_img_point, "field 'mTvStandardImgPoint'");
    view = finder.findRequiredView(source, R.id.tv_standard_remark, "field 'mTvStandardRemark'");
    target.mTvStandardRemark = finder.castView(view, R.id.tv_standard_remark, "field 'mTvStandardRemark'");
    // The cast goes to NineGridTestLayout, so the layout element with this id must be of that type
    // or a subclass.
    view = finder.findRequiredView(source, R.id.layout_nine_grid, "field 'mLayoutNineGrid'");
    target.mLayoutNineGrid = finder.castView(view, R.id.layout_nine_grid, "field 'mLayoutNineGrid'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvFunctionTop = null;
    target.mTvStandardCode = null;
    target.mTvstandardFunction = null;
    target.mTvStandardDepart = null;
    target.mTvStandardTimeUp = null;
    target.mTvStandardPinci = null;
    target.mTvStandardTimeZhenggai = null;
    target.mTvStandardUpNum = null;
    target.mTvStandardPerson = null;
    target.mTvStandardTimePatrol = null;
    target.mTvStandardTimeDispose = null;
    target.mTvStandardRule = null;
    target.mTvStandardImgPoint = null;
    target.mTvStandardRemark = null;
    target.mLayoutNineGrid = null;
  }
}

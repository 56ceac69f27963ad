package com.belvovio.propro.leader.view.nine_grid_layout;

/**
 * 领导端九宫格图片点击（与员工端同一接口）
 */
public interface OnItemPictureClickListener extends com.belvovio.propro.propro.view.nine_grid_layout.OnItemPictureClickListener {
}

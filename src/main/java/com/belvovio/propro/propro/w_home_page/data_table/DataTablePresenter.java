package com.belvovio.propro.propro.w_home_page.data_table;

/**
 * @Description: 数据表格
 * @TODO: Presenter数据表格
 */

public class DataTablePresenter {

}

package com.belvovio.propro.propro.w_home_page.data_table;

/**
 * @Description: 数据表格
 * @TODO: View数据表格
 */

public interface DataTableView {

}

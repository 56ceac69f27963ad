/*
 * A single callback a project department screen implements when loading starts.
 */
package com.belvovio.propro.propro.w_my.az_address_book;

/**
 * 描  述：项目部
 */
public interface ProjectListView {
    void start();
}

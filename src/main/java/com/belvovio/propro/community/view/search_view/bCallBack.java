package com.belvovio.propro.community.view.search_view;

/**
 * Called by SearchView when its back button is pressed.
 */
public interface bCallBack {
    void BackAciton();
}

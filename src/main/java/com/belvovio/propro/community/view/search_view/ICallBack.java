package com.belvovio.propro.community.view.search_view;

/**
 * Called by SearchView when the user submits a search.
 */
public interface ICallBack {
    void SearchAciton(String string);
}

package com.belvovio.propro.community.f_neighbourhood.search;

/**
 * Callbacks of SearchDetailPresenter to the search result screen.
 */
public interface SearchDetailView {
    void success();

    void failed(String message);

    void empty();
}

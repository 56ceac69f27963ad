package com.belvovio.propro.community.f_neighbourhood.search;

/**
 * Declares no fields or methods.
 */
public class SearchDetailPresenter {
}

package com.belvovio.propro.community.f_neighbourhood.search;

/**
 * Declares no methods.
 */
public interface SearchDetailView {
}

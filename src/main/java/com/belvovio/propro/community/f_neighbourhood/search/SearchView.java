/*
 * Declares an empty interface, implemented by SearchActivity.
 */
package com.belvovio.propro.community.f_neighbourhood.search;

public interface SearchView {
}

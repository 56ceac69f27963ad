package com.belvovio.propro.propro.view.nine_grid_layout.utils;

/**
 * Names shared by the nine-grid pictures and the preview for their shared-element transition.
 */
public class Utils {

    /** The transition name (and tag) of picture imagePosition in list row itemPosition. */
    public static String getNameByPosition(int itemPosition, int imagePosition) {
        return "transitionName_" + itemPosition + "_" + imagePosition;
    }
}

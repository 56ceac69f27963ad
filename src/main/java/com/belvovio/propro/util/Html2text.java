package com.belvovio.propro.util;

import android.text.Html;

/**
 * The plain text of an HTML fragment (for one-line previews of rich content).
 */
public class Html2text {

    public static String html2Text(String html) {
        if (html == null) {
            return "";
        }
        return Html.fromHtml(html).toString().trim();
    }
}

package com.belvovio.propro.propro.view.a_z;

import java.nio.charset.Charset;

/**
 * Spelling key of a name for the A-Z contact lists: each common Chinese character (GB2312 level 1,
 * which is ordered by pinyin) becomes the first letter of its pinyin, "张三" gives "zs"; letters
 * are lower-cased and anything else is kept, so a name starting with a digit sorts under "#".
 */
public class Cn2Spell {

    // GB2312 section-position codes where each initial's characters begin, and the end of level 1
    private static final int[] SECTION_STARTS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106,
            3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";
    private static final Charset GB2312 = Charset.forName("GB2312");

    public static String getPinYin(String chinese) {
        StringBuilder sb = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            sb.append(c < 128 ? Character.toLowerCase(c) : initial(c));
        }
        return sb.toString();
    }

    private static char initial(char c) {
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length != 2) {
            return c;
        }
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < LETTERS.length(); i++) {
            if (code >= SECTION_STARTS[i] && code < SECTION_STARTS[i + 1]) {
                return LETTERS.charAt(i);
            }
        }
        return c;
    }
}

/*
 * Builds a random string of ASCII letters in both cases and digits.
 */
package com.belvovio.propro.util;

import java.util.Random;

public class RodamString {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    public static String getRandomString(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Each character is drawn from the 62 in CHARS; a length of zero gives an empty
            // string.
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}

/*
 * Builds random names from digits and ASCII letters, drawing each character independently from one
 * shared SecureRandom; create fixes the length at 32.
 */
package com.dalbeto.algorithm;

import java.security.SecureRandom;

/**
 * 随机字符串，用作文件名：只含数字和大小写字母。
 */
public class RandomString {

    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private static final SecureRandom random = new SecureRandom();

    public static String generate(int nLength) {
        // A negative nLength throws here (NegativeArraySizeException); zero returns an empty
        // string.
        StringBuilder text = new StringBuilder(nLength);
        for (int i = 0; i < nLength; i++)
            text.append(CHARS.charAt(random.nextInt(CHARS.length())));
        return text.toString();
    }

    /** A new name on every call (32 characters). */
    public static String create() {
        return generate(32);
    }
}

/*
 * Holds static, stateless checks for a new password: one finds short ascending or descending
 * letter or digit runs, and one counts character classes against a minimum. Two key tables list
 * keyboard rows and diagonals for pattern checks. Both methods return false for null, so a null
 * password never meets the class count but also never reports a run.
 */
package com.albedor.android.fragment.login;

/**
 * Password strength rules used when setting a new password.
 */
public class PasswordRules {

    /** Keyboard rows; a password may not contain 4 consecutive keys of a row. */
    public static final String[] KEYBOARD_ROWS = {
            "`1234567890-=", "~!@#$%^&*()_+",
            "qwertyuiop[]\\", "QWERTYUIOP{}|",
            "asdfghjkl;'", "ASDFGHJKL:\"",
            "zxcvbnm,./", "ZXCVBNM<>?"
    };

    /** Keyboard diagonals; a password may not contain 4 consecutive keys of one. */
    public static final String[] KEYBOARD_DIAGONALS = {
            "1qaz", "2wsx", "3edc", "4rfv", "5tgb", "6yhn", "7ujm", "8ik,", "9ol.", "0p;/",
            "!QAZ", "@WSX", "#EDC", "$RFV", "%TGB", "^YHN", "&UJM", "*IK<", "(OL>", ")P:?"
    };

    /**
     * Private so the class is used only through its static members.
     */
    private PasswordRules() {
    }

    /**
     * True when the password holds 3 or more consecutive letters or digits in ascending or
     * descending order, such as "abc", "CBA", "123" or "987" (letters compared case-insensitively).
     */
    public static boolean hasConsecutiveRun(String password) {
        if (password == null) {
            return false;
        }
        // Lower-casing makes "AbC" a run, and this is why isLetter needs to test only lower-case
        // letters.
        String s = password.toLowerCase();
        // With fewer than three characters the loop never runs and the result is false.
        for (int i = 0; i + 2 < s.length(); i++) {
            char c0 = s.charAt(i);
            char c1 = s.charAt(i + 1);
            char c2 = s.charAt(i + 2);
            boolean letters = isLetter(c0) && isLetter(c1) && isLetter(c2);
            boolean digits = isDigit(c0) && isDigit(c1) && isDigit(c2);
            // Mixed windows such as "a1b" or "ab1" are skipped, so a run must be all letters or
            // all digits.
            if (!letters && !digits) {
                continue;
            }
            // For example, "987" gives d1 = d2 = -1, a run, while "135" gives 2 and "aba" gives 1
            // then -1, neither of which counts.
            int d1 = c1 - c0;
            int d2 = c2 - c1;
            if (d1 == d2 && (d1 == 1 || d1 == -1)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when at least {@code kinds} of upper-case letters, lower-case letters, digits and
     * special characters occur in the password.
     */
    public static boolean hasCharacterKinds(String password, int kinds) {
        if (password == null) {
            return false;
        }
        boolean upper = false;
        boolean lower = false;
        boolean digit = false;
        boolean special = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            // Only ASCII letters are upper or lower case here; letters with accents, spaces and
            // all other characters count as special.
            if (c >= 'A' && c <= 'Z') {
                upper = true;
            } else if (c >= 'a' && c <= 'z') {
                lower = true;
            } else if (isDigit(c)) {
                digit = true;
            } else {
                special = true;
            }
        }
        // For example, "Abc1" sets upper, lower and digit, so count is 3: kinds 3 passes and kinds
        // 4 fails. A kinds value of 0 or less passes even for "".
        int count = (upper ? 1 : 0) + (lower ? 1 : 0) + (digit ? 1 : 0) + (special ? 1 : 0);
        return count >= kinds;
    }

    /**
     * Handles only lower-case ASCII; hasConsecutiveRun lower-cases its input before calling this.
     */
    private static boolean isLetter(char c) {
        return c >= 'a' && c <= 'z';
    }

    private static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }
}

package com.albedor.base.utils;

import java.util.regex.Pattern;

/**
 * Number checks for the dial pad (mainland China numbering).
 */
public class PhoneValidator {

    /** 11-digit mobile number 13x-19x, optionally prefixed with 86 or +86. */
    private static final Pattern MOBILE = Pattern.compile("^(\\+?86)?1[3-9]\\d{9}$");
    /** Fixed line: optional area code 0 + 2-3 digits (with optional '-'), 7-8 digit subscriber number. */
    private static final Pattern LANDLINE = Pattern.compile("^(0\\d{2,3}-?)?[2-9]\\d{6,7}$");
    /** Service numbers: 400/800 numbers, 95xxx(x) numbers and 5-digit 10xxx/11xxx/12xxx numbers. */
    private static final Pattern SERVICE = Pattern.compile("^((400|800)-?\\d{3}-?\\d{4}|95\\d{3,6}|1[0-2]\\d{3})$");

    private PhoneValidator() {
    }

    public static boolean isMobileNumber(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }

    public static boolean isLandlineNumber(String number) {
        return number != null && LANDLINE.matcher(number).matches();
    }

    public static boolean isServiceNumber(String number) {
        return number != null && SERVICE.matcher(number).matches();
    }
}

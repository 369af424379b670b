/*
 * Masks phone numbers for display by keeping the first three and last four characters.
 */
package com.bralalor.ridesync.utils;

import com.calnevio.lib.util.StringUtils;

public final class PhoneUtils {

    private PhoneUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * @param numbers 输入需要过滤的手机号码
     * @return 输出已经过滤的手机号码，保留前三位和后四位，中间用*代替
     */
    public static String mobilePhone(String numbers) {

        /*
         * 返回结果
         */
        String result = "";

        if (StringUtils.isEmpty(numbers))
            return result;

        // For "12345678901", 11 - 7 = 4 stars give "123****8901".
        result = result + numbers.subSequence(0, 3);
        for (int i = 0 ; i < numbers.length() - 7 ; i++) {
            result = result + "*";
        }
        result = result + numbers.substring(numbers.length() - 4);
        return result;
    }

}

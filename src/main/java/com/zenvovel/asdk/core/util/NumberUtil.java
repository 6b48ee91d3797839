package com.zenvovel.asdk.core.util;

public class NumberUtil {

    /**
     * Parses a decimal integer; null, blank or malformed text gives 0.
     */
    public static int parseInteger(String value) {
        try {
            // trim accepts " 42 ", but "4.2" or a value beyond int range gives 0.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}

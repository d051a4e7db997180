package com.zy.yeque.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtil {
    /**
     * A money amount with two decimals, rounded half up: "12.5" gives "12.50". Empty gives "0.00".
     */
    public static String getFormatValue2(String value) {
        if (value == null || value.trim().isEmpty()) {
            return "0.00";
        }
        return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}

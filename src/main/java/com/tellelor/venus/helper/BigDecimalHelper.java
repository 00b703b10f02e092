/*
 * Price checks on BigDecimal; compareTo ignores scale, so 0.00 is not positive.
 */
package com.tellelor.venus.helper;

import java.math.BigDecimal;

public class BigDecimalHelper {

    /**
     * 价格是否大于0 (null 视为 0)
     */
    public static boolean greaterThanToZeroBigDecimal(BigDecimal value) {
        return value != null && value.compareTo(BigDecimal.ZERO) > 0;
    }
}

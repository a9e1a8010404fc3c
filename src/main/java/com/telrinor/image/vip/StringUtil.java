/*
 * Formats a decimal string with at most two fraction digits in the default locale and returns "0"
 * for null or empty input; for example "5.00" becomes "5".
 */
package com.telrinor.image.vip;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.NumberFormat;

public class StringUtil {

    public static String decimalFormat(String data){

        if(TextUtils.isEmpty(data)){

            return "0";
        }
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(2);
        return format.format(new BigDecimal(data));
    }
}

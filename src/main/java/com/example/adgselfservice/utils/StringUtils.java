package com.example.adgselfservice.utils;

import android.graphics.Paint;
import android.widget.TextView;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class StringUtils {

    /**
     * Money: grouped thousands and two decimals, e.g. 3800 -> "3,800.00".
     */
    public static String DecimalFormat(double value) {
        return new java.text.DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /**
     * No grouping and a '.' decimal, so the text can be read back with Double.parseDouble: 12.0 -> "12".
     */
    public static String DecimalWithoutZeros(double value) {
        return new java.text.DecimalFormat("0.####", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    public static void addStrikeThru(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public static String convertToTitleCase(String text) {
        StringBuilder output = new StringBuilder();
        boolean startOfWord = true;
        for (char c : text.toLowerCase(Locale.ROOT).toCharArray()) {
            output.append(startOfWord ? Character.toUpperCase(c) : c);
            startOfWord = Character.isWhitespace(c);
        }
        return output.toString();
    }
}

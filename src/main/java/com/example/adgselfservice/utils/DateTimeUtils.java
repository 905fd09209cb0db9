/*
 * Static helpers that parse, format and compare date strings with SimpleDateFormat and Calendar.
 * Parsers use fixed patterns in a fixed locale, US or English, while the current-date getters
 * format in the default locale. The day comparisons feed getDate() back through the parser, so
 * today and the input are both midnight values. A parse failure is caught and printed. The method
 * then falls back to a neutral value: the input string, 0, false, an empty string or null,
 * depending on the method.
 */
package com.example.adgselfservice.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateTimeUtils {
    public static String toFullDate(String date) {
        try {
            // Parsing uses a fixed locale so the pattern is read the same on every device; output
            // uses the default locale's FULL date and SHORT time style. Input that does not match,
            // or null, comes back unchanged.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date dateTime = simpleDateFormat.parse(date);
            if (dateTime != null) {
                return DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT).format(dateTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;
    }

    public static String getDateTime() {
        // hh is the 12-hour clock and aa the AM/PM marker, unlike the 24-hour HH used by getTime.
        return new SimpleDateFormat("yyyy-MM-dd hh:mm:ss aa", Locale.getDefault()).format(Calendar.getInstance().getTime());
    }

    public static String getDateTime(String format) {
        // An invalid pattern throws IllegalArgumentException from the SimpleDateFormat
        // constructor, and this method does not catch it.
        return new SimpleDateFormat(format, Locale.getDefault()).format(Calendar.getInstance().getTime());
    }

    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().getTime());
    }

    public static String getYear() {
        return new SimpleDateFormat("yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime());
    }

    public static String getMonth() {
        return new SimpleDateFormat("MM", Locale.getDefault()).format(Calendar.getInstance().getTime());
    }

    public static String getDay() {
        return new SimpleDateFormat("dd", Locale.getDefault()).format(Calendar.getInstance().getTime());
    }

    public static String getTime() {
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Calendar.getInstance().getTime());
    }

    public static String getDateTimeWithoutFormat() {
        // Uses the default locale and default date and time styles, so the shape of the output
        // varies by device.
        return DateFormat.getDateTimeInstance().format(new Date());
    }

    public static int getDayNumber(String strDate) {
        int dayWeek = 0;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date date = simpleDateFormat.parse(strDate);
            Calendar calendar = Calendar.getInstance();

            if (date != null) {
                calendar.setTime(date);
            }
            // DAY_OF_WEEK runs from 1 (Calendar.SUNDAY) to 7 (Calendar.SATURDAY); 0 is returned
            // only when parsing fails.
            dayWeek = calendar.get(Calendar.DAY_OF_WEEK);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dayWeek;
    }

    public static boolean isDayOfWeek(String strDate, int dayOfWeek) {
        boolean isDayOFWeek = false;
        try {
            // Unlike getDayNumber, this expects a date with a time; a date-only string fails to
            // parse and gives false. dayOfWeek is compared against the Calendar constants 1 to 7.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date date = simpleDateFormat.parse(strDate);
            Calendar calendarByDate = Calendar.getInstance();

            if (date != null) {
                calendarByDate.setTime(date);
            }
            isDayOFWeek = (calendarByDate.get(Calendar.DAY_OF_WEEK) == dayOfWeek);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return isDayOFWeek;
    }

    public static String getDayText(String strDate) {
        String strDay = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date date = simpleDateFormat.parse(strDate);
            Calendar calendar = Calendar.getInstance();

            if (date != null) {
                calendar.setTime(date);
            }

            // Maps to Spanish weekday names; the result stays empty when parsing fails.
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SUNDAY:
                    strDay = "Domingo";
                    break;
                case Calendar.MONDAY:
                    strDay = "Lunes";
                    break;
                case Calendar.TUESDAY:
                    strDay = "Martes";
                    break;
                case Calendar.WEDNESDAY:
                    strDay = "Miércoles";
                    break;
                case Calendar.THURSDAY:
                    strDay = "Jueves";
                    break;
                case Calendar.FRIDAY:
                    strDay = "Viernes";
                    break;
                case Calendar.SATURDAY:
                    strDay = "Sábado";
                    break;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return strDay;
    }

    public static long daysBetween(String strDate1, String strDate2, String pattern) {
        long daysBetween = 0;

        try {
            // The caller's pattern governs both strings, and an invalid pattern is caught here
            // along with parse errors.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);

            Date date1 = simpleDateFormat.parse(strDate1);
            Date date2 = simpleDateFormat.parse(strDate2);

            // The millisecond difference is divided by 86,400,000 (1000*60*60*24), truncating
            // toward zero. 36 hours gives 1, a 23-hour span across a daylight-saving change gives
            // 0, and date2 earlier than date1 gives a negative count. A parse failure also returns
            // 0, the same as for equal dates.
            daysBetween = ((date2 != null ? date2.getTime() : 0) - (date1 != null ? date1.getTime() : 0)) / (1000 * 60 * 60 * 24);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return daysBetween;
    }

    public static boolean isBetweenDates(String strDate1, String strDate2, String strDate3, String pattern) {
        boolean isBetweenDates = false;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);

            Date date1 = simpleDateFormat.parse(strDate1);
            Date date2 = simpleDateFormat.parse(strDate2);
            Date date3 = simpleDateFormat.parse(strDate3);

            if (date1 != null && date2 != null && date3 != null) {
                // The product of the two comparison signs is non-negative exactly when date3 is
                // not outside the bounds. date1 < date3 < date2 gives (-1)(-1) = 1, reversed
                // bounds give (1)(1) = 1, equality with either bound gives 0, and date3 before
                // both gives (1)(-1) = -1. Bounds are therefore inclusive and may come in either
                // order.
                return (date1.compareTo(date3)) * (date3.compareTo(date2)) >= 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isBetweenDates;
    }

    public static boolean isBeforeToday(String strDate) {
        boolean isBeforeToday = false;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date oldDate = simpleDateFormat.parse(strDate);
            // Today is taken from getDate() and parsed again, so both values are midnight of their
            // day; the comparison is by calendar day, and today itself gives false.
            Date today = simpleDateFormat.parse(getDate());

            if (oldDate != null && oldDate.before(today)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isBeforeToday;
    }

    public static boolean isAfterToday(String date) {
        boolean isAfterToday = false;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date oldDate = simpleDateFormat.parse(date);
            Date today = simpleDateFormat.parse(getDate());

            // Strictly after, so today gives false here as well.
            if (oldDate != null && oldDate.after(today)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isAfterToday;
    }

    public static String getFirstDateOfWeek() {
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        // Which Monday is picked follows the default locale's first day of the week; the time
        // fields do not show in the yyyy-MM-dd output.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
    }

    public static String getFirstDateOfMonth() {
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        // Moves to day 1 of the current month; only the date part is formatted.
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
    }

    public static Date getDateFromString(String strDate) {
        Date date = null;

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // Lenient parsing rolls out-of-range fields over instead of failing; for example,
            // month 13 becomes month 1 of the following year. null comes back only on a parse
            // error.
            simpleDateFormat.setLenient(true);
            date = simpleDateFormat.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    public static Date getDateAndTimeFromString(String strDate) {
        Date date = null;

        try {
            // Same lenient rule, for day/month/year followed by a 24-hour time.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
            simpleDateFormat.setLenient(true);
            date = simpleDateFormat.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    public static String getStringFromDate(Date date) {
        String strDate = "";
        if (date != null) {
            Calendar calendar = GregorianCalendar.getInstance();
            calendar.setTime(date);

            // Calendar.MONTH is zero-based, hence + 1. There is no zero padding, so day 5 of month
            // 3 gives "5/3/" followed by the year.
            int month = calendar.get(Calendar.MONTH) + 1;
            strDate = strDate + calendar.get(Calendar.DAY_OF_MONTH);
            strDate = strDate + "/";
            strDate = strDate + month;
            strDate = strDate + "/";
            strDate = strDate + calendar.get(Calendar.YEAR);
        }

        return strDate;
    }

    public static String getStringFromDateAndTime(Date date) {
        String strDate = "";
        if (date != null) {
            Calendar calendar = GregorianCalendar.getInstance();
            calendar.setTime(date);

            int month = calendar.get(Calendar.MONTH) + 1;
            strDate = strDate + calendar.get(Calendar.DAY_OF_MONTH);
            strDate = strDate + "/";
            strDate = strDate + month;
            strDate = strDate + "/";
            strDate = strDate + calendar.get(Calendar.YEAR);
            strDate = strDate + " ";

            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minutes = calendar.get(Calendar.MINUTE);

            // The time is zero-padded on the 24-hour clock, so 9:05 gives "09:05", while the date
            // part stays unpadded.
            String curTime = String.format(Locale.getDefault(), "%02d:%02d", hour, minutes);

            strDate = strDate + curTime;
        }

        return strDate;
    }

    public static String toPrettyDate(String date) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date dateTime = simpleDateFormat.parse(date);
            if (dateTime != null) {
                // MEDIUM date style in the default locale; input that cannot be parsed is returned
                // as is.
                return DateFormat.getDateInstance(DateFormat.MEDIUM).format(dateTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;
    }
}

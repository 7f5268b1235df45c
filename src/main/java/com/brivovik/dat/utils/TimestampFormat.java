/*
 * Converts between Unix timestamps in seconds, Calendar objects and display strings, using the
 * device's default time zone and locale. Timestamp arguments are multiplied by 1000 before use and
 * results are divided by 1000, so callers work in whole seconds throughout.
 */
package com.brivovik.dat.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimestampFormat {

    public static final String FORMATO_DIA_MES_ANYO = "dd/MM/yyyy";
    public static final String FORMATO_DIA_MES_ANYO_CORTO = "dd/MM/yy";
    public static final String FORMATO_DIA_MES = "dd-MMM";
    public static final String FORMATO_ANYO = "yyyy";
    public static final String FORMATO_HORA_MINUTO = "HH:mm";
    public static final String FORMATO_MINUTO_SEGUNDO = "mm:ss";

    public static long getStartFromTimeStamp(int timestamp) {
        Calendar c = Calendar.getInstance();
        // Multiplying by 1000L widens to long before the product, so an int timestamp does not
        // overflow.
        c.setTimeInMillis(timestamp*1000L);
        // Only hour and minute are zeroed; seconds and milliseconds stay, so 10:37:25 becomes
        // 00:00:25 of the same day.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        return c.getTimeInMillis()/1000;
    }

    public static String getFormattedDateFromTimeStamp(long timestamp, String formato, Locale locale) {

        // timestamp is already a long here, so the product is computed in long.
        Date d = new Date(timestamp*1000);
        SimpleDateFormat df = new SimpleDateFormat(formato,locale);
        return df.format(d);
    }

    public static String getFormattedDateFromTimeStamp(long timestamp, String formato) {

        return getFormattedDateFromTimeStamp(timestamp, formato, Locale.getDefault());
    }

    public static long getNow() {
        Calendar c = Calendar.getInstance();
        return c.getTimeInMillis()/1000;
    }

    public static Calendar getCalendarFromTimeStamp(int timestamp) {
         Calendar c = Calendar.getInstance();
         c.setTimeInMillis(timestamp*1000L);
         // Moves the time to 12 o'clock and keeps the seconds, without changing the calendar date.
         c.set(Calendar.HOUR_OF_DAY,12);
         c.set(Calendar.MINUTE,0);
         return c;
    }
    public static Calendar getCalendarFromTimeStamp(long timestamp) {
         Calendar c = Calendar.getInstance();
         c.setTimeInMillis(timestamp*1000);
         c.set(Calendar.HOUR_OF_DAY,12);
         c.set(Calendar.MINUTE,0);
         return c;
    }

    /**
     * month is zero-based, as Calendar.MONTH expects; the time of day is taken from the current
     * moment and is not reset.
     */
    public static long getTimeFromComponents(int day, int month, int year){
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH,day);
        c.set(Calendar.MONTH,month);
        c.set(Calendar.YEAR,year);
        return c.getTimeInMillis()/1000;
    }

    public static String getStringFromComponents(int day, int month, int year) {
        String result;
        String fecha = "%02d/%02d/%d";
        // Adds one to the zero-based month for display, so (5, 0, 2020) gives 05/01/2020.
        result = String.format(fecha, day, month+1, year);
        return result;
    }

    public static String getTimeNow() {
        Calendar c = Calendar.getInstance();
        // %2d pads with spaces, not zeros, so 9:05 prints as " 9: 5".
        String result = String.format("%2d:%2d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
        return result;
    }

    public static String getTimeLeft(int now, int future) {
        // The difference in seconds is formatted as the minutes and seconds of an instant after
        // the epoch; for now=100 and future=225, the 125 seconds print as 02:05 in a zone with a
        // whole-hour offset.
        int time  = future - now;
        Date d = new Date(time*1000L);
        SimpleDateFormat df = new SimpleDateFormat("mm:ss", Locale.getDefault());
        return df.format(d);
    }

    public static String getTimeLeft(int now, String format, int future) {
        int time  = future - now;
        Date d = new Date(time*1000L);
        SimpleDateFormat df = new SimpleDateFormat(format, Locale.getDefault());
        return df.format(d);
    }

    public static String getYearDiff(int start, int end){
        int time  = end - start;
        // Formats the two-digit year of the instant that lies this many seconds after the epoch,
        // in the default time zone.
        Date d = new Date(time*1000L);
        SimpleDateFormat df = new SimpleDateFormat("yy", Locale.getDefault());
        return df.format(d);
    }
}

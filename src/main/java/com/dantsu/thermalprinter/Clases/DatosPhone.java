/*
 * Formats the current device time as text: date() gives year-month-day, and datetime() adds the
 * 24-hour time with minutes and seconds.
 */
package com.dantsu.thermalprinter.Clases;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DatosPhone {

    public DatosPhone() {
    }

    public static String date() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static String datetime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}

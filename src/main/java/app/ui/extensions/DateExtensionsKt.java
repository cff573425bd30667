/*
 * Date helpers: toEpochDays turns a date into a day count through DateUtils.daysFromDate, which
 * the repositories use to compare dates by day, and formatMedium gives a medium-length date
 * string.
 */
package app.ui.extensions;

import app.util.DateUtils;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateExtensionsKt {
    public static final long toEpochDays(Date date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        return DateUtils.Companion.daysFromDate(date);
    }

    public static final String formatMedium(Date date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        // Formatted with the default locale and time zone.
        String format = SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM).format(date);
        Intrinsics.checkNotNullExpressionValue(format, "getDateInstance(SimpleDateFormat.MEDIUM).format(this)");
        return format;
    }
}

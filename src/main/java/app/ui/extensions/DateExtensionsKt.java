package app.ui.extensions;

import app.util.DateUtils;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateExtensionsKt {
    /**
     * Whole days as counted by DateUtils.daysFromDate.
     */
    public static final long toEpochDays(Date date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        return DateUtils.Companion.daysFromDate(date);
    }

    public static final String formatMedium(Date date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        // Style 2 is DateFormat.MEDIUM, formatted with the default locale and time zone.
        String format = SimpleDateFormat.getDateInstance(2).format(date);
        Intrinsics.checkNotNullExpressionValue(format, "getDateInstance(SimpleDateFormat.MEDIUM).format(this)");
        return format;
    }
}

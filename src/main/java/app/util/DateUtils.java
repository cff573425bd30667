/*
 * Converts between instants and whole day numbers counted from the epoch, shifted by the default
 * time zone's raw offset. Daylight saving is ignored, because only the raw offset is applied.
 */
package app.util;

import androidx.annotation.NonNull;

import java.util.Date;
import java.util.TimeZone;

// Static class.
public final class DateUtils
{
   public static final Companion   Companion = new Companion();

   // Static class.
   public static final class Companion
   {
      //------------------------------------------------------------------
      // daysFromDate
      //------------------------------------------------------------------
      public final long daysFromDate(@NonNull final Date date)
      {
         // Example: with a +8 h offset, 1970-01-01T20:00Z gives (72000000 + 28800000) / 86400000 =
         // 1. Division truncates toward zero, so instants before the epoch fold toward day 0.
         return (date.getTime() + TimeZone.getDefault().getRawOffset()) / 86400000L;
      }

      //------------------------------------------------------------------
      // dateFromDays
      //------------------------------------------------------------------
      @NonNull
      public final Date dateFromDays(final long days)
      {
         // Inverse of daysFromDate: gives the instant of local midnight under the raw offset, so
         // daysFromDate(dateFromDays(d)) returns d.
         return new Date(days * 86400000L - TimeZone.getDefault().getRawOffset());
      }

      //------------------------------------------------------------------
      // currentDay
      //------------------------------------------------------------------
      public final long currentDay()
      {
         return (System.currentTimeMillis() + TimeZone.getDefault().getRawOffset()) / 86400000L;
      }

      //------------------------------------------------------------------
      // dateFromSeconds
      //------------------------------------------------------------------
      public final Date dateFromSeconds(long seconds)
      {
         // Also subtracts the offset, so seconds 0 with a +8 h offset gives 8 hours before the
         // epoch.
         return new Date(seconds * 1000L - TimeZone.getDefault().getRawOffset());
      }
   }
}

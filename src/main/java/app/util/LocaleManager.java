/*
 * Turns a language name into a Locale and applies it process-wide and to a context's resources.
 * updateResources is the entry point: it calls localeFor, sets the JVM default locale, then calls
 * applyLocale, which writes the locale into the resources' configuration. It hands back the same
 * context it was given.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class LocaleManager
{
   public static final Companion   Companion = new Companion();

   /**
    * Tag for the debug log in updateResources.
    */
   @NonNull
   private static final String   tag = "LocaleManager";

   //******************************************************************
   // getTag
   //******************************************************************
   @NonNull
   public static String getTag()
   {
      return tag;
   }
   
   // Static class.
   public static final class Companion
   {
      //------------------------------------------------------------------
      // localeFor
      //------------------------------------------------------------------
      @NonNull
      public final Locale localeFor(final String langName)
      {
         Locale locale = null;
         
         // areEqual compares without failing on null. Only "zh-CN" picks simplified Chinese;
         // "zh-TW", null and every other name give traditional Chinese.
         if ( Intrinsics.areEqual(langName, "zh-CN") )
         {
            locale = Locale.SIMPLIFIED_CHINESE;
         }
         else if ( Intrinsics.areEqual(langName, "zh-TW") )
         {
            locale = Locale.TRADITIONAL_CHINESE;
         }
         else
         {
            // Anything else also falls back to traditional Chinese.
            locale = Locale.TRADITIONAL_CHINESE;
         }
         
         return locale;
      }
   
      //------------------------------------------------------------------
      // applyLocale
      //------------------------------------------------------------------
      public final void applyLocale(Context context, final Locale locale)
      {
         final Resources   resources = context.getResources();
         // The configuration the resources return is changed in place and then pushed back with
         // updateConfiguration.
         Configuration configuration = resources.getConfiguration();

         // If there is no configuration, start from a new one.
         if ( configuration == null )
         {
            configuration = new Configuration();
         }
         configuration.setLocale(locale);

         resources.updateConfiguration(configuration,
            resources.getDisplayMetrics());
      }
      
      //------------------------------------------------------------------
      // updateResources
      //------------------------------------------------------------------
      public final Context updateResources(Context context,
         final String langName)
      {
         Log.d(getTag(), "updateResources: " + langName);
         
         final Locale locale = localeFor(langName);
         // Changes the default for the whole process, so later formatting that relies on the
         // default also uses this locale.
         Locale.setDefault(locale);

         applyLocale(context, locale);
         
         // Returns the context it was passed, whose resources now carry the locale; no new context
         // is created.
         return context;
      }
   }
}

/*
 * Opens the app's screens for callers, reached through the static Companion object. Fragment
 * screens are shown only when the given activity is a MainActivity, and true is always passed to
 * its showFragment. For any other activity, including null, those methods show nothing. Activity
 * screens are started with explicit intents carrying their extras, and their methods do nothing
 * for a null activity. The two WithDefaults bridges supply false for a boolean argument the caller
 * left out.
 */
package app.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dradeto.MainActivity;
import com.dradeto.scenes.login.LoginLandingActivity;
import com.dradeto.scenes.login.LoginSignInActivity;
import com.dradeto.scenes.register.RegisterActivity;
import com.dradeto.scenes.workout.stretchwarmup.StretchWarmupPlayer;
import com.dradeto.web.WebActivity;

import app.changemobile.ChangeMobileFragment;
import app.nutrition.DietType;
import app.nutrition.diet.viewmodel.NutritionDietFragment;
import app.profile.ProfileFragment;
import app.profile2.RegisterGenderFragment;
import app.profile2.RegisterNicknameFragment;
import app.profile2.RegisterWorkoutLevelFragment;
import app.progress.ProgressFragment;
import app.progress.ProgressType;
import app.workout.home2.MoreWorkoutFragment;
import app.myprogram.MyProgramFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class Navigator {
    /**
     * The single Companion instance; every navigation method is reached through it, and Companion
     * keeps no state of its own.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker is ignored and construction goes to the no-argument constructor, which is why
         * the field above can pass null.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Default-argument bridge: bit 2 of mask means showAds was left out and defaults to false
        public static void startMainActivityWithDefaults(Companion companion, Activity activity, boolean showAds, int mask, Object marker) {
            companion.startMainActivity(activity, (mask & 2) != 0 ? false : showAds);
        }

        // Default-argument bridge: bit 2 of mask means isSignUp was left out and defaults to false
        public static void startSignInActivityWithDefaults(Companion companion, Activity activity, boolean isSignUp, int mask, Object marker) {
            companion.startSignInActivity(activity, (mask & 2) != 0 ? false : isSignUp);
        }

        /**
         * As in each show method here, the instanceof test also rejects null, so a null or
         * non-MainActivity argument shows nothing.
         */
        public final void showChangeMobileFragment(Activity activity) {
            MainActivity mainActivity = null;
            if (activity instanceof MainActivity)
                mainActivity = (MainActivity) activity;
            
            if (mainActivity != null)
                mainActivity.showFragment(new ChangeMobileFragment(), true);
            
        }
    
        public final void showRegisterGenderFragment(Activity activity) {
            MainActivity mainActivity = null;
            if (activity instanceof MainActivity)
                mainActivity = (MainActivity) activity;
        
            if (mainActivity != null)
                mainActivity.showFragment(new RegisterGenderFragment(), true);
        
        }
    
        /**
         * NEW_TASK together with CLEAR_TASK finishes every activity in the existing task before
         * this screen starts, so Back cannot return to them.
         */
        public final void startLoginLandingActivity(Activity activity) {
            if (activity != null) {
                Intent intent = new Intent(activity, LoginLandingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }
        }
    
    
        /**
         * Clears the task in the same way as the login landing launch, and passes showAds to
         * MainActivity as a boolean extra under the key "showAds".
         */
        public final void startMainActivity(Activity activity, boolean showAds) {
            if (activity != null) {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("showAds", showAds);
                activity.startActivity(intent);
            }
        }
    
    
        /**
         * The fragment is created even when the activity check fails; in that case it is discarded
         * without being shown.
         */
        public final void showMoreWorkoutFragment(Activity activity) {
            MainActivity mainActivity = null;
            if (activity instanceof MainActivity)
                mainActivity = (MainActivity) activity;
        
            
            MoreWorkoutFragment fragment = new MoreWorkoutFragment();
            
        
            if (mainActivity != null)
                mainActivity.showFragment(fragment, true);
        
        }
      
        
        
        public final void showProfileFragment(Activity activity) {
                MainActivity mainActivity = null;
                if (activity instanceof MainActivity)
                    mainActivity = (MainActivity) activity;
                
                ProfileFragment fragment = new ProfileFragment();
                
                
                if (mainActivity != null)
                    mainActivity.showFragment(fragment, true);
            
        }
    
    
    
        public final void showMyProgramFragment(Activity activity) {
            MainActivity mainActivity = null;
            if (activity instanceof MainActivity)
                mainActivity = (MainActivity) activity;
        
            MyProgramFragment fragment = new MyProgramFragment();
        
        
            if (mainActivity != null)
                mainActivity.showFragment(fragment, true);
        
        }
    
    
    
        public final void showRegisterNicknameFragment(Activity activity) {
            MainActivity mainActivity = null;
            if (activity instanceof MainActivity)
                mainActivity = (MainActivity) activity;
        
            RegisterNicknameFragment fragment = new RegisterNicknameFragment();
        
        
            if (mainActivity != null)
                mainActivity.showFragment(fragment, true);
    
        }
    
    
    
        /**
         * The diet goes in by its enum constant name and the date as epoch milliseconds, under
         * keys from NutritionDietFragment.Companion. Example: a Date of 86400000 ms is stored as
         * the long 86400000. Renaming an enum constant changes the stored string, so the fragment
         * must read it back with the same name.
         */
        public final void showDietFragment(Activity activity, DietType diet, Date date) {
            Intrinsics.checkNotNullParameter(diet, "dietType");
            Intrinsics.checkNotNullParameter(date, "date");
            Fragment fragment = new NutritionDietFragment();
            Bundle args = new Bundle();
            NutritionDietFragment.Companion companion = NutritionDietFragment.Companion;
            args.putString(companion.getDietTypeKey(),diet.name());
            args.putLong(companion.getDateKey(),date.getTime());
            fragment.setArguments(args);
            MainActivity mainActivity = null;
            if (activity instanceof MainActivity)
                mainActivity = (MainActivity) activity;
            if (mainActivity != null) {
                mainActivity.showFragment(fragment, true);        }
        }
    
    
    
        /**
         * Unlike the diet screen, the progress type reaches its fragment through the constructor
         * rather than an arguments Bundle.
         */
        public final void showProgressFragment(Activity activity, ProgressType progressType) {
            Intrinsics.checkNotNullParameter(progressType, "progressType");
            MainActivity mainActivity = null;
            if (activity instanceof MainActivity)
                mainActivity = (MainActivity) activity;
            if (mainActivity != null) {
                mainActivity.showFragment(new ProgressFragment(progressType), true);        }
        }
    
        /**
         * Sets no flags, so the register screen stacks on top of the caller instead of clearing
         * the task.
         */
        public final void startRegisterActivity(Activity activity) {
            if (activity != null)
                activity.startActivity(new Intent(activity, RegisterActivity.class));
        }
    
        /**
         * isSignUp travels as the boolean extra "arg_signup", and the sign-in screen stacks on the
         * caller's task without flags.
         */
        public final void startSignInActivity(Activity activity, boolean isSignUp) {
            if (activity != null) {
                Intent intent = new Intent(activity, LoginSignInActivity.class);
                intent.putExtra("arg_signup", isSignUp);
                activity.startActivity(intent);
            }
        }
        
        
        /**
         * workoutId is checked before the activity test, so a null id is rejected even when
         * activity is null.
         */
        public final void startStretchWarmupActivity(Activity activity, String workoutId) {
            Intrinsics.checkNotNullParameter(workoutId, "workoutId");
            if (activity != null) {
                Intent intent = new Intent(activity, StretchWarmupPlayer.class);
                intent.putExtra("workout_id", workoutId);
                activity.startActivity(intent);
            }
        }
    
        /**
         * Calls refresh on MainActivity directly; any other activity is ignored.
         */
        public final void refreshMainScreen(Activity activity) {
            MainActivity mainActivity = null;
            if (activity instanceof MainActivity)
                mainActivity = (MainActivity) activity;
            
            if (mainActivity != null)
                mainActivity.refresh();
        
        }
    
    
        /**
         * The fragment is built before the check and is shown only if the activity is a
         * MainActivity.
         */
        public final void showRegisterWorkoutLevelFragment(Activity activity) {
            
            MainActivity mainActivity = null;
            if (activity instanceof MainActivity)
                mainActivity = (MainActivity) activity;
            
            RegisterWorkoutLevelFragment fragment = new RegisterWorkoutLevelFragment ();
            
            
            if (mainActivity != null)
                mainActivity.showFragment(fragment, true);
        
        }
    
        /**
         * An implicit intent by action name, so the system picks the settings screen. The activity
         * is used only to start it, not as the intent's context.
         */
        public final void openAppSettings(Activity activity) {
            if (activity != null)
                activity.startActivity(new Intent("android.settings.APPLICATION_SETTINGS"));
        }
    
        /**
         * title and url are checked even when activity is null, and both go into the intent under
         * keys that WebActivity.Companion supplies.
         */
        public final void openWebPage(Activity activity, String title, String url) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(url, "url");
            if (activity != null) {
                Intent intent = new Intent(activity, WebActivity.class);
                WebActivity.Companion webActivity = WebActivity.Companion;
                intent.putExtra(webActivity.getUrlKey(), url);
                intent.putExtra(webActivity.getTitleKey(), title);
                activity.startActivity(intent);
            }
           
        }
    }
}

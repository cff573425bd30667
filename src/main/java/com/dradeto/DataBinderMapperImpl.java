/*
 * Maps Android layout resource ids and view tags to data binding objects for this package's
 * layouts. A layout resource id is first turned into a small internal id (1 to 53) through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then reads the root view's tag and sends the internal
 * id to one of two group methods. Each group method's switch checks that the tag names the
 * expected layout before constructing the matching binding class. InnerLayoutIdLookup supplies the
 * reverse path from a tag string back to a resource id, and InnerBrLookup turns the four
 * bindable-property ids into names; all three tables are filled in static initializers and the
 * methods here only read them. collectDependencies hands the data binding runtime one further
 * mapper, taken from the base adapters library.
 */
package com.dradeto;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.databinding.FragmentNutritionHomeBinding;
import app.ui.databinding.FragmentWorkoutDetailBinding;
import app.ui.databinding.ProfilePropertyBinding;
import app.ui.databinding.WorkoutHomeWhatsnewListItemBinding;
import app.ui.databinding.FragmentProfileBinding;
import app.ui.databinding.FragmentWorkoutHomeBinding;
import app.ui.databinding.ProfileSectionHeaderBinding;
import app.ui.databinding.ActivityLoginLandingBindingImpl;
import app.ui.databinding.FragmentProgressBinding;
import app.ui.databinding.MeGoalProgressBinding;
import app.ui.databinding.ProfileToggleBinding;
import app.ui.databinding.AuthFormBinding;
import app.ui.databinding.ProgressChartBinding;
import app.ui.databinding.MeGoalCardBinding;
import app.ui.databinding.ProgressValueBinding;
import app.ui.databinding.CreateRecipeFormBinding;
import app.ui.databinding.ProgressListBinding;
import app.ui.databinding.GoalSelectorBinding;
import app.ui.databinding.RecipeItemBinding;
import app.ui.databinding.DialogNumberPickerBinding;
import app.ui.databinding.FragmentRegisterCompleteBinding;
import app.ui.databinding.MoreWorkoutCategoryPaidItemBinding;
import app.ui.databinding.WorkoutDetailDescriptionItemBinding;
import app.ui.databinding.ExerciseItemBinding;
import app.ui.databinding.ExerciseSectionTitleBinding;
import app.ui.databinding.FragmentRegisterGenderBinding;
import app.ui.databinding.MoreWorkoutItemBinding;
import app.ui.databinding.WorkoutHomeDiaryBinding;
import app.ui.databinding.FragmentChangeMobileBinding;
import app.ui.databinding.FragmentRegisterNicknameBinding;
import app.ui.databinding.MyProgramItemBinding;
import app.ui.databinding.WorkoutHomeProgramListBinding;
import app.ui.databinding.FragmentDietListBinding;
import app.ui.databinding.FragmentRegisterWeeklyWeightBinding;
import app.ui.databinding.NutritionDietMealBinding;
import app.ui.databinding.WorkoutHomeProgramListItemBinding;
import app.ui.databinding.FragmentMeHomeBinding;
import app.ui.databinding.FragmentRegisterWeightGoalBinding;
import app.ui.databinding.NutritionDietWaterBinding;
import app.ui.databinding.WorkoutHomeProgramTodayBinding;
import app.ui.databinding.FragmentMoreWorkoutBinding;
import app.ui.databinding.FragmentRegisterWorkoutLevelBinding;
import app.ui.databinding.NutritionOverviewBinding;
import app.ui.databinding.WorkoutHomeProgramTodayListItemBinding;
import app.ui.databinding.ProgramListBinding;
import app.ui.databinding.ItemBinding;
import app.ui.databinding.WeightTargetBinding;
import app.ui.databinding.WorkoutWarmupBinding;
import app.ui.databinding.DietFragmentBinding;
import app.ui.databinding.SubscriptionItemsBinding;
import app.ui.databinding.ProfileHeaderBindingImpl;
import app.ui.databinding.WhatsNewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides the DataBinderMapper hooks for layout lookup, binding creation and property-name
 * lookup; all state is static, so every instance of this class answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids run from 1 to 53 with no gaps, in the same order as the cases of the two group
   * methods; 0 is never used because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats anything not above 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYECPAY = 1;

  private static final int LAYOUT_ACTIVITYLOGINLANDING = 2;

  private static final int LAYOUT_ACTIVITYLOGINSIGNIN = 3;

  private static final int LAYOUT_DIALOGCREATERECIPE = 4;

  private static final int LAYOUT_DIALOGNUMBERPICKER = 5;

  private static final int LAYOUT_EXERCISEITEM = 6;

  private static final int LAYOUT_EXERCISESECTIONTITLE = 7;

  private static final int LAYOUT_FRAGMENTCHANGEMOBILE = 8;

  private static final int LAYOUT_FRAGMENTDIETLIST = 9;

  private static final int LAYOUT_FRAGMENTMEHOME = 10;

  private static final int LAYOUT_FRAGMENTMOREWORKOUT = 11;

  private static final int LAYOUT_FRAGMENTMYPROGRAM = 12;

  private static final int LAYOUT_FRAGMENTNUTRITIONDIET = 13;

  private static final int LAYOUT_FRAGMENTNUTRITIONHOME = 14;

  private static final int LAYOUT_FRAGMENTPROFILE = 15;

  private static final int LAYOUT_FRAGMENTPROGRESS = 16;

  private static final int LAYOUT_FRAGMENTPROGRESSCHART = 17;

  private static final int LAYOUT_FRAGMENTPROGRESSLIST = 18;

  private static final int LAYOUT_FRAGMENTREGISTERCOMPLETE = 19;

  private static final int LAYOUT_FRAGMENTREGISTERGENDER = 20;

  private static final int LAYOUT_FRAGMENTREGISTERNICKNAME = 21;

  private static final int LAYOUT_FRAGMENTREGISTERWEEKLYWEIGHT = 22;

  private static final int LAYOUT_FRAGMENTREGISTERWEIGHTGOAL = 23;

  private static final int LAYOUT_FRAGMENTREGISTERWORKOUTLEVEL = 24;

  private static final int LAYOUT_FRAGMENTSHOPHOME = 25;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTION = 26;

  private static final int LAYOUT_FRAGMENTWORKOUTDETAIL = 27;

  private static final int LAYOUT_FRAGMENTWORKOUTHOME = 28;

  private static final int LAYOUT_MEGOALPROGRESS = 29;

  private static final int LAYOUT_MEGOALSUMMARY = 30;

  private static final int LAYOUT_MOREWORKOUTCATEGORYFREEITEM = 31;

  private static final int LAYOUT_MOREWORKOUTCATEGORYPAIDITEM = 32;

  private static final int LAYOUT_MOREWORKOUTITEM = 33;

  private static final int LAYOUT_MYPROGRAMITEM = 34;

  private static final int LAYOUT_NUTRITIONDIETMEAL = 35;

  private static final int LAYOUT_NUTRITIONDIETWATER = 36;

  private static final int LAYOUT_NUTRITIONOVERVIEW = 37;

  private static final int LAYOUT_NUTRITIONTARGETWEIGHT = 38;

  private static final int LAYOUT_PROFILEAVATAR = 39;

  private static final int LAYOUT_PROFILEPROPERTY = 40;

  private static final int LAYOUT_PROFILESECTIONHEADER = 41;

  private static final int LAYOUT_PROFILETOGGLE = 42;

  private static final int LAYOUT_PROGRESSRECORD = 43;

  private static final int LAYOUT_RECIPEITEM = 44;

  private static final int LAYOUT_WORKOUTDETAILDESCRIPTIONITEM = 45;

  private static final int LAYOUT_WORKOUTHOMEDIARY = 46;

  private static final int LAYOUT_WORKOUTHOMEPROGRAMLIST = 47;

  private static final int LAYOUT_WORKOUTHOMEPROGRAMLISTITEM = 48;

  private static final int LAYOUT_WORKOUTHOMEPROGRAMTODAY = 49;

  /**
   * 50 is the last id served by getDataBinderGroup0, since (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_WORKOUTHOMEPROGRAMTODAYLISTITEM = 50;

  /**
   * 51 is the first id of the second group: (51 - 1) / 50 = 1, so it is handled by
   * getDataBinderGroup1 rather than getDataBinderGroup0.
   */
  private static final int LAYOUT_WORKOUTHOMESTRETCHWARMUPITEM = 51;

  private static final int LAYOUT_WORKOUTHOMEWHATSNEWLIST = 52;

  /**
   * 53 is the highest id; a further layout would take 54 and needs an entry in this lookup, an
   * entry in InnerLayoutIdLookup and a case in getDataBinderGroup1.
   */
  private static final int LAYOUT_WORKOUTHOMEWHATSNEWLISTITEM = 53;

  /**
   * Keys are R.layout resource ids and values are the internal ids above. Both getDataBinder
   * overloads read it, and a resource id that was never put here yields 0 and therefore a null
   * binding.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(53);

  static {
    // Each line pairs one layout resource with its internal id; a layout left out here is never
    // bound through getDataBinder even if a switch case exists for it, because the call stops at
    // the check for an id above 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ecpay, LAYOUT_ACTIVITYECPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_landing, LAYOUT_ACTIVITYLOGINLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_sign_in, LAYOUT_ACTIVITYLOGINSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create_recipe, LAYOUT_DIALOGCREATERECIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_number_picker, LAYOUT_DIALOGNUMBERPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exercise_item, LAYOUT_EXERCISEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exercise_section_title, LAYOUT_EXERCISESECTIONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_mobile, LAYOUT_FRAGMENTCHANGEMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diet_list, LAYOUT_FRAGMENTDIETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me_home, LAYOUT_FRAGMENTMEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more_workout, LAYOUT_FRAGMENTMOREWORKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_program, LAYOUT_FRAGMENTMYPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nutrition_diet, LAYOUT_FRAGMENTNUTRITIONDIET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nutrition_home, LAYOUT_FRAGMENTNUTRITIONHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_progress, LAYOUT_FRAGMENTPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_progress_chart, LAYOUT_FRAGMENTPROGRESSCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_progress_list, LAYOUT_FRAGMENTPROGRESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_complete, LAYOUT_FRAGMENTREGISTERCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_gender, LAYOUT_FRAGMENTREGISTERGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_nickname, LAYOUT_FRAGMENTREGISTERNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_weekly_weight, LAYOUT_FRAGMENTREGISTERWEEKLYWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_weight_goal, LAYOUT_FRAGMENTREGISTERWEIGHTGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_workout_level, LAYOUT_FRAGMENTREGISTERWORKOUTLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_home, LAYOUT_FRAGMENTSHOPHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription, LAYOUT_FRAGMENTSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workout_detail, LAYOUT_FRAGMENTWORKOUTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workout_home, LAYOUT_FRAGMENTWORKOUTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.me_goal_progress, LAYOUT_MEGOALPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.me_goal_summary, LAYOUT_MEGOALSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_workout_category_free_item, LAYOUT_MOREWORKOUTCATEGORYFREEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_workout_category_paid_item, LAYOUT_MOREWORKOUTCATEGORYPAIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_workout_item, LAYOUT_MOREWORKOUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_program_item, LAYOUT_MYPROGRAMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nutrition_diet_meal, LAYOUT_NUTRITIONDIETMEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nutrition_diet_water, LAYOUT_NUTRITIONDIETWATER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nutrition_overview, LAYOUT_NUTRITIONOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nutrition_target_weight, LAYOUT_NUTRITIONTARGETWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_avatar, LAYOUT_PROFILEAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_property, LAYOUT_PROFILEPROPERTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_section_header, LAYOUT_PROFILESECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_toggle, LAYOUT_PROFILETOGGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_record, LAYOUT_PROGRESSRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recipe_item, LAYOUT_RECIPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.workout_detail_description_item, LAYOUT_WORKOUTDETAILDESCRIPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.workout_home_diary, LAYOUT_WORKOUTHOMEDIARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.workout_home_program_list, LAYOUT_WORKOUTHOMEPROGRAMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.workout_home_program_list_item, LAYOUT_WORKOUTHOMEPROGRAMLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.workout_home_program_today, LAYOUT_WORKOUTHOMEPROGRAMTODAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.workout_home_program_today_list_item, LAYOUT_WORKOUTHOMEPROGRAMTODAYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.workout_home_stretch_warmup_item, LAYOUT_WORKOUTHOMESTRETCHWARMUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.workout_home_whatsnew_list, LAYOUT_WORKOUTHOMEWHATSNEWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.workout_home_whatsnew_list_item, LAYOUT_WORKOUTHOMEWHATSNEWLISTITEM);
  }

  /**
   * Builds the binding for internal ids 1 to 50. The tag is compared with String.equals, so a tag
   * that is not a String, or a null tag, never matches, and that case throws
   * IllegalArgumentException naming the layout and the tag received. An id outside 1 to 50 matches
   * no case and falls through to return null. The view is passed unchanged to the binding
   * constructor.
   */
  public final ViewDataBinding getDataBinderGroup0(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // Every case below has the same shape: the root tag must be exactly "layout/" plus the
      // layout name plus "_0", or the call fails instead of binding a view that came from a
      // different layout.
      case  LAYOUT_ACTIVITYECPAY: {
        if ("layout/activity_ecpay_0".equals(tag)) {
          return new app.ui.databinding.ActivityEcpayBinding(component, view);
        }
        // String concatenation shows whatever tag was received through its toString, or "null"
        // when this method is called directly with a null tag.
        throw new IllegalArgumentException("The tag for activity_ecpay is invalid. Received: " + tag);
      }
      // Example: getDataBinder with R.layout.activity_login_landing reads internal id 2 from the
      // lookup, computes (2 - 1) / 50 = 0, lands in this case, and returns a new
      // ActivityLoginLandingBindingImpl only when the tag is "layout/activity_login_landing_0".
      case  LAYOUT_ACTIVITYLOGINLANDING: {
        if ("layout/activity_login_landing_0".equals(tag)) {
          return new ActivityLoginLandingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_landing is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINSIGNIN: {
        if ("layout/activity_login_sign_in_0".equals(tag)) {
          return new AuthFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_sign_in is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCREATERECIPE: {
        if ("layout/dialog_create_recipe_0".equals(tag)) {
          return new CreateRecipeFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_create_recipe is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNUMBERPICKER: {
        if ("layout/dialog_number_picker_0".equals(tag)) {
          return new DialogNumberPickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_number_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_EXERCISEITEM: {
        if ("layout/exercise_item_0".equals(tag)) {
          return new ExerciseItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for exercise_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EXERCISESECTIONTITLE: {
        if ("layout/exercise_section_title_0".equals(tag)) {
          return new ExerciseSectionTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for exercise_section_title is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGEMOBILE: {
        if ("layout/fragment_change_mobile_0".equals(tag)) {
          return new FragmentChangeMobileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_mobile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIETLIST: {
        if ("layout/fragment_diet_list_0".equals(tag)) {
          return new FragmentDietListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_diet_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEHOME: {
        if ("layout/fragment_me_home_0".equals(tag)) {
          return new FragmentMeHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOREWORKOUT: {
        if ("layout/fragment_more_workout_0".equals(tag)) {
          return new FragmentMoreWorkoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more_workout is invalid. Received: " + tag);
      }
      // The class built for a case is fixed only by this switch and need not echo the layout name:
      // fragment_my_program yields a ProgramListBinding, and callers receive it typed only as
      // ViewDataBinding.
      case  LAYOUT_FRAGMENTMYPROGRAM: {
        if ("layout/fragment_my_program_0".equals(tag)) {
          return new ProgramListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_program is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNUTRITIONDIET: {
        if ("layout/fragment_nutrition_diet_0".equals(tag)) {
          return new DietFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nutrition_diet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNUTRITIONHOME: {
        if ("layout/fragment_nutrition_home_0".equals(tag)) {
          return new FragmentNutritionHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nutrition_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROGRESS: {
        if ("layout/fragment_progress_0".equals(tag)) {
          return new FragmentProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROGRESSCHART: {
        if ("layout/fragment_progress_chart_0".equals(tag)) {
          return new ProgressChartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_progress_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROGRESSLIST: {
        if ("layout/fragment_progress_list_0".equals(tag)) {
          return new ProgressListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_progress_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTERCOMPLETE: {
        if ("layout/fragment_register_complete_0".equals(tag)) {
          return new FragmentRegisterCompleteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTERGENDER: {
        if ("layout/fragment_register_gender_0".equals(tag)) {
          return new FragmentRegisterGenderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_gender is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTERNICKNAME: {
        if ("layout/fragment_register_nickname_0".equals(tag)) {
          return new FragmentRegisterNicknameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_nickname is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTERWEEKLYWEIGHT: {
        if ("layout/fragment_register_weekly_weight_0".equals(tag)) {
          return new FragmentRegisterWeeklyWeightBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_weekly_weight is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTERWEIGHTGOAL: {
        if ("layout/fragment_register_weight_goal_0".equals(tag)) {
          return new FragmentRegisterWeightGoalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_weight_goal is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTERWORKOUTLEVEL: {
        if ("layout/fragment_register_workout_level_0".equals(tag)) {
          return new FragmentRegisterWorkoutLevelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_workout_level is invalid. Received: " + tag);
      }
      // Example with id 25: (25 - 1) / 50 = 0 sends it to this method; a tag such as
      // "layout/fragment_shop_home_1" differs from the expected string and throws an exception
      // that names fragment_shop_home.
      case  LAYOUT_FRAGMENTSHOPHOME: {
        if ("layout/fragment_shop_home_0".equals(tag)) {
          return new ItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shop_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUBSCRIPTION: {
        if ("layout/fragment_subscription_0".equals(tag)) {
          return new SubscriptionItemsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscription is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWORKOUTDETAIL: {
        if ("layout/fragment_workout_detail_0".equals(tag)) {
          return new FragmentWorkoutDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_workout_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWORKOUTHOME: {
        if ("layout/fragment_workout_home_0".equals(tag)) {
          return new FragmentWorkoutHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_workout_home is invalid. Received: " + tag);
      }
      case  LAYOUT_MEGOALPROGRESS: {
        if ("layout/me_goal_progress_0".equals(tag)) {
          return new MeGoalProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for me_goal_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_MEGOALSUMMARY: {
        if ("layout/me_goal_summary_0".equals(tag)) {
          return new MeGoalCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for me_goal_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_MOREWORKOUTCATEGORYFREEITEM: {
        if ("layout/more_workout_category_free_item_0".equals(tag)) {
          return new GoalSelectorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for more_workout_category_free_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MOREWORKOUTCATEGORYPAIDITEM: {
        if ("layout/more_workout_category_paid_item_0".equals(tag)) {
          return new MoreWorkoutCategoryPaidItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for more_workout_category_paid_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MOREWORKOUTITEM: {
        if ("layout/more_workout_item_0".equals(tag)) {
          return new MoreWorkoutItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for more_workout_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MYPROGRAMITEM: {
        if ("layout/my_program_item_0".equals(tag)) {
          return new MyProgramItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_program_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NUTRITIONDIETMEAL: {
        if ("layout/nutrition_diet_meal_0".equals(tag)) {
          return new NutritionDietMealBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nutrition_diet_meal is invalid. Received: " + tag);
      }
      case  LAYOUT_NUTRITIONDIETWATER: {
        if ("layout/nutrition_diet_water_0".equals(tag)) {
          return new NutritionDietWaterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nutrition_diet_water is invalid. Received: " + tag);
      }
      case  LAYOUT_NUTRITIONOVERVIEW: {
        if ("layout/nutrition_overview_0".equals(tag)) {
          return new NutritionOverviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nutrition_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_NUTRITIONTARGETWEIGHT: {
        if ("layout/nutrition_target_weight_0".equals(tag)) {
          return new WeightTargetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nutrition_target_weight is invalid. Received: " + tag);
      }
      // The tag checked here carries the layout's own name, profile_avatar, while the object
      // created is a ProfileHeaderBindingImpl.
      case  LAYOUT_PROFILEAVATAR: {
        if ("layout/profile_avatar_0".equals(tag)) {
          return new ProfileHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEPROPERTY: {
        if ("layout/profile_property_0".equals(tag)) {
          return new ProfilePropertyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_property is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILESECTIONHEADER: {
        if ("layout/profile_section_header_0".equals(tag)) {
          return new ProfileSectionHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_section_header is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILETOGGLE: {
        if ("layout/profile_toggle_0".equals(tag)) {
          return new ProfileToggleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_toggle is invalid. Received: " + tag);
      }
      case  LAYOUT_PROGRESSRECORD: {
        if ("layout/progress_record_0".equals(tag)) {
          return new ProgressValueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for progress_record is invalid. Received: " + tag);
      }
      case  LAYOUT_RECIPEITEM: {
        if ("layout/recipe_item_0".equals(tag)) {
          return new RecipeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recipe_item is invalid. Received: " + tag);
      }
      case  LAYOUT_WORKOUTDETAILDESCRIPTIONITEM: {
        if ("layout/workout_detail_description_item_0".equals(tag)) {
          return new WorkoutDetailDescriptionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for workout_detail_description_item is invalid. Received: " + tag);
      }
      case  LAYOUT_WORKOUTHOMEDIARY: {
        if ("layout/workout_home_diary_0".equals(tag)) {
          return new WorkoutHomeDiaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for workout_home_diary is invalid. Received: " + tag);
      }
      case  LAYOUT_WORKOUTHOMEPROGRAMLIST: {
        if ("layout/workout_home_program_list_0".equals(tag)) {
          return new WorkoutHomeProgramListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for workout_home_program_list is invalid. Received: " + tag);
      }
      case  LAYOUT_WORKOUTHOMEPROGRAMLISTITEM: {
        if ("layout/workout_home_program_list_item_0".equals(tag)) {
          return new WorkoutHomeProgramListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for workout_home_program_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_WORKOUTHOMEPROGRAMTODAY: {
        if ("layout/workout_home_program_today_0".equals(tag)) {
          return new WorkoutHomeProgramTodayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for workout_home_program_today is invalid. Received: " + tag);
      }
      // Id 50, the last case of this group; (50 - 1) / 50 = 0 still routes it here.
      case  LAYOUT_WORKOUTHOMEPROGRAMTODAYLISTITEM: {
        if ("layout/workout_home_program_today_list_item_0".equals(tag)) {
          return new WorkoutHomeProgramTodayListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for workout_home_program_today_list_item is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal id this switch does not list; getDataBinder sends only ids 1 to
    // 50 here, all of which have a case, so this line is reached only through a direct call.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 53 the same way as getDataBinderGroup0: an exact tag
   * match, or else IllegalArgumentException, and null for any id without a case.
   */
  public final ViewDataBinding getDataBinderGroup1(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_WORKOUTHOMESTRETCHWARMUPITEM: {
        if ("layout/workout_home_stretch_warmup_item_0".equals(tag)) {
          return new WorkoutWarmupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for workout_home_stretch_warmup_item is invalid. Received: " + tag);
      }
      // Example: id 52 gives (52 - 1) / 50 = 1, so getDataBinder routes workout_home_whatsnew_list
      // here, where the tag must read "layout/workout_home_whatsnew_list_0".
      case  LAYOUT_WORKOUTHOMEWHATSNEWLIST: {
        if ("layout/workout_home_whatsnew_list_0".equals(tag)) {
          return new WhatsNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for workout_home_whatsnew_list is invalid. Received: " + tag);
      }
      case  LAYOUT_WORKOUTHOMEWHATSNEWLISTITEM: {
        if ("layout/workout_home_whatsnew_list_item_0".equals(tag)) {
          return new WorkoutHomeWhatsnewListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for workout_home_whatsnew_list_item is invalid. Received: " + tag);
      }
    }
    // Ids 1 to 50 reach this line when passed directly, because this switch lists only 51 to 53.
    return null;
  }

  /**
   * Unknown layouts return null without touching the view. For a known layout, a view without a
   * tag raises RuntimeException, and a tag naming a different layout raises
   * IllegalArgumentException from the group method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, which is why 0 is kept out of the
    // internal id range.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Both group methods decide solely by comparing the tag with the expected string, so a
      // missing tag is caught here and reported with its own message instead of as an invalid tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids start at 1; each group method handles up to 50 of them
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Example: internal id 53 gives (53 - 1) / 50 = 1 and goes to group 1, while id 50 gives 49
      // / 50 = 0 and stays in group 0. An id of 101 or more would give 2 and, with no branch for
      // it, end at return null.
      if (methodIndex == 0) {
        return getDataBinderGroup0(component, view, localizedLayoutId, tag);
      }
      if (methodIndex == 1) {
        return getDataBinderGroup1(component, view, localizedLayoutId, tag);
      }
    }
    // Null is the answer for a layout missing from the lookup and for a group index with no
    // branch.
    return null;
  }

  /**
   * Accepts the views of a layout given as an array of roots. For any layout in the lookup the
   * first view's tag is required, and a missing one raises RuntimeException. No branch builds a
   * binding from an array, so every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked first because views[0] is read below; a null or empty array returns null before the
    // lookup is consulted.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is consulted; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: turns a tag string such as "layout/recipe_item_0" into
   * R.layout.recipe_item through InnerLayoutIdLookup. A null tag, or a tag not in the map, gives
   * 0, the same value the forward lookup uses for no entry.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key; the null test below must come before unboxing,
    // otherwise converting the Integer to int would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a bindable-property id to its name through InnerBrLookup. Ids 0 to 3 give "_all",
   * "categoryId", "position" and "viewModel"; any other id is absent from the SparseArray, whose
   * get then yields null, and that null is returned as it is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Supplies the base adapters library's mapper so the runtime can consult it alongside this one.
   * A new list holding a new mapper is built on every call, and the capacity of 1 matches its
   * single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name selects the library's DataBinderMapperImpl rather than this class,
    // which has the same simple name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Sparse table from bindable-property id to property name, filled once when the class is first
   * used.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0, "_all", sits in the table alongside the three named properties, so
      // convertBrIdToString(0) returns "_all" rather than null.
      sKeys.put(0, "_all");
      sKeys.put(1, "categoryId");
      sKeys.put(2, "position");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * Tag-string to resource-id table used by getLayoutId. It holds the same 53 layouts as
   * INTERNAL_LAYOUT_ID_LOOKUP and the same tag strings the group methods compare against, so the
   * three must be changed together.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(53);

    static {
      // Each key carries the layout name between "layout/" and "_0", the exact form the switch
      // cases accept; a key spelled differently here would make getLayoutId return 0 for a tag the
      // switch accepts.
      sKeys.put("layout/activity_ecpay_0", R.layout.activity_ecpay);
      sKeys.put("layout/activity_login_landing_0", R.layout.activity_login_landing);
      sKeys.put("layout/activity_login_sign_in_0", R.layout.activity_login_sign_in);
      sKeys.put("layout/dialog_create_recipe_0", R.layout.dialog_create_recipe);
      sKeys.put("layout/dialog_number_picker_0", R.layout.dialog_number_picker);
      sKeys.put("layout/exercise_item_0", R.layout.exercise_item);
      sKeys.put("layout/exercise_section_title_0", R.layout.exercise_section_title);
      sKeys.put("layout/fragment_change_mobile_0", R.layout.fragment_change_mobile);
      sKeys.put("layout/fragment_diet_list_0", R.layout.fragment_diet_list);
      sKeys.put("layout/fragment_me_home_0", R.layout.fragment_me_home);
      sKeys.put("layout/fragment_more_workout_0", R.layout.fragment_more_workout);
      sKeys.put("layout/fragment_my_program_0", R.layout.fragment_my_program);
      sKeys.put("layout/fragment_nutrition_diet_0", R.layout.fragment_nutrition_diet);
      sKeys.put("layout/fragment_nutrition_home_0", R.layout.fragment_nutrition_home);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_progress_0", R.layout.fragment_progress);
      sKeys.put("layout/fragment_progress_chart_0", R.layout.fragment_progress_chart);
      sKeys.put("layout/fragment_progress_list_0", R.layout.fragment_progress_list);
      sKeys.put("layout/fragment_register_complete_0", R.layout.fragment_register_complete);
      sKeys.put("layout/fragment_register_gender_0", R.layout.fragment_register_gender);
      sKeys.put("layout/fragment_register_nickname_0", R.layout.fragment_register_nickname);
      sKeys.put("layout/fragment_register_weekly_weight_0", R.layout.fragment_register_weekly_weight);
      sKeys.put("layout/fragment_register_weight_goal_0", R.layout.fragment_register_weight_goal);
      sKeys.put("layout/fragment_register_workout_level_0", R.layout.fragment_register_workout_level);
      sKeys.put("layout/fragment_shop_home_0", R.layout.fragment_shop_home);
      sKeys.put("layout/fragment_subscription_0", R.layout.fragment_subscription);
      sKeys.put("layout/fragment_workout_detail_0", R.layout.fragment_workout_detail);
      sKeys.put("layout/fragment_workout_home_0", R.layout.fragment_workout_home);
      sKeys.put("layout/me_goal_progress_0", R.layout.me_goal_progress);
      sKeys.put("layout/me_goal_summary_0", R.layout.me_goal_summary);
      sKeys.put("layout/more_workout_category_free_item_0", R.layout.more_workout_category_free_item);
      sKeys.put("layout/more_workout_category_paid_item_0", R.layout.more_workout_category_paid_item);
      sKeys.put("layout/more_workout_item_0", R.layout.more_workout_item);
      sKeys.put("layout/my_program_item_0", R.layout.my_program_item);
      sKeys.put("layout/nutrition_diet_meal_0", R.layout.nutrition_diet_meal);
      sKeys.put("layout/nutrition_diet_water_0", R.layout.nutrition_diet_water);
      sKeys.put("layout/nutrition_overview_0", R.layout.nutrition_overview);
      sKeys.put("layout/nutrition_target_weight_0", R.layout.nutrition_target_weight);
      sKeys.put("layout/profile_avatar_0", R.layout.profile_avatar);
      sKeys.put("layout/profile_property_0", R.layout.profile_property);
      sKeys.put("layout/profile_section_header_0", R.layout.profile_section_header);
      sKeys.put("layout/profile_toggle_0", R.layout.profile_toggle);
      sKeys.put("layout/progress_record_0", R.layout.progress_record);
      sKeys.put("layout/recipe_item_0", R.layout.recipe_item);
      sKeys.put("layout/workout_detail_description_item_0", R.layout.workout_detail_description_item);
      sKeys.put("layout/workout_home_diary_0", R.layout.workout_home_diary);
      sKeys.put("layout/workout_home_program_list_0", R.layout.workout_home_program_list);
      sKeys.put("layout/workout_home_program_list_item_0", R.layout.workout_home_program_list_item);
      sKeys.put("layout/workout_home_program_today_0", R.layout.workout_home_program_today);
      sKeys.put("layout/workout_home_program_today_list_item_0", R.layout.workout_home_program_today_list_item);
      sKeys.put("layout/workout_home_stretch_warmup_item_0", R.layout.workout_home_stretch_warmup_item);
      sKeys.put("layout/workout_home_whatsnew_list_0", R.layout.workout_home_whatsnew_list);
      // Last of the 53 entries; the initial capacity of 53 is only a sizing hint for the HashMap
      // and does not cap how many entries it can hold.
      sKeys.put("layout/workout_home_whatsnew_list_item_0", R.layout.workout_home_whatsnew_list_item);
    }
  }
}

package app.navigation;

import com.dradeto.R;

/**
 * View ids that the screens look up with findViewById; each names the id of the view that the
 * screen's layout or binding holds.
 */
public final class ViewIds {
    // dialog_number_picker
    public static final int titleText = R.id.titleText;
    public static final int numberPicker = R.id.numberPicker;
    // registration pages (app/profile2)
    public static final int register_gender_list = R.id.register_gender_list;
    public static final int male_layout = R.id.male_layout;
    public static final int female_layout = R.id.female_layout;
    public static final int item_number = R.id.item_number;
    public static final int content = R.id.content;
    public static final int registerWorkoutlevelList = R.id.registerWorkoutlevelList;
    public static final int registerWeightGoalList = R.id.registerWeightGoalList;
    public static final int registerWeeklyWeightList = R.id.registerWeeklyWeightList;
    public static final int country_spin = R.id.country_spin;
    public static final int country_tv = R.id.country_tv;
    // life page and ads dialog
    public static final int webView = R.id.webView;
    public static final int ads_wv = R.id.ads_wv;
    public static final int close_ads = R.id.close_ads;
    // profile (app/profile)
    public static final int profileRecyclerView = R.id.profileRecyclerView;
    // activity_login_sign_in
    public static final int spnCountryNo = R.id.signupCountrySpinner;
    public static final int txtCountryNo = R.id.signupCountryTxt;
    public static final int viewLoginSignIn = R.id.signinLoginGroup;
    public static final int viewMobileSignUp = R.id.signinMobileSignUpGroup;
    public static final int viewEmailSignUp = R.id.signinEmailSignupGroup;
    // workout home tab (app/workout/home) and choose a program (app/myprogram)
    public static final int whatsNewRecycler = R.id.whatsnewListRecyclerView;
    public static final int recyclerView = R.id.myProgramRecyclerView;
    // me tab's goal cards (me_goal_progress, me_goal_summary) and the progress screen (fragment_progress)
    public static final int imageView = R.id.meGoalIcon;
    public static final int valueText = R.id.meGoalValue;
    public static final int captionText = R.id.meGoalUnit;
    public static final int progressText = R.id.progressText;
    public static final int progressBar = R.id.progressBar;
    // nutrition tab (nutrition_overview, nutrition_target_weight)
    public static final int targetWeightButton = R.id.nutritionTargetWeightBtn;
    // shop (app/subscription): the views of fragment_subscription
    public static final int subscriptionVideo = R.id.subsciptionVideo;
    public static final int subscriptionItems = R.id.subscriptionItems;
    public static final int purchaseInput = R.id.subscriptionCoupon;
    public static final int continueButton = R.id.subscriptionPurchase;
    public static final int paymentMenuAnchor = R.id.subscriptionPurchase;
    public static final int termsLinkText = R.id.subscriptionTerms;
    public static final int privacyLinkText = R.id.subscriptionPrivacy;
    public static final int contactLinkText = R.id.subscriptionContact;

    private ViewIds() {
    }
}

package app.profile;

/**
 * The rows of the profile screen that react to a click or a switch, in the order they are shown.
 */
public enum ProfileProperty {
    Avatar,
    Nickname,
    Email,
    Password,
    ForgetPassword,
    Membership,
    Gender,
    Birthday,
    Phone,
    Height,
    Weight,
    TargetWeight,
    WorkoutLevel,
    Region,
    Language,
    Alarm,
    AlarmTime,
    AboutUs,
    ContactUs,
    TermsOfPrivacy,
    TermsOfUse,
    Logout
}

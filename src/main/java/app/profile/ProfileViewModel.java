/*
 * Builds the ordered row list behind a profile settings screen from UserRepo data, and turns row
 * taps into ProfileProperty values on a PublishSubject that a screen can observe. bind must run
 * first: it stores the fragment and context, rebuilds items from scratch and subscribes the alarm
 * toggle, and the index getters then read rows by list position. The alarm switch state lives in a
 * BehaviorSubject whose every value is written back to UserRepo. setAlarm saves a time and
 * schedules a daily repeating alarm, and logout calls the repository off the main thread and emits
 * Logout once it completes.
 */
package app.profile;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.model.UserEntity;
import app.repository.UserRepo;
import app.ui.extensions.DateExtensionsKt;
import app.util.DateUtils;

import com.dradeto.AlarmService;
import com.dradeto.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class ProfileViewModel extends ViewModel {
    public static final Companion companion = new Companion(null);
    /**
     * Row taps are reported here; a PublishSubject delivers only to observers subscribed when a
     * value is sent, so a tap emitted before the screen subscribes is lost.
     */
    public final PublishSubject<ProfileProperty> events;
    public Fragment fragment;
    /**
     * Refilled by every bind; a row's position in this list is the index the getItem getters take,
     * so the order of the add calls in bind is the display order.
     */
    public final List<ProfileRow> items;
    public final MutableLiveData<String> userName;
    /**
     * Starts as false so a subscriber always gets a value at once; bind pushes the stored flag
     * into it and getItemToggle hands this same subject to the Alarm row.
     */
    public final BehaviorSubject<Boolean> alarmEnabled;
    public Context context;

    public ProfileViewModel() {
        PublishSubject<ProfileProperty> created = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(created, "create()");
        this.events = created;
        this.userName = new MutableLiveData<>("");
        this.items = new ArrayList<>();
        BehaviorSubject<Boolean> createdDefault = BehaviorSubject.createDefault(Boolean.FALSE);
        Intrinsics.checkNotNullExpressionValue(createdDefault, "createDefault(false)");
        this.alarmEnabled = createdDefault;
    }

    /**
     * Throws UninitializedPropertyAccessException until bind or setContext has stored a context;
     * the getString calls in bind work only because setContext runs before them, and calling
     * setAlarm before any bind fails here.
     */
    public final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }

    /**
     * index is a position in items; one outside 0..size-1 throws IndexOutOfBoundsException from
     * the list, as do the other index getters.
     */
    public final int getItemType(int index) {
        return this.items.get(index).getType();
    }

    public final List<ProfileRow> getItems() {
        return this.items;
    }

    public final MutableLiveData<String> getUserName() {
        return this.userName;
    }

    public final PublishSubject<ProfileProperty> getEvents() {
        return this.events;
    }

    public final String getItemTitle(int index) {
        return this.items.get(index).getTitle();
    }

    /**
     * Only a row whose property is Alarm gets the shared alarmEnabled subject; a null property or
     * any other property gets a fresh BehaviorSubject on each call, which holds no value and is
     * tied to nothing.
     */
    public final BehaviorSubject<Boolean> getItemToggle(int index) {
        ProfileProperty property = this.items.get(index).getProperty();
        if (property == null) {
            BehaviorSubject<Boolean> empty = BehaviorSubject.create();
            Intrinsics.checkNotNullExpressionValue(empty, "create()");
            return empty;
        }
        BehaviorSubject<Boolean> subject;
        switch (property) {
            case Alarm:
                subject = this.alarmEnabled;
                break;
            default:
                subject = BehaviorSubject.create();
                Intrinsics.checkNotNullExpressionValue(subject, "create()");
                break;
        }
        return subject;
    }

    public final String getItemValue(int index) {
        return this.items.get(index).getValue();
    }

    /**
     * Rebuilds the whole screen state from UserRepo; the user is re-read for each row and
     * null-checked each time, so with no current user the rows still build, with empty or null
     * values.
     */
    public final void bind(Fragment fragment, CompositeDisposable compositeDisposable) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(compositeDisposable, "compositeDisposable");
        setFragment(fragment);
        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "fragment.requireContext()");
        setContext(requireContext);
        UserEntity currentUser = UserRepo.Companion.getCurrentUser();
        String nickname;
        // Falls back to an empty string when there is no user or the nickname is null, so the
        // LiveData never holds null.
        if (currentUser == null || (nickname = currentUser.getNickname()) == null) {
            nickname = "";
        }
        this.userName.setValue(nickname);
        this.alarmEnabled.onNext(UserRepo.Companion.isAlarmEnabled());
        // Cleared before refilling, so calling bind again replaces the rows rather than appending
        // a second set after the first.
        this.items.clear();

        String profileImage = UserRepo.Companion.getProfileImage();

        // The first row carries only the profile image string, with no title and no click handler.
        items.add(new ProfileRow(0, null, profileImage, 0, null, null, 58, null));
        UserEntity loginUser = UserRepo.Companion.getCurrentUser();
        String username;
        Boolean usernameIsEmail;
        // usernameIsEmail stays null when there is no user or no username; null fails the TRUE
        // check below, so that case takes the branch that reads getEmail, which gives a null value
        // when there is no user.
        if (loginUser != null && (username = loginUser.getUsername()) != null) {
            usernameIsEmail = StringsKt.contains(username, "@", false);
        } else {
            usernameIsEmail = null;
        }
        // a username holding an "@" is shown as the e-mail row, without a click action
        if (Intrinsics.areEqual(usernameIsEmail, Boolean.TRUE)) {
            String emailTitle = getContext().getString(R.string.email);
            UserEntity emailUser = UserRepo.Companion.getCurrentUser();
            String emailValue = emailUser == null ? null : emailUser.getUsername();
            items.add(new ProfileRow(1, emailTitle, emailValue,
                    R.drawable.ic_emailicon,
                    null, null, 16, null));
        } else {
            String emailTitle = getContext().getString(R.string.email);
            UserEntity emailUser = UserRepo.Companion.getCurrentUser();
            String emailValue = emailUser == null ? null : emailUser.getEmail();
            // Row tap callback: invoke unboxes the Number to an int, calls onClick and returns
            // Unit; the position argument is ignored and the tap only emits Email. The other
            // handlers below follow the same shape with their own property.
            final class EmailClickHandler extends Lambda implements Function1 {
                public EmailClickHandler() {
                    super(1);
                }

                public final void onClick(int position) {
                    events.onNext(ProfileProperty.Email);
                }

                @Override
                public Object invoke(Object override) {
                    onClick(((Number) override).intValue());
                    return Unit.INSTANCE;
                }
            }

            items.add(new ProfileRow(1, emailTitle, emailValue,
                    R.drawable.ic_emailicon,
                    null, new EmailClickHandler(), 16, null));
        }

        String changePasswordTitle = getContext().getString(R.string.change_password);
        final class PasswordClickHandler extends Lambda implements Function1 {
            public PasswordClickHandler() {
                super(1);
            }

            public final void onClick(int position) {
                events.onNext(ProfileProperty.Password);
            }

            @Override
            public Object invoke(Object override) {
                onClick(((Number) override).intValue());
                return Unit.INSTANCE;
            }
        }

        // No value text is passed, so the row shows only its title and icon.
        items.add(new ProfileRow(1, changePasswordTitle, null,
                R.drawable.ic_passwordlock,
                null, new PasswordClickHandler(), 20, null));
        String forgetPasswordTitle = getContext().getString(R.string.forget_password);
        final class ForgetPasswordClickHandler extends Lambda implements Function1 {
            public ForgetPasswordClickHandler() {
                super(1);
            }

            public final void onClick(int position) {
                events.onNext(ProfileProperty.ForgetPassword);
            }

            @Override
            public Object invoke(Object override) {
                onClick(((Number) override).intValue());
                return Unit.INSTANCE;
            }
        }

        items.add(new ProfileRow(1, forgetPasswordTitle, null,
                R.drawable.ic_passwordlock,
                null, new ForgetPasswordClickHandler(), 20, null));
        // Default text for a missing or non-VIP user; only a VIP user's text is replaced with the
        // expiry date below.
        String membershipText = getContext().getString(R.string.membership_general);
        Intrinsics.checkNotNullExpressionValue(membershipText, "context.getString(R.string.membership_general)");
        UserEntity memberUser = UserRepo.Companion.getCurrentUser();
        if (memberUser != null) {
            if (memberUser.isVip()) {
                UserEntity vipUser = UserRepo.Companion.getCurrentUser();
                // The stored time is read as seconds, as the dateFromSeconds call shows; a null
                // user at this read gives 0 seconds.
                long vipTime = vipUser == null ? 0L : vipUser.getVipTime();
                Date date = DateUtils.Companion.dateFromSeconds(vipTime);
                membershipText = getContext().getString(R.string.membership_vip_expiry_at, DateExtensionsKt.formatMedium(date));
                Intrinsics.checkNotNullExpressionValue(membershipText, "context.getString(\n                    R.string.membership_vip_expiry_at,\n                    date.formatDate()\n                )");
            }
            Unit unit = Unit.INSTANCE;
        }
        String membershipTitle = getContext().getString(R.string.membership);

        // Unlike the other rows, this tap navigates instead of emitting an event, through a
        // handler bound to the fragment passed to this bind.
        items.add(new ProfileRow(1, membershipTitle, membershipText,
                R.drawable.ic_mainmenuprofile,
                null, new MembershipClickHandler(fragment), 16, null));
        // Any gender other than Female or Male shows the literal "N/A", which is not a emailTitle
        // resource.
        String genderText = "N/A";
        switch (UserRepo.Companion.getGender()) {
            case Female:
                genderText = getContext().getString(R.string.female);
                break;
            case Male:
                genderText = getContext().getString(R.string.male);
                break;
        }
        Intrinsics.checkNotNullExpressionValue(genderText, "when(UserRepo.getGender()) {\n            UserRepo.Gender.Female -> context.getString(R.string.female)\n            UserRepo.Gender.Male -> context.getString(R.string.male)\n            else -> \"N/A\"\n        }");
        String genderTitle = getContext().getString(R.string.gender);
        final class GenderClickHandler extends Lambda implements Function1 {
            public GenderClickHandler() {
                super(1);
            }

            public final void onClick(int position) {
                events.onNext(ProfileProperty.Gender);
            }

            @Override
            public Object invoke(Object override) {
                onClick(((Number) override).intValue());
                return Unit.INSTANCE;
            }
        }

        // The gender text comes from the switch above, so only Female and Male are localized.
        items.add(new ProfileRow(1, genderTitle, genderText, 0, null, new GenderClickHandler(), 24, null));
        String birthdayTitle = getContext().getString(R.string.birthday);
        UserEntity birthdayUser = UserRepo.Companion.getCurrentUser();
        String birthdayText = birthdayUser == null ? null : birthdayUser.getBirthday();
        final class BirthdayClickHandler extends Lambda implements Function1 {
            public BirthdayClickHandler() {
                super(1);
            }

            public final void onClick(int position) {
                events.onNext(ProfileProperty.Birthday);
            }

            @Override
            public Object invoke(Object override) {
                onClick(((Number) override).intValue());
                return Unit.INSTANCE;
            }
        }

        items.add(new ProfileRow(1, birthdayTitle, birthdayText, 0, null, new BirthdayClickHandler(), 24, null));
        String phoneTitle = getContext().getString(R.string.phone);
        UserEntity phoneUser = UserRepo.Companion.getCurrentUser();
        String mobileText;
        if (phoneUser == null || (mobileText = phoneUser.getMobile()) == null) {
            mobileText = "";
        }
        final class PhoneClickHandler extends Lambda implements Function1 {
            public PhoneClickHandler() {
                super(1);
            }

            public final void onClick(int position) {
                events.onNext(ProfileProperty.Phone);
            }

            @Override
            public Object invoke(Object override) {
                onClick(((Number) override).intValue());
                return Unit.INSTANCE;
            }
        }

        items.add(new ProfileRow(1, phoneTitle, mobileText, 0, null, new PhoneClickHandler(), 24, null));
        String heightTitle = getContext().getString(R.string.height);
        // The cast drops any fraction of the stored height before formatting, so a height of 172.9
        // is shown as 172.
        String heightText = getContext().getString(R.string.format_height,
                Integer.valueOf((int) UserRepo.Companion.getHeight()));
        final class HeightClickHandler extends Lambda implements Function1 {
            public HeightClickHandler() {
                super(1);
            }

            public final void onClick(int position) {
                events.onNext(ProfileProperty.Height);
            }

            @Override
            public Object invoke(Object override) {
                onClick(((Number) override).intValue());
                return Unit.INSTANCE;
            }
        }

        items.add(new ProfileRow(1, heightTitle, heightText, 0, null, new HeightClickHandler(), 24, null));
        String weightTitle = getContext().getString(R.string.weight);
        // The same format_weight resource formats both the current weight here and the target
        // weight below, each boxed as a Float argument.
        String weightText = getContext().getString(R.string.format_weight, Float.valueOf(UserRepo.Companion.getOriginalWeight()));
        final class WeightClickHandler extends Lambda implements Function1 {
            public WeightClickHandler() {
                super(1);
            }

            public final void onClick(int position) {
                events.onNext(ProfileProperty.Weight);
            }

            @Override
            public Object invoke(Object override) {
                onClick(((Number) override).intValue());
                return Unit.INSTANCE;
            }
        }

        items.add(new ProfileRow(1, weightTitle, weightText,
                R.drawable.ic_progressscale,
                null, new WeightClickHandler(), 16, null));
        String targetWeightTitle = getContext().getString(R.string.target_weight);
        String targetWeightText = getContext().getString(R.string.format_weight, Float.valueOf(UserRepo.Companion.getTargetWeight()));
        final class TargetWeightClickHandler extends Lambda implements Function1 {
            public TargetWeightClickHandler() {
                super(1);
            }

            public final void onClick(int position) {
                events.onNext(ProfileProperty.TargetWeight);
            }

            @Override
            public Object invoke(Object override) {
                onClick(((Number) override).intValue());
                return Unit.INSTANCE;
            }
        }

        items.add(new ProfileRow(1, targetWeightTitle, targetWeightText,
                R.drawable.ic_progressscale,
                null, new TargetWeightClickHandler(), 16, null));
        int icon;
        // Maps the five workout levels to their gray icons; any other value throws
        // NoWhenBranchMatchedException, so a new level needs a case here.
        switch (UserRepo.Companion.getWorkoutLevel()) {
            case ExtraHigh:
                icon = R.drawable.workout_level_5_gray;
                break;
            case High:
                icon = R.drawable.workout_level_4_gray;
                break;
            case ExtraLow:
                icon = R.drawable.workout_level_1_gray;
                break;
            case Low:
                icon = R.drawable.workout_level_2_gray;
                break;
            case Moderate:
                icon = R.drawable.workout_level_3_gray;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        String workoutLevelTitle = getContext().getString(R.string.target_workout_level);
        // The int addition runs before the string concatenation, so ordinal 2 (the third level)
        // gives 3 and then "3/(1-5)"; the result depends on the enum's declaration order.
        String workoutLevelText = UserRepo.Companion.getWorkoutLevel().ordinal() + 1 + "/(1-5)";

        final class WorkoutLevelClickHandler extends Lambda implements Function1 {
            public WorkoutLevelClickHandler() {
                super(1);
            }

            public final void onClick(int position) {
                events.onNext(ProfileProperty.WorkoutLevel);
            }

            @Override
            public Object invoke(Object override) {
                onClick(((Number) override).intValue());
                return Unit.INSTANCE;
            }
        }

        items.add(new ProfileRow(1, workoutLevelTitle, workoutLevelText, icon, null,
                new WorkoutLevelClickHandler(), 16, null));
        String mySettingsTitle = getContext().getString(R.string.profile_section_my_settings);
        items.add(new ProfileRow(2, mySettingsTitle, null, 0, null, null, 60, null));
        // Picks the region name by enum ordinal, so region_array must list names in the same order
        // as the enum; an ordinal past the array's end throws ArrayIndexOutOfBoundsException.
        String regionStringName = getContext().getResources().
                getStringArray(R.array.region_array)[UserRepo.Companion.getRegion().ordinal()];

        String regionTitle = getContext().getString(R.string.region);

        final class RegionClickHandler extends Lambda implements Function1 {
            public RegionClickHandler() {
                super(1);
            }

            public final void onClick(int position) {
                events.onNext(ProfileProperty.Region);
            }

            @Override
            public Object invoke(Object override) {
                onClick(((Number) override).intValue());
                return Unit.INSTANCE;
            }
        }

        items.add(new ProfileRow(1, regionTitle, regionStringName,
                R.drawable.ic_location,
                null, new RegionClickHandler(), 16, null));

        String languageStringName = "";
        // Only "zh-TW" and "zh-CN" map to a name; any other code, or null, leaves the value empty.
        String langCode = UserRepo.Companion.getLanguageCode();
        if (Intrinsics.areEqual(langCode, "zh-TW")) {
            languageStringName = getContext().getString(R.string.tc);
        } else if (Intrinsics.areEqual(langCode, "zh-CN")) {
            languageStringName = getContext().getString(R.string.sc);
        }

        Intrinsics.checkNotNullExpressionValue(languageStringName, "when(langCode) {\n            BBTConstant.LANG_TC -> context.getString(R.string.tc)\n            BBTConstant.LANG_SC -> context.getString(R.string.sc)\n            else -> \"\"\n        }");
        String languageTitle = getContext().getString(R.string.language);

        final class LanguageClickHandler extends Lambda implements Function1 {
            public LanguageClickHandler() {
                super(1);
            }

            public final void onClick(int position) {
                events.onNext(ProfileProperty.Language);
            }

            @Override
            public Object invoke(Object override) {
                onClick(((Number) override).intValue());
                return Unit.INSTANCE;
            }
        }

        items.add(new ProfileRow(1, languageTitle, languageStringName,
                R.drawable.ic_languageicon,
                null, new LanguageClickHandler(), 16, null));
        String alarmTitle = getContext().getString(R.string.alarm);
        // The alarm switch row names ProfileProperty.Alarm and has no click handler; its switch
        // reaches alarmEnabled through getItemToggle for this position.
        items.add(new ProfileRow(3, alarmTitle, null,
                R.drawable.ic_alarm,
                ProfileProperty.Alarm, null, 36, null));
        // Shown exactly as stored; setAlarm stores it zero-padded as hours and minutes.
        String time = UserRepo.Companion.getAlarmTime();
        String alarmTimeTitle = getContext().getString(R.string.setting_alarm_time);

        final class AlarmTimeClickHandler extends Lambda implements Function1 {
            public AlarmTimeClickHandler() {
                super(1);
            }

            public final void onClick(int position) {
                events.onNext(ProfileProperty.AlarmTime);
            }

            @Override
            public Object invoke(Object override) {
                onClick(((Number) override).intValue());
                return Unit.INSTANCE;
            }
        }

        items.add(new ProfileRow(1, alarmTimeTitle, time,
                R.drawable.ic_clock,
                null, new AlarmTimeClickHandler(), 16, null));
        String appSectionTitle = getContext().getString(R.string.profile_section_title_app);
        // Section header rows have a title but no value, icon or click handler.
        items.add(new ProfileRow(2, appSectionTitle, null, 0, null, null, 60, null));
        String aboutUsTitle = getContext().getString(R.string.about_us);

        final class AboutUsClickHandler extends Lambda implements Function1 {
            public AboutUsClickHandler() {
                super(1);
            }

            public final void onClick(int position) {
                events.onNext(ProfileProperty.AboutUs);
            }

            @Override
            public Object invoke(Object override) {
                onClick(((Number) override).intValue());
                return Unit.INSTANCE;
            }
        }

        items.add(new ProfileRow(1, aboutUsTitle, null,
                R.drawable.ic_redbsmall,
                null, new AboutUsClickHandler(), 20, null));


        String contactUsTitle = getContext().getString(R.string.contact_us);

        final class ContactUsClickHandler extends Lambda implements Function1 {
            public ContactUsClickHandler() {
                super(1);
            }

            public final void onClick(int position) {
                events.onNext(ProfileProperty.ContactUs);
            }

            @Override
            public Object invoke(Object override) {
                onClick(((Number) override).intValue());
                return Unit.INSTANCE;
            }
        }

        items.add(new ProfileRow(1, contactUsTitle, null,
                R.drawable.ic_redbsmall,
                null, new ContactUsClickHandler(), 20, null));


        String privacyTitle = getContext().getString(R.string.terms_of_privacy);

        final class TermsOfPrivacyClickHandler extends Lambda implements Function1 {
            public TermsOfPrivacyClickHandler() {
                super(1);
            }

            public final void onClick(int position) {
                events.onNext(ProfileProperty.TermsOfPrivacy);
            }

            @Override
            public Object invoke(Object override) {
                onClick(((Number) override).intValue());
                return Unit.INSTANCE;
            }
        }

        items.add(new ProfileRow(1, privacyTitle, null,
                R.drawable.ic_privacy,
                null, new TermsOfPrivacyClickHandler(), 20, null));

        String termsOfUseTitle = getContext().getString(R.string.terms_of_use);

        final class TermsOfUseClickHandler extends Lambda implements Function1 {
            public TermsOfUseClickHandler() {
                super(1);
            }

            public final void onClick(int position) {
                events.onNext(ProfileProperty.TermsOfUse);
            }

            @Override
            public Object invoke(Object override) {
                onClick(((Number) override).intValue());
                return Unit.INSTANCE;
            }
        }

        items.add(new ProfileRow(1, termsOfUseTitle, null,
                R.drawable.ic_terms,
                null, new TermsOfUseClickHandler(), 20, null));

        String logoutTitle = getContext().getString(R.string.logout);

        final class LogoutClickHandler extends Lambda implements Function1 {
            public LogoutClickHandler() {
                super(1);
            }

            /**
             * Starts the repository logout directly; the Logout event comes only later, from
             * onLogoutComplete.
             */
            public final void onClick(int position) {
                logout();
            }

            @Override
            public Object invoke(Object override) {
                onClick(((Number) override).intValue());
                return Unit.INSTANCE;
            }
        }

        items.add(new ProfileRow(1, logoutTitle, null,
                R.drawable.ic_logout,
                null, new LogoutClickHandler(), 20, null));
        // Runs on every bind(), after alarmEnabled was loaded from UserRepo above; the container
        // given to bind() holds it.
        compositeDisposable.add(this.alarmEnabled.observeOn(AndroidSchedulers.mainThread())
                .subscribe((override) -> onAlarmChecked(override)));
    }

    /**
     * The repository call runs on the io scheduler and its results are delivered on the main
     * thread; Logout is emitted only on completion, so after an error the screen gets no event.
     */
    public final void logout() {
        ProfileViewModel viewModel = this;
        UserRepo.Companion.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((override) -> onLogoutSuccess(override), (override) -> onLogoutError(override), () -> onLogoutComplete(viewModel));

    }

    public final void onNicknameClick() {
        events.onNext(ProfileProperty.Nickname);
    }

    public final void onAvatarClick() {
        events.onNext(ProfileProperty.Avatar);
    }

    /**
     * Saves the time and the enabled flag before scheduling, then replaces any earlier alarm with
     * a daily repeating one at hour:min local time.
     */
    public final void setAlarm(int hour, int min) {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // Zero-pads both fields to two digits, so setAlarm(7, 5) stores "07:05".
        String time = String.format("%02d:%02d", hour, min);
        Intrinsics.checkNotNullExpressionValue(time, "java.lang.String.format(format, *args)");
        UserRepo.Companion.setAlarmTime(time);
        UserRepo.Companion.setAlarmEnabled(true);
        // If no AlarmManager comes back, nothing is scheduled, but the time and the enabled flag
        // are already saved.
        Object systemService = getContext().getSystemService(Context.ALARM_SERVICE);
        AlarmManager alarmManager = (systemService instanceof AlarmManager ? (AlarmManager) systemService : null);
        Intent alarmIntent = new Intent(getContext(), AlarmService.class);
        // Request code 0 with the same service intent yields the same PendingIntent on each call,
        // so cancel below removes the previously scheduled alarm before the new one is set.
        PendingIntent pendingIntent = PendingIntent.getService(getContext(), 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
            // Starts from the current time in the default time zone, then replaces the hour and
            // minute and zeroes the smaller fields.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, min);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // A time already past today starts tomorrow.
            if (calendar.getTimeInMillis() <= System.currentTimeMillis()) calendar.add(Calendar.DATE, 1);
            // Example: at 08:30, setAlarm(7, 0) first gives today 07:00, which is not after now,
            // so it moves to tomorrow 07:00; a time exactly equal to now also moves, because the
            // check uses <=.
            Date triggerAt = calendar.getTime();
            Log.d("ProfileViewModel", Intrinsics.stringPlus("triggerAt=", triggerAt));

            // Wall-clock time that wakes the device. Being inexact, the system may shift each
            // delivery, and it repeats every INTERVAL_DAY.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        }
    }

    /**
     * Items emitted by the logout call are ignored; only completion triggers the Logout event.
     */
    public static final void onLogoutSuccess(Unit override) {
    }

    public static final void onLogoutError(Throwable throwable) {
        // Only logs; no event is sent, so the screen receives nothing after a failed logout.
        Log.e("ProfileViewModel", "logout error", throwable);
    }

    public static final void onLogoutComplete(ProfileViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // Runs on the main thread, since logout observes on AndroidSchedulers.mainThread.
        viewModel.getEvents().onNext(ProfileProperty.Logout);
    }

    public static final void onAlarmChecked(Boolean override) {
        // Logs the value before the null check, so a null value is logged and then throws instead
        // of reaching UserRepo.
        Log.d("ProfileViewModel", Intrinsics.stringPlus("alarm checked=", override));
        Intrinsics.checkNotNullExpressionValue(override, "it");
        UserRepo.Companion.setAlarmEnabled(override);
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        // Rejects null; bind is the caller in this class and passes requireContext, which is never
        // null.
        this.context = context;
    }

    public final void setFragment(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<set-?>");
        this.fragment = fragment;
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

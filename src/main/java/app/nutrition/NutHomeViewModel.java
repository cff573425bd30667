/*
 * Backs a nutrition home screen for one day at a time: it loads that day's diet notes and sums
 * them into per-meal summaries and daily totals. It exposes everything as LiveData for data
 * binding. initialize must run first, because it supplies the Context used for colours and strings
 * and the CompositeDisposable that owns both the load and the save subscriptions; it then fills
 * the targets from UserRepo. previousDay and nextDay move currentDate by one day and reload. The
 * select methods copy one total and its target into the shared selectedProgress fields and emit
 * the chosen kind on progressTypeSubject. The day's water note is kept in dietNoteWater, and each
 * glass added or removed is saved back at once.
 */
package app.nutrition;

import android.content.Context;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dradeto.R;

import app.data.model.DietNote;
import app.ui.extensions.DateExtensionsKt;
import app.repository.DietNoteRepo;
import app.repository.UserRepo;
import app.util.DateUtils;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NutHomeViewModel extends ViewModel {
    private static final String TAG = "NutHomeViewModel";

    /**
     * Set by initialize; the load result handler, the select methods and the text helpers all read
     * it, so they need initialize to have run first.
     */
    public Context context;
    /**
     * Owns the load and water-save subscriptions; previousDay and nextDay pass this field to
     * loadDietNotes.
     */
    public CompositeDisposable compositeDisposable;

    /**
     * The day being shown; it moves in whole-day steps through previousDay and nextDay and is
     * passed to every load and water save.
     */
    public Date currentDate = new Date();

    /**
     * The selected-progress fields describe whichever ring is chosen: its value, maximum, colour,
     * unit subtitle and percent title. Calories are chosen again after every load.
     */
    public final MutableLiveData<Integer> selectedProgress;
    public final MutableLiveData<Integer> selectedProgressMax;
    public final MutableLiveData<Integer> selectedProgressColor;
    public final MutableLiveData<String> selectedProgressSubtitle;
    public final MutableLiveData<String> selectedProgressPercent;

    /**
     * Targets hold 100 until initialize copies the user's goals in.
     */
    public final MutableLiveData<Integer> targetCalories;
    public final MutableLiveData<String> targetCaloriesText;

    public final MutableLiveData<Integer> targetCarbohydrates;
    public final MutableLiveData<Integer> targetProtein;
    public final MutableLiveData<Integer> targetFat;

    /**
     * These subjects carry one-off events to the screen: a tapped meal summary, a target-weight
     * tap and the chosen progress kind.
     */
    public final PublishSubject<DietSummary> dietSummarySubject;
    public final PublishSubject<Integer> targetWeightSubject;
    public final PublishSubject<Integer> progressTypeSubject;

    /**
     * After a load this holds six summaries in a fixed order, so list positions map to meal types;
     * it is empty until then.
     */
    public final MutableLiveData<List<DietSummary>> dietSummaryList = new MutableLiveData<>(new ArrayList<>());
    public final MutableLiveData<Integer> dietTotalCalories;
    public final MutableLiveData<String> dietTotalCaloriesText;
    public final MutableLiveData<Integer> dietTotalCarbohydrates;
    public final MutableLiveData<Integer> dietTotalProtein;
    public final MutableLiveData<Integer> dietTotalFat;

    public final MutableLiveData<String> currentDateText;

    public final MutableLiveData<Integer> drankWaters;
    /**
     * The shown day's water note, replaced on each load; glass changes edit this object and save
     * it.
     */
    public DietNote dietNoteWater;
    /** The load in flight; the next day's load disposes it, so no late result shows under the new date. */
    private Disposable dietNotesLoad;

    public NutHomeViewModel() {
        dietSummarySubject = PublishSubject.create();
        targetWeightSubject = PublishSubject.create();
        progressTypeSubject = PublishSubject.create();

        // default selected progress
        selectedProgress = new MutableLiveData<>(0);
        selectedProgressColor = new MutableLiveData<>(0);
        selectedProgressMax = new MutableLiveData<>(100);
        selectedProgressPercent = new MutableLiveData<>("");
        selectedProgressSubtitle = new MutableLiveData<>("");

        // targets
        targetCalories = new MutableLiveData<>(100);
        targetCaloriesText = new MutableLiveData<>("0");
        targetCarbohydrates = new MutableLiveData<>(100);
        targetFat = new MutableLiveData<>(100);
        targetProtein = new MutableLiveData<>(100);

        // actuals
        dietTotalCalories = new MutableLiveData<>(0);
        dietTotalCaloriesText = new MutableLiveData<>("0");
        dietTotalCarbohydrates = new MutableLiveData<>(0);
        dietTotalFat = new MutableLiveData<>(0);
        dietTotalProtein = new MutableLiveData<>(0);
        drankWaters = new MutableLiveData<>(0);

        currentDateText = new MutableLiveData<>("");
    }

    /**
     * Stores the dependencies before loading, because the load's result handler reads context.
     */
    public final void initialize(final Context context, final CompositeDisposable compositeDisposable) {
        this.context = context;
        this.compositeDisposable = compositeDisposable;
        // The result comes through the main-thread scheduler, so it is handled only after this
        // method returns and the targets below are set; its default maximum then reads the user's
        // calorie goal from targetCalories.
        loadDietNotes(compositeDisposable);

        // targets
        targetCalories.setValue(UserRepo.Companion.getDailyCalories());
        targetCaloriesText.setValue(String.valueOf(targetCalories.getValue()));
        targetCarbohydrates.setValue(UserRepo.Companion.getCarbsGoal());
        targetProtein.setValue(UserRepo.Companion.getProteinGoal());
        targetFat.setValue(UserRepo.Companion.getFatGoal());
    }

    /**
     * Reads the diet notes for currentDate on the io scheduler and handles them on the main
     * thread, rebuilding every daily value from that list. The subscription is then added to the
     * given CompositeDisposable.
     */
    public final void loadDietNotes(CompositeDisposable compositeDisposable) {
        // The date label updates at once, before the notes arrive.
        currentDateText.setValue(DateExtensionsKt.formatMedium(getCurrentDate()));
        if (dietNotesLoad != null) dietNotesLoad.dispose();
        Disposable disposable = dietNotesLoad = DietNoteRepo
            .Companion.getDietNotesByDate(getCurrentDate())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(list -> {
                // Cleared so that a day without a water note gets a fresh note below instead of
                // keeping the previous day's.
                dietNoteWater = null;
                // Keyed by diet type ordinal: for meals it holds calories summed per type, and for
                // water it holds the glass quantity.
                Map<Integer, Integer> map = new LinkedHashMap<>();
                int totalCal = 0;
                float totalCarbohydrate = 0;
                float totalProtein = 0;
                float totalFat = 0;
                for (DietNote note : list) {
                    // Water counts glasses, not food, so it stays out of every total; if a day has
                    // several water notes, the last one wins.
                    if (note.getDietType() == DietType.Water.ordinal()) {
                        map.put(note.getDietType(), note.getQuantity());
                        dietNoteWater = note;
                    } else {
                        // Example: breakfast notes of 300 and 200 kcal store 300 and then 500
                        // under the breakfast key.
                        int cal = map.get(note.getDietType()) == null ? 0 : map.get(note.getDietType());
                        cal += note.getCalories();
                        map.put(note.getDietType(), cal);
                        totalCal += note.getCalories();
                        // Macros are summed as floats and truncated once below, so 12.6 g and 0.6
                        // g give 13, not 12.
                        totalCarbohydrate += note.getCarbohydrates();
                        totalProtein += note.getProtein();
                        totalFat += note.getFat();
                    }
                }

                // Fixed order is Breakfast, Lunch, Dinner, MorningSnack, AfternoonSnack, Water, so
                // adapter positions 0 to 5 match these types; a type without notes gets 0.
                List<DietSummary> summaries = new ArrayList<>();
                summaries.add(new DietSummary(DietType.Breakfast, map.get(DietType.Breakfast.ordinal()) == null ? 0 : map.get(DietType.Breakfast.ordinal())));
                summaries.add(new DietSummary(DietType.Lunch,  map.get(DietType.Lunch.ordinal()) == null ? 0 : map.get(DietType.Lunch.ordinal())));
                summaries.add(new DietSummary(DietType.Dinner,  map.get(DietType.Dinner.ordinal()) == null ? 0 : map.get(DietType.Dinner.ordinal())));
                summaries.add(new DietSummary(DietType.MorningSnack,  map.get(DietType.MorningSnack.ordinal()) == null ? 0 : map.get(DietType.MorningSnack.ordinal())));
                summaries.add(new DietSummary(DietType.AfternoonSnack,  map.get(DietType.AfternoonSnack.ordinal()) == null ? 0 : map.get(DietType.AfternoonSnack.ordinal())));
                summaries.add(new DietSummary(DietType.Water,  map.get(DietType.Water.ordinal()) == null ? 0 : map.get(DietType.Water.ordinal())));
                getDietSummaryList().setValue(summaries);

                dietTotalCalories.setValue(totalCal);
                dietTotalCaloriesText.setValue(String.valueOf(totalCal));
                // The cast drops the fraction, so 45.9 becomes 45.
                dietTotalCarbohydrates.setValue((int) totalCarbohydrate);
                dietTotalProtein.setValue((int) totalProtein);
                dietTotalFat.setValue((int) totalFat);

                // set default selected progress
                selectedProgress.setValue(totalCal);
                selectedProgressMax.setValue(getTargetCalories().getValue());
                selectedProgressColor.setValue(ContextCompat.getColor(context, R.color.green));
                selectedProgressSubtitle.setValue(totalCal + " " + context.getString(R.string.kcal));
                updateSelectedProgressTitle();

                // A day without a water note gets one with quantity 0, saved at once so that glass
                // changes have a note to update.
                if (dietNoteWater == null) {
                    // Kotlin default-argument constructor: the mask leaves all other fields at their defaults
                    dietNoteWater = new DietNote(
                        DietType.Water.ordinal(),
                        0L, 0,
                        0, 0.0F,
                        0.0F, 0.0F,
                        DateUtils.Companion.daysFromDate(getCurrentDate()),
                        126, null
                    );
                    saveWaterNote();
                    getDrankWaters().setValue(0);
                } else {
                    getDrankWaters().setValue(dietNoteWater.getQuantity());
                }

            }, err -> {
                // On error only the date label has changed; the summaries, totals and water count
                // still show the last loaded day.
                Log.e(TAG, "failure to get `diet noteo` list", err);
            }, () -> {
                // completed
            });
        // Added so that clearing the owner's CompositeDisposable also stops this load.
        DisposableKt.addTo(disposable, compositeDisposable);
    }

    public final MutableLiveData<String> getCurrentDateText() {
        return currentDateText;
    }

    /**
     * One day is 1000*60*60*24 = 86,400,000 ms, which fits in an int; the reload replaces any load
     * still running for the old date.
     */
    public final void previousDay() {
        currentDate = new Date(currentDate.getTime() - 1000 * 60 * 60 * 24);
        loadDietNotes(compositeDisposable);
    }

    /**
     * The same one-day step forward, followed by a reload.
     */
    public final void nextDay() {
        currentDate = new Date(currentDate.getTime() + 1000 * 60 * 60 * 24);
        loadDietNotes(compositeDisposable);
    }

    public final MutableLiveData<String> getSelectedProgressPercent() {
        return selectedProgressPercent;
    }

    public final MutableLiveData<String> getSelectedProgressSubtitle() {
        return selectedProgressSubtitle;
    }


    public final MutableLiveData<Integer> getDietTotalCalories() {
        return dietTotalCalories;
    }

    public final MutableLiveData<String> getDietTotalCaloriesText() {
        return dietTotalCaloriesText;
    }

    public final MutableLiveData<Integer> getDietTotalCarbohydrates() {
        return dietTotalCarbohydrates;
    }

    public final MutableLiveData<Integer> getDietTotalProtein() {
        return dietTotalProtein;
    }


    public final MutableLiveData<Integer> getDietTotalFat() {
        return dietTotalFat;
    }

    public final MutableLiveData<Integer> getTargetCalories() {
        return targetCalories;
    }


    public final MutableLiveData<String> getTargetCaloriesText() {
        return targetCaloriesText;
    }


    public final MutableLiveData<Integer> getTargetCarbohydrates() {
        return targetCarbohydrates;
    }


    public final MutableLiveData<Integer> getTargetProtein() {
        return targetProtein;
    }

    public final MutableLiveData<Integer> getTargetFat() {
        return targetFat;
    }

    public final MutableLiveData<Integer> getSelectedProgress() {
        return selectedProgress;
    }

    public final MutableLiveData<Integer> getSelectedProgressMax() {
        return selectedProgressMax;
    }

    public final MutableLiveData<Integer> getSelectedProgressColor() {
        return selectedProgressColor;
    }

    public final Date getCurrentDate() {
        return currentDate;
    }

    /**
     * Copies the day's calorie total and its target into the selected-progress fields and
     * refreshes the percent title, then emits 0 on progressTypeSubject. Carbohydrates, protein and
     * fat do the same with 1, 2 and 3.
     */
    public final void selectCalories() {
        Log.d(TAG, "onClickCaloriesProgress");

        selectedProgress.setValue(dietTotalCalories.getValue());
        selectedProgressMax.setValue(targetCalories.getValue());
        selectedProgressColor.setValue(ContextCompat.getColor(context, R.color.green));
        selectedProgressSubtitle.setValue(dietTotalCalories.getValue() + " " + context.getString(R.string.kcal));
        updateSelectedProgressTitle();
        progressTypeSubject.onNext(0);
    }

    /**
     * Emits the summary at the given adapter position to dietSummarySubject subscribers. A
     * position at or past the list end, as happens before the first load, emits nothing.
     */
    public final void startProgram(final int position) {
        Log.d(TAG, "onClickStartProgram " + position);
        List<DietSummary> list = dietSummaryList.getValue();
        if (list != null && list.size() > position) {
            getDietSummarySubject().onNext(list.get(position));
        }
    }

    /**
     * Uses grams instead of kcal and a red ring, and emits 1.
     */
    public final void selectCarbohydrates() {
        Log.d(TAG, "onClickCarbohydratesProgress");

        selectedProgress.setValue(dietTotalCarbohydrates.getValue());
        selectedProgressMax.setValue(targetCarbohydrates.getValue());
        selectedProgressColor.setValue(ContextCompat.getColor(context, R.color.red));
        selectedProgressSubtitle.setValue(dietTotalCarbohydrates.getValue() + " " + context.getString(R.string.unit_grams));
        updateSelectedProgressTitle();
        progressTypeSubject.onNext(1);
    }

    /**
     * Uses grams and a blue ring, and emits 2.
     */
    public final void selectProtein() {
        Log.d(TAG, "onClickProteinProgress");


        selectedProgress.setValue(dietTotalProtein.getValue());
        selectedProgressMax.setValue(targetProtein.getValue());
        selectedProgressColor.setValue(ContextCompat.getColor(context, R.color.blue));
        selectedProgressSubtitle.setValue(dietTotalProtein.getValue() + " " + context.getString(R.string.unit_grams));
        updateSelectedProgressTitle();
        progressTypeSubject.onNext(2);
    }

    /**
     * Uses grams and a purple ring, and emits 3.
     */
    public final void selectFat() {
        Log.d(TAG, "onClickFatProgress");

        selectedProgress.setValue(dietTotalFat.getValue());
        selectedProgressMax.setValue(targetFat.getValue());
        selectedProgressColor.setValue(ContextCompat.getColor(context, R.color.purple));
        selectedProgressSubtitle.setValue(dietTotalFat.getValue() + " " + context.getString(R.string.unit_grams));
        updateSelectedProgressTitle();
        progressTypeSubject.onNext(3);
    }

    public final void selectTargetWeight() {
        Log.d(TAG, "onTargetWeight");
        targetWeightSubject.onNext(0);
    }

    /**
     * Picks the drawable from the type of the summary at that position; both snack types use the
     * snack icon, which is also the fallback.
     */
    public final int getDietIconRes(int position) {
        int res = R.drawable.ic_snack;
        switch (getDietSummary(position).getDietType()) {
            case Breakfast: {
                res = R.drawable.ic_breakfast;
                break;
            }
            case Lunch: {
                res = R.drawable.ic_lunch;
                break;
            }
            case Dinner: {
                res = R.drawable.ic_dinner;
                break;
            }
            case MorningSnack: {
                res = R.drawable.ic_snack;
                break;
            }
            case AfternoonSnack: {
                res = R.drawable.ic_snack;
                break;
            }
            case Water: {
                res = R.drawable.ic_water;
                break;
            }
        }

        return res;
    }

    public final MutableLiveData<List<DietSummary>> getDietSummaryList() {
        return dietSummaryList;
    }

    /**
     * Needs context; a type outside these six cases returns the empty string.
     */
    public final String getDietTypeName(int position) {
        String name = "";
        switch (getDietSummary(position).getDietType()) {
            case Breakfast: {
                name = context.getString(R.string.nutrition_breakfast);
                break;
            }
            case Lunch: {
                name = context.getString(R.string.nutrition_lunch);
                break;
            }
            case Dinner: {
                name = context.getString(R.string.nutrition_dinner);
                break;
            }
            case MorningSnack: {
                name = context.getString(R.string.nutrition_morningsnack);
                break;
            }
            case AfternoonSnack: {
                name = context.getString(R.string.nutrition_afternoonsnack);
                break;
            }
            case Water: {
                name = context.getString(R.string.nutrition_water);
                break;
            }
        }

        return name;
    }

    /**
     * Water shows a fixed description, and every other type reuses its display name.
     */
    public final String getSummaryDescription(int position) {
        String desc = "";
        switch (getDietSummary(position).getDietType()) {
            case Water: {
                desc = "8 glasses of waters";
                break;
            }
            default: {
                desc = getDietTypeName(position);
                break;
            }
        }

        return desc;
    }

    /**
     * Needs dietSummaryList to hold an element at that position, which is true for 0 to 5 after a
     * load.
     */
    public final DietSummary getDietSummary(int position) {
        return dietSummaryList.getValue().get(position);
    }

    /**
     * The amount is calories for meals but the glass count for water, and both go into the same
     * format_kcal string.
     */
    public final String getSummaryAmountText(int position) {
        DietSummary dietSummary = getDietSummary(position);
        return context.getString(R.string.format_kcal, dietSummary.getAmount());
    }

    public final MutableLiveData<Integer> getDrankWaters() {
        return drankWaters;
    }

    public final PublishSubject<Integer> getProgressTypeSubject() {
        return progressTypeSubject;
    }

    public final PublishSubject<DietSummary> getDietSummarySubject() {
        return dietSummarySubject;
    }

    public final PublishSubject<Integer> getTargetWeightSubject() {
        return targetWeightSubject;
    }

    /**
     * Fills the nutrition_target_weight format with the stored target weight; needs context.
     */
    public final String getTargetWeightText() {
        return context.getString(R.string.nutrition_target_weight, UserRepo.Companion.getTargetWeight());
    }

    /**
     * Does nothing until a load has set dietNoteWater; otherwise it raises the quantity by one,
     * pushes it to drankWaters and saves the note.
     */
    public final void addWaterGlass() {
        DietNote dietNote = dietNoteWater;
        if (dietNote != null) {
            dietNote.setQuantity(dietNote.getQuantity() + 1);
            getDrankWaters().setValue(dietNote.getQuantity());
            saveWaterNote();
        }
    }

    /**
     * Stops at zero: with quantity 0 nothing changes and nothing is saved.
     */
    public final void removeWaterGlass() {
        DietNote dietNote = dietNoteWater;
        if (dietNote != null && dietNote.getQuantity() > 0) {
            dietNote.setQuantity(dietNote.getQuantity() - 1);
            getDrankWaters().setValue(dietNote.getQuantity());
            saveWaterNote();
        }
    }

    /**
     * Example: 1500 selected of a 2000 maximum gives 75 and the title "75%"; %.0f rounds, so 1 of
     * 3 gives "33%". Missing values fall back to 0 and 100.
     */
    public final void updateSelectedProgressTitle() {
        float progress = 0;
        if (selectedProgress.getValue() != null) {
            progress = selectedProgress.getValue();
        }
        float progressTotal = 100;
        if (selectedProgressMax.getValue() != null) {
            progressTotal = selectedProgressMax.getValue();
        }
        float percent = progress / progressTotal * 100;
        String format = String.format("%.0f%%", percent);
        selectedProgressPercent.setValue(format);
    }

    /**
     * Each call starts its own save of the current note on the io scheduler, so add and remove
     * trigger one save per tap. The subscription joins compositeDisposable, which initialize must
     * already have set.
     */
    public final void saveWaterNote() {
        DietNote dietNote = dietNoteWater;
        if (dietNote != null) {
            // Saved to the day shown, which the note's record date is set to.
            Disposable d = DietNoteRepo
                .Companion.saveDietNotes(CollectionsKt.arrayListOf(dietNote), DietType.Water.ordinal(), getCurrentDate())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(s1 -> {
                    Log.d(TAG, "saved water note");
                }, e -> {
                    Log.e(TAG, "save water note error", e);
                }, () -> {
                    Log.d(TAG, "save water note completed");
                });
            DisposableKt.addTo(d, compositeDisposable);
        }
    }
}

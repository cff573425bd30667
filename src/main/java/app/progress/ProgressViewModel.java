/*
 * Backs a progress screen whose mode is picked once in initialize: weight, burned calories,
 * completed workouts or the current program. Each mode sets fixed LiveData texts and visibilities,
 * then starts RxJava pipelines that read notes from repositories on the io scheduler and map them
 * into ProgressRecord lists. The pipelines publish the list, the first record's date and value
 * and, for weight and calories, a LineData chart for the current week on the main thread. Every
 * subscription goes into the caller's CompositeDisposable, so the caller owns its lifetime.
 * Fragment and context are stored by initialize and must be set before any loader runs.
 */
package app.progress;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.model.Program;
import app.data.model.WeightNote;
import app.data.model.Workout;
import app.data.model.WorkoutNote;
import app.repository.ProgramRepo;
import app.repository.UserRepo;
import app.repository.WeightNoteRepository;
import app.repository.WorkoutNoteRepo;
import app.repository.WorkoutRepo;
import app.ui.extensions.DateExtensionsKt;
import app.util.DateUtils;

import com.dradeto.R;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.collections.CollectionsKt;

import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Holds screen state as LiveData for observers, plus plain float fields for the chart axis that
 * the loaders overwrite per mode.
 */
public final class ProgressViewModel extends ViewModel {

    /**
     * Static instance of the nested Companion, which has only constructors here.
     */
    public static final ProgressViewModel.Companion Companion = new ProgressViewModel.Companion(null);

    private static final String TAG = "ProgressViewModel";

    /**
     * Rows for the list, replaced whole by each loader on the main thread; set to an empty list
     * when no program is current.
     */
    public final MutableLiveData<List<ProgressRecord>> listData = new MutableLiveData<>();

    /**
     * Medium-format date of the first record in the loaded list; left unchanged when the list is
     * empty.
     */
    public final MutableLiveData<String> dateText = new MutableLiveData<>("");

    /**
     * Headline number, formatted per mode: one decimal for weight, whole kilocalories for
     * calories, the record count for workouts.
     */
    public final MutableLiveData<String> valueText = new MutableLiveData<>("");

    public final MutableLiveData<String> unitText = new MutableLiveData<>("");

    /**
     * Written only in weight mode, as the target weight with no decimals.
     */
    public final MutableLiveData<String> summaryText = new MutableLiveData<>("");

    /**
     * Drawable resource id, 0 until a mode sets it; Program mode never sets it.
     */
    public final MutableLiveData<Integer> iconRes = new MutableLiveData<>(0);

    /**
     * Set by initialize in Program mode, then overwritten by loadProgram when the current program
     * has a non-null icon string.
     */
    public final MutableLiveData<String> programName = new MutableLiveData<>("");

    /**
     * Text such as "40.0%", kept in step with the progress bar by the weight and program loaders.
     */
    public final MutableLiveData<String> percentText = new MutableLiveData<>("0%");

    public final MutableLiveData<String> subtitle = new MutableLiveData<>("");

    public final MutableLiveData<String> targetText = new MutableLiveData<>("");

    /**
     * Axis step, written as 1 for weight and 50 for calories; nothing in this class reads it.
     */
    public float chartStep = 1.0F;

    /**
     * Lower axis bound, 0 until a loader sets it.
     */
    public float chartYMin;

    /**
     * Upper axis bound; the calorie chart sets it to 3000 and then replaces it from the data.
     */
    public float chartYMax = 100.0F;

    /**
     * Null until a chart pipeline emits its first LineData.
     */
    public final MutableLiveData<LineData> chartData = new MutableLiveData<>(null);

    /**
     * Visibility values are View.GONE or View.VISIBLE; initialize sets them per mode before
     * loading starts.
     */
    public final MutableLiveData<Integer> weightVisibility = new MutableLiveData<>(View.GONE);

    public final MutableLiveData<Integer> caloriesVisibility = new MutableLiveData<>(View.GONE);

    public final MutableLiveData<Integer> progressVisibility = new MutableLiveData<>(View.GONE);

    public final MutableLiveData<Integer> workoutVisibility = new MutableLiveData<>(View.VISIBLE);

    /**
     * Public, but read through getFragment, which throws until a fragment is stored.
     */
    public Fragment fragment;

    public Context context;

    /**
     * Mode chosen in initialize.
     */
    public ProgressType progressType;

    /**
     * Throws Kotlin's UninitializedPropertyAccessException when no context is stored yet, so any
     * loader called before initialize fails here.
     */
    public final Context getContext() {
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }

        return context;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    /**
     * Throws when no fragment is stored; the weight and program loaders reach the progress bar
     * through this fragment's view.
     */
    public final Fragment getFragment() {
        Fragment fragment = this.fragment;
        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragment");
        }

        return fragment;
    }

    public final void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public final MutableLiveData<List<ProgressRecord>> getListData() {
        return this.listData;
    }

    public final MutableLiveData<String> getDateText() {
        return this.dateText;
    }

    public final MutableLiveData<String> getValueText() {
        return this.valueText;
    }

    public final MutableLiveData<String> getUnitText() {
        return this.unitText;
    }

    public final MutableLiveData<String> getSummaryText() {
        return this.summaryText;
    }

    public final MutableLiveData<Integer> getIconRes() {
        return this.iconRes;
    }

    public final MutableLiveData<String> getProgramName() {
        return this.programName;
    }

    public final MutableLiveData<String> getPercentText() {
        return this.percentText;
    }

    public final MutableLiveData<String> getSubtitle() {
        return this.subtitle;
    }

    public final MutableLiveData<String> getTargetText() {
        return this.targetText;
    }

    public final float getChartStep() {
        return this.chartStep;
    }

    public final float getChartYMin() {
        return this.chartYMin;
    }

    public final void setChartYMin(float chartYMin) {
        this.chartYMin = chartYMin;
    }

    public final float getChartYMax() {
        return this.chartYMax;
    }

    public final void setChartYMax(float chartYMax) {
        this.chartYMax = chartYMax;
    }

    public final MutableLiveData<LineData> getChartData() {
        return this.chartData;
    }

    public final MutableLiveData<Integer> getWeightVisibility() {
        return this.weightVisibility;
    }

    public final MutableLiveData<Integer> getCaloriesVisibility() {
        return this.caloriesVisibility;
    }

    public final MutableLiveData<Integer> getProgressVisibility() {
        return this.progressVisibility;
    }

    public final MutableLiveData<Integer> getWorkoutVisibility() {
        return this.workoutVisibility;
    }

    public final void setProgressType(ProgressType progressType) {
        this.progressType = progressType;
    }

    /**
     * Maps each emitted list of weight notes in the range into records in the repository's order.
     * Each record holds the note's date, its weight as the value, and the weight formatted by the
     * format_weight string. The mapping runs off the main thread and reads the stored context for
     * the string.
     */
    public final Flowable<List<ProgressRecord>> loadWeightRecords(Date start, Date end) {
        return WeightNoteRepository.Companion.getWeightNotes(start, end).subscribeOn(Schedulers.io()).map(new Function<List<WeightNote>, List<ProgressRecord>>() {
            public final List<ProgressRecord> apply(List<WeightNote> list) {
                // collectionSizeOrDefault returns the list's size as the starting capacity, since
                // a List is a Collection.
                Collection<ProgressRecord> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));

                for (WeightNote note : list) {
                    Log.d(TAG, "note=" + note);
                    // Notes store dates as day counts, which dateFromDays turns into Date values.
                    Date recordDate = DateUtils.Companion.dateFromDays(note.getRecordDate());
                    float value = note.getWeight();
                    String displayText = getContext().getString(R.string.format_weight, note.getWeight());
                    destination.add(new ProgressRecord(recordDate, value, displayText));
                }

                return (List<ProgressRecord>)destination;
            }
        });
    }

    /**
     * Loads a year of weight records for the list, starts the weekly chart, and computes progress
     * toward the target weight from the user's start, current and target weights.
     */
    public final void loadWeightNotes(CompositeDisposable compositeDisposable) {
        Calendar c = Calendar.getInstance();
        Date end = c.getTime();
        // The list covers the last 365 days up to now.
        c.add(Calendar.DATE, -365);
        Date start = c.getTime();
        Disposable disposable = loadWeightRecords(start, end).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<ProgressRecord>>() {
            public final void accept(List<ProgressRecord> data) {
                listData.setValue(data);
                // The first record fills the headline date and value; an empty list leaves the
                // previous texts in place.
                ProgressRecord it = CollectionsKt.firstOrNull(data);
                if (it != null) {
                    dateText.setValue(DateExtensionsKt.formatMedium(it.getRecordDate()));
                    valueText.setValue(String.format("%.1f", it.getValue()));
                }
            }
        }, new Consumer<Throwable>() {
            public final void accept(Throwable it) {
                Log.e(TAG, "loadWeightNotes", it);
            }
        });
        compositeDisposable.add(disposable);
        // The chart covers only the current week, unlike the year-long list.
        loadWeightChart(compositeDisposable);
        float cur = UserRepo.Companion.getWeight();
        float target = UserRepo.Companion.getTargetWeight();
        float startWeight = UserRepo.Companion.getOriginalWeight();
        // Signed distance from start to target, so both losing and gaining work. Losing: start 90,
        // target 70, current 80 gives total 20 and (90-80)/20*100 = 50. Gaining: start 60, target
        // 70, current 65 gives total -10 and (60-65)/-10*100 = 50.
        float total = startWeight - target;
        float percent = 0.0F;
        // When start and target are within 0.01 of each other, the division is skipped and percent
        // stays 0, avoiding a division by zero.
        if (!(Math.abs(total) < 0.01F)) {
            percent = (startWeight - cur) / total * 100F;
        }
        float bp = percent;
        // Moving away from the target gives a negative percent, which is shown as 0; values below
        // 0.001 also become 0.
        if (percent < 0.001F) {
            bp = 0.0F;
        }

        // Passing the target gives more than 100, which is capped, for example 120 shows as 100.
        if (bp > 100F) {
            bp = 100F;
        }

        ((CircularProgressBar) getFragment().getView().findViewById(R.id.progressBar)).setProgress(bp);
        // One decimal plus a literal percent sign, for example 50.0%.
        this.percentText.setValue(String.format("%.1f%%", bp));
        this.summaryText.setValue(String.format("%.0f", target));
        // The axis spans 10 below and above the start and target, for example start 90 and target
        // 70 give 60 to 100. The current weight is not part of these bounds.
        this.chartYMin = Math.min(startWeight, target) - 10F;
        this.chartYMax = Math.max(startWeight, target) + 10F;
        this.chartStep = 1.0F;
    }

    /**
     * Builds one calorie record per workout note in the range, then merges records that fall on
     * the same date.
     */
    public final Flowable<List<ProgressRecord>> loadBurnedCalorieRecords(Date start, Date end) {
        Flowable<List<ProgressRecord>> records = WorkoutNoteRepo.Companion.getWorkoutsInRange(start, end).subscribeOn(Schedulers.io()).map(new Function<List<WorkoutNote>, List<ProgressRecord>>() {
            public final List<ProgressRecord> apply(List<WorkoutNote> list) {
                Collection<ProgressRecord> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));

                for (WorkoutNote note : list) {
                    Log.d(TAG, "note=" + note);
                    // The completion day count becomes the record date.
                    Date recordDate = DateUtils.Companion.dateFromDays(note.getCompletedDate());
                    float value = (float)note.getBurnedCalories();
                    String displayText = getContext().getString(R.string.format_kcal, note.getBurnedCalories());
                    destination.add(new ProgressRecord(recordDate, value, displayText));
                }

                return (List<ProgressRecord>)destination;
            }
        });
        // records of the same day are summed into one
        records = records.map(new Function<List<ProgressRecord>, List<ProgressRecord>>() {
            // Only neighbouring records are merged, so same-day notes must arrive next to each
            // other to be summed. For example 200 and 300 on one day, then 150 on the next, give
            // two records: 500 and 150.
            public final List<ProgressRecord> apply(List<ProgressRecord> list) {
                List<ProgressRecord> reduced = new ArrayList<>();
                // The kept record is changed in place, so its value grows as later same-day
                // records are folded into it.
                ProgressRecord prev = null;

                for (ProgressRecord record : list) {
                    // compareTo is 0 only for equal instants, so two dates on the same day but at
                    // different times stay separate.
                    if (prev == null || prev.getRecordDate().compareTo(record.getRecordDate()) != 0) {
                        reduced.add(record);
                        prev = record;
                    } else {
                        prev.setValue(prev.getValue() + record.getValue());
                        // The text is rebuilt from the new sum, cast to int, so any fraction is
                        // dropped, for example 500.7 shows as 500.
                        prev.setDisplayText(getContext().getString(R.string.format_kcal, (int) prev.getValue()));
                    }
                }

                return reduced;
            }
        });
        return records;
    }

    /**
     * Charts calories from this week's Sunday up to now and fits the axis to the data.
     */
    public final void loadBurnedCaloriesChart(CompositeDisposable compositeDisposable) {
        Calendar c = Calendar.getInstance();
        Date end = c.getTime();
        // Moves to the Sunday of the current week and keeps the time of day. Which week that Sunday
        // belongs to depends on the locale's first day of the week.
        c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        Date start = c.getTime();
        // Defaults for an empty week; the map below replaces the upper bound whenever there is at
        // least one record.
        this.chartYMax = 3000.0F;
        this.chartStep = 50.0F;
        // Finds the largest and the smallest value by two passes over the same list before
        // building the chart.
        Disposable disposable = loadBurnedCalorieRecords(start, end).map(new Function<List<ProgressRecord>, LineData>() {
            public final LineData apply(List<ProgressRecord> records) {
                ProgressRecord max = null;
                Iterator<ProgressRecord> maxIterator = records.iterator();
                if (maxIterator.hasNext()) {
                    max = maxIterator.next();
                    float maxValue = max.getValue();
                    while (maxIterator.hasNext()) {
                        ProgressRecord record = maxIterator.next();
                        float v = record.getValue();
                        // A strict comparison keeps the first of several equal maxima.
                        if (Float.compare(maxValue, v) < 0) {
                            max = record;
                            maxValue = v;
                        }
                    }
                }
                if (max != null) {
                    // 100 above the peak, for example 800 gives 900.
                    setChartYMax(max.getValue() + 100);
                }

                ProgressRecord min = null;
                Iterator<ProgressRecord> minIterator = records.iterator();
                if (minIterator.hasNext()) {
                    min = minIterator.next();
                    float minValue = min.getValue();
                    while (minIterator.hasNext()) {
                        ProgressRecord record = minIterator.next();
                        float v = record.getValue();
                        // A strict comparison keeps the first of several equal minima.
                        if (Float.compare(minValue, v) > 0) {
                            min = record;
                            minValue = v;
                        }
                    }
                }
                if (min != null) {
                    // 100 below the lowest value, for example 200 gives 100; with an empty list
                    // the earlier lower bound stays.
                    setChartYMin(min.getValue() - 100);
                }
                // The axis fields are written before the chart is built, on the thread that runs
                // the map.
                return createChartDataFromRecords(records, getContext().getString(R.string.progress_calories));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LineData>() {
            public final void accept(LineData data) {
                getChartData().setValue(data);
            }
        }, new Consumer<Throwable>() {
            public final void accept(Throwable it) {
                Log.e(TAG, "loadBurnedCaloriesChart", it);
            }
        });
        compositeDisposable.add(disposable);
    }

    /**
     * Loads a year of merged daily calorie records for the list, then the weekly chart.
     */
    public final void loadBurnedCalories(CompositeDisposable compositeDisposable) {
        Calendar c = Calendar.getInstance();
        Date end = c.getTime();//Now
        c.add(Calendar.DATE, -365);//date - 365 days
        Date start = c.getTime();// 365 days ago
        Disposable disposable = loadBurnedCalorieRecords(start, end).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<ProgressRecord>>() {
            public final void accept(List<ProgressRecord> data) {
                listData.setValue(data);
                ProgressRecord it = CollectionsKt.firstOrNull(data);
                if (it != null) {
                    dateText.setValue(DateExtensionsKt.formatMedium(it.getRecordDate()));
                    // No decimals, since calories come from whole numbers; merged values keep
                    // that.
                    valueText.setValue(String.format("%.0f", it.getValue()));
                }
            }
        }, new Consumer<Throwable>() {
            public final void accept(Throwable it) {
                Log.e(TAG, "loadBurnedCalories", it);
            }
        });
        compositeDisposable.add(disposable);
        loadBurnedCaloriesChart(compositeDisposable);
    }

    /**
     * Turns records into chart points with x as the day of the week and y as the value, then wraps
     * them in one styled data set.
     */
    public final LineData createChartDataFromRecords(List<ProgressRecord> records, String keyName) {
        Collection<Entry> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(records, 10));

        // A new Calendar per record gives the day of week in the default time zone and locale.
        for (ProgressRecord record : records) {
            Calendar c = Calendar.getInstance();
            c.setTime(record.getRecordDate());
            // x runs from 1 for Sunday to 7 for Saturday.
            // Records from different weeks would share an x, so callers limit the range to the
            // current week.
            int day = c.get(Calendar.DAY_OF_WEEK);
            destination.add(new Entry(day, record.getValue()));
        }

        // The mutable copy is what the data set receives.
        List<Entry> entries = CollectionsKt.toMutableList(destination);
        if (!entries.isEmpty() && entries.size() < entries.get(0).getX()) {// interpolated entries for missed days, not passed to the data set
            List<Entry> newData = new ArrayList<>();
            int index = 0;
            for (Entry entry : entries) {
                if (index > 0 && newData.get(newData.size() - 1).getX() - entry.getX() > 1F) {
                    Entry lastNewEntry = newData.get(newData.size() - 1);
                    int xDiff = (int)(lastNewEntry.getX() - entry.getX());
                    float yDiff = lastNewEntry.getY() - entry.getY();
                    float stepY = yDiff / xDiff;
                    for (int j = 0; j < xDiff; j++) {
                        newData.add(new Entry(lastNewEntry.getX() - j - 1, lastNewEntry.getY() + stepY * (j + 1)));
                    }
                }
                newData.add(entry);
                index++;
            }
        }

        // Reversed, so the data set gets the points in the opposite order of the records.
        Collections.reverse(entries);
        LineDataSet dataSet = new LineDataSet(entries, "dataset");
        dataSet.setColor(ContextCompat.getColor(this.getContext(), R.color.red));
        dataSet.setCircleColor(ContextCompat.getColor(this.getContext(), R.color.red));
        // Style: red line and red point circles, line width 6 and circle radius 5.
        dataSet.setLineWidth(6.0F);
        dataSet.setCircleRadius(5.0F);
        // The label comes from the caller, for example the calories or weight string.
        dataSet.setLabel(keyName);
        LineData lineData = new LineData(dataSet);
        // Values are not drawn next to the points.
        lineData.setDrawValues(false);
        return lineData;
    }

    /**
     * Charts weight records from this week's Sunday up to now; axis bounds are left as
     * loadWeightNotes sets them.
     */
    public final void loadWeightChart(CompositeDisposable compositeDisposable) {
        Calendar c = Calendar.getInstance();
        Date end = c.getTime();
        // Same week start as the calorie chart, with the current time of day kept.
        c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        Date start = c.getTime();
        Flowable<LineData> fl = loadWeightRecords(start, end)
                .map(new Function<List<ProgressRecord>, LineData>() {
            public final LineData apply(List<ProgressRecord> records) {
                return createChartDataFromRecords(records, getContext().getString(R.string.weight));
            }
        });

        Disposable disposable = fl.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LineData>() {
            public final void accept(LineData data) {
                chartData.setValue(data);
            }
        }, new Consumer<Throwable>() {
            public final void accept(Throwable it) {
                Log.e(TAG, "loadWeightChart", it);
            }
        });
        compositeDisposable.add(disposable);
    }

    /**
     * Lists today's workouts, from midnight to now, each with its workout's name, and shows their
     * count as the headline value.
     */
    public final void loadWorkoutNotes(CompositeDisposable compositeDisposable) {
        Calendar c = Calendar.getInstance();
        Date end = c.getTime();
        // Clearing the time fields sets the start to today's midnight in the default time zone.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        Date start = c.getTime();
        // notes waiting for their workout, in emission order
        final Ref.ObjectRef<List<WorkoutNote>> notes = new Ref.ObjectRef<>();
        notes.element = new ArrayList<>();
        // Flattens each note list into single notes, looks up each note's workout, and pairs every
        // workout with the head of the stored notes.
        Disposable disposable = WorkoutNoteRepo.Companion.getWorkoutsInRange(start, end).flatMap(new Function<List<WorkoutNote>, Publisher<WorkoutNote>>() {
            public final Publisher<WorkoutNote> apply(List<WorkoutNote> list) {
                // Each list emission replaces the stored notes with a mutable copy, so the pairing
                // starts again from that list.
                notes.element = CollectionsKt.toMutableList((Collection<WorkoutNote>)list);
                return Flowable.fromIterable(list);
            }
        }).flatMap(new Function<WorkoutNote, Publisher<Workout>>() {
            public final Publisher<Workout> apply(WorkoutNote note) {
                // Each lookup is a separate stream, and its workouts enter the map step as they
                // arrive.
                return WorkoutRepo.Companion.getWorkoutById(note.getWorkoutId());
            }
        }).map(new Function<Workout, ProgressRecord>() {
            public final ProgressRecord apply(Workout workout) {
                // Takes and removes the head note, so the n-th workout to arrive is paired with
                // the n-th note. first throws on an empty list, and the error consumer logs it.
                WorkoutNote note = CollectionsKt.first(notes.element);
                notes.element.remove(0);
                Date recordDate = DateUtils.Companion.dateFromDays(note.getCompletedDate());
                float value = (float)note.getBurnedCalories();
                // The row text is the workout's getLocName, not a calorie string.
                String displayText = workout.getLocName();
                return new ProgressRecord(recordDate, value, displayText);
            }
        }).toList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<ProgressRecord>>() {
            public final void accept(List<ProgressRecord> data) {
                listData.setValue(data);
                // The headline is how many records were built, for example 3 workouts give "3".
                valueText.setValue(String.format("%d", data.size()));
                ProgressRecord it = CollectionsKt.firstOrNull(data);
                if (it != null) {
                    getDateText().setValue(DateExtensionsKt.formatMedium(it.getRecordDate()));
                }
            }
        }, new Consumer<Throwable>() {
            public final void accept(Throwable it) {
                Log.e(TAG, "loadWorkoutNotes", it);
            }
        });

        compositeDisposable.add(disposable);
    }

    /**
     * Shows the current program's icon, completion percent and the workouts done since the program
     * began, or an empty state when no program is current.
     */
    public final void loadProgram(CompositeDisposable compositeDisposable) {
        Program program = ProgramRepo.Companion.getCurrentProgram();
        // A missing program or a null icon leaves programName at the value initialize set.
        if (program != null) {
            String icon = program.getIcon();
            if (icon != null) {
                getProgramName().setValue(icon);
            }
        }

        String programID = ProgramRepo.Companion.getCurrentProgramId();
        // With no current program id, the list empties, the bar resets to 0 and the loader stops.
        if (programID == null) {
            listData.setValue(CollectionsKt.emptyList());
            ((CircularProgressBar) getFragment().getView().findViewById(R.id.progressBar)).setProgress(0.0F);
            this.percentText.setValue(String.format("%.1f%%", 0.0F));
            return;
        }

        int total = ProgramRepo.Companion.getCurrentProgramTotalDays();
        int progress = ProgramRepo.Companion.getCompleteProgramDay();
        // The casts make this float division, so 12 of 30 days gives 40.0 instead of integer 0.
        float perc = (float)progress / total * 100.0F;
        ((CircularProgressBar) getFragment().getView().findViewById(R.id.progressBar)).setProgress(perc);
        this.percentText.setValue(String.format("%.1f%%", perc));
        // notes waiting for their workout, in emission order
        final Ref.ObjectRef<List<WorkoutNote>> notes = new Ref.ObjectRef<>();
        notes.element = new ArrayList<>();
        // The id is read again; only a non-null id starts the workout query.
        String programId = ProgramRepo.Companion.getCurrentProgramId();
        if (programId != null) {
            String sprintId = ProgramRepo.Companion.getCurrentProgramSprintID();
            // A null sprint id is passed as an empty string. The range runs from the program's
            // start day to now.
            Disposable disposable = WorkoutNoteRepo.Companion.getWorkoutsForProgram(programId, sprintId == null ? "" : sprintId, DateUtils.Companion.dateFromDays(ProgramRepo.Companion.getProgramStartEpochInDays()), new Date()).flatMap(new Function<List<WorkoutNote>, Publisher<WorkoutNote>>() {
                public final Publisher<WorkoutNote> apply(List<WorkoutNote> list) {
                    notes.element = CollectionsKt.toMutableList((Collection<WorkoutNote>)list);
                    return Flowable.fromIterable(list);
                }
            }).flatMap(new Function<WorkoutNote, Publisher<Workout>>() {
                public final Publisher<Workout> apply(WorkoutNote note) {
                    return WorkoutRepo.Companion.getWorkoutById(note.getWorkoutId());
                }
            }).map(new Function<Workout, ProgressRecord>() {
                public final ProgressRecord apply(Workout workout) {
                    // Same head-of-list pairing as loadWorkoutNotes: each arriving workout takes
                    // and removes the first remaining note.
                    WorkoutNote note = CollectionsKt.first(notes.element);
                    notes.element.remove(0);
                    Date recordDate = DateUtils.Companion.dateFromDays(note.getCompletedDate());
                    float value = (float)note.getBurnedCalories();
                    String displayText = workout.getLocName();
                    return new ProgressRecord(recordDate, value, displayText);
                }
            }).toList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<ProgressRecord>>() {
                public final void accept(List<ProgressRecord> data) {
                    // Only the list is updated here; the headline texts keep their earlier values.
                    listData.setValue(data);
                }
            }, new Consumer<Throwable>() {
                public final void accept(Throwable it) {
                    Log.e(TAG, "loadProgram", it);
                }
            });
            compositeDisposable.add(disposable);
        }
    }

    /**
     * Stores fragment, context and mode before the switch, because every loader reads them.
     * requireContext throws when the fragment is not attached to a context.
     */
    public final void initialize(Fragment fragment, CompositeDisposable compositeDisposable, ProgressType progressType) {
        this.setFragment(fragment);
        Context context = fragment.requireContext();
        this.setContext(context);
        this.setProgressType(progressType);
        // Each case sets the unit, icon and visibilities for its mode, then starts that mode's
        // loader; any other value does nothing.
        switch (progressType) {
            case Weight:
                this.unitText.setValue(this.getContext().getString(R.string.unit_kilograms));
                this.iconRes.setValue(R.drawable.ic_progressscale);
                this.subtitle.setValue(this.getContext().getString(R.string.progress_weight_today));
                this.targetText.setValue(this.getContext().getString(R.string.target_weight));
                weightVisibility.setValue(View.GONE);
                caloriesVisibility.setValue(View.VISIBLE);
                progressVisibility.setValue(View.VISIBLE);
                // Weight mode fills the target and subtitle texts and shows the progress section.
                this.loadWeightNotes(compositeDisposable);
                break;
            case Calories:
                this.unitText.setValue(this.getContext().getString(R.string.kcal));
                this.iconRes.setValue(R.drawable.ic_progresscalories);
                this.weightVisibility.setValue(View.VISIBLE);
                this.caloriesVisibility.setValue(View.GONE);
                // Calorie mode leaves progressVisibility at its default GONE and does not set
                // subtitle or target texts.
                this.loadBurnedCalories(compositeDisposable);
                break;
            case Workout:
                this.unitText.setValue(this.getContext().getString(R.string.completed));
                this.iconRes.setValue(R.drawable.ic_progressweight);
                this.weightVisibility.setValue(View.VISIBLE);
                this.caloriesVisibility.setValue(View.GONE);
                this.workoutVisibility.setValue(View.GONE);
                this.loadWorkoutNotes(compositeDisposable);
                break;
            case Program:
                this.unitText.setValue(this.getContext().getString(R.string.completed));
                // Placeholder name that loadProgram replaces when the current program has an icon.
                this.programName.setValue("2131230907");
                this.weightVisibility.setValue(View.GONE);
                this.caloriesVisibility.setValue(View.VISIBLE);
                this.workoutVisibility.setValue(View.GONE);
                this.loadProgram(compositeDisposable);
                break;
            default:
                break;
        }

    }

    /**
     * Holds no state; only its two constructors exist.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored and the call goes to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}

/*
 * Gathers today's burned and consumed calories, the user's body metrics and a weekly chart, and
 * publishes them through LiveData for a screen to observe. initialize must run first: it stores
 * the context that buildChartData reads for colors and strings, then starts two one-day queries
 * and the chart pipeline. The two query callbacks share dietTotalCalories and workoutCalories, and
 * each one recomputes the remaining calories. Every subscription is added to the caller's
 * CompositeDisposable, so disposing it cancels them all, and results are observed on the main
 * thread before they are written to LiveData.
 */
package app.goal.ui

import android.content.Context
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.DietNoteRepo
import app.repository.UserRepo
import app.repository.WorkoutNoteRepo
import app.util.DateUtils
import com.dradeto.R
import com.dradeto.model.AggregateCaloriesPojo
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import io.reactivex.rxkotlin.addTo
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Calendar
import java.util.Date
import kotlin.math.min

// Kotlin reads `UserRepo.Companion.member` as the nested class; the Java objects are taken as values.
private val userRepo: UserRepo.Companion = UserRepo.Companion
private val dietNoteRepo: DietNoteRepo.Companion = DietNoteRepo.Companion
private val workoutNoteRepo: WorkoutNoteRepo.Companion = WorkoutNoteRepo.Companion
private val dateUtils: DateUtils.Companion = DateUtils.Companion

class MeHomeViewModel: ViewModel() {

    /**
     * Set only by initialize, so building chart data before initialize would throw
     * UninitializedPropertyAccessException.
     */
    internal lateinit var context: Context

    val workoutCount = MutableLiveData<Int>(0)
    /**
     * Starts at 0, so if the burned result arrives first, the remaining calories are computed with
     * no diet and corrected when the consumed result lands.
     */
    private var dietTotalCalories = 0

    val workoutCalories = MutableLiveData<Int>(0)
    val workoutCaloriesText = MutableLiveData<String>("0")
    val targetCaloriesText =  MutableLiveData<String>("0")
    val dietTotalCaloriesText = MutableLiveData<String>("0")
    val remainCaloriesText = MutableLiveData<String>("0")
    val bmiText = MutableLiveData<String>("0")
    val bmrText  = MutableLiveData<String>("0")

    val bmiValue = MutableLiveData<Int>(0)
    val bmrValue  = MutableLiveData<Int>(0)

    val chartData = MutableLiveData<LineData>(null)

    /**
     * A PublishSubject, so a subscriber sees only positions emitted after it subscribes, and
     * earlier emitRefresh calls are lost to it.
     */
    internal val refreshSubject = PublishSubject.create<Int>()


    /**
     * The context is assigned before initChart because the chart mapping uses it. The two daily
     * queries race, and whichever finishes last leaves remainCaloriesText reflecting both.
     */
    fun initialize(context: Context, compositeDisposable: CompositeDisposable){

        this.context = context

        workoutNoteRepo.getBurnedCalories(Date())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { pojo -> onBurnedCaloriesLoaded(pojo) },
                { e -> onBurnedCaloriesError(e) }
            )
            .addTo(compositeDisposable)

        dietNoteRepo.getConsumedCalories(Date())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {pojo -> onConsumedCaloriesLoaded(pojo) },
                {e -> onConsumedCaloriesError(e)},
                { onConsumedCaloriesComplete() }
            )
            .addTo(compositeDisposable)

        // prepare chart
        initChart(compositeDisposable)

        // target calories per day for current user
        this@MeHomeViewModel.targetCaloriesText.value = userRepo.getDailyCalories().toString()

        // BMI and BMR, as text and as whole numbers
        this@MeHomeViewModel.bmiText.value = String.format("%.1f", userRepo.getBmi())
        this@MeHomeViewModel.bmrText.value = String.format("%.1f", userRepo.getBmr())
        // toInt truncates, so a BMI of 23.7 shows as "23.7" in bmiText but 23 in bmiValue.
        this@MeHomeViewModel.bmiValue.value = userRepo.getBmi().toInt();
        this@MeHomeViewModel.bmrValue.value = userRepo.getBmr().toInt();

    }

    fun emitRefresh(position:Int) {
        this.refreshSubject.onNext(position)
    }

    private fun computeRemainCalories() {
        // Workout calories add to the allowance: a daily target of 2000, 1500 eaten and 300 burned
        // gives 800. A missing workout value counts as 0.
        val value = userRepo.getDailyCalories() - dietTotalCalories + (workoutCalories.value ?: 0)

        this@MeHomeViewModel.remainCaloriesText.value = value.toString();
    }

    /**
     * zip hands its combiner an Array<Any>, and an element that is not an AggregateCaloriesPojo
     * throws ClassCastException, which reaches onChartError.
     */
    private fun castToPojoList(list: Array<Any>): List<AggregateCaloriesPojo> {
        return list.map { it as AggregateCaloriesPojo }
    }

    private fun castToPojoListFromArray(list: Array<Any>): List<AggregateCaloriesPojo> {
        return list.map { it as AggregateCaloriesPojo }
    }

    /**
     * The x value is the day of the week, from 1 (Sunday) to 7 (Saturday), so each week's points
     * line up with the seven-point target line.
     */
    private fun buildChartData(list: List<AggregateCaloriesPojo>): LineData {

        val calendar = Calendar.getInstance()

        fun note2IEntry(r: AggregateCaloriesPojo): Entry {
            val date = dateUtils.dateFromDays(r.epochInDays)

            // One Calendar is reused for every entry. It is safe here only because the mapping
            // runs sequentially on one thread.
            calendar.time = date
            val day = calendar.get(Calendar.DAY_OF_WEEK)
            return Entry(day.toFloat(), r.calories.toFloat())
        }

        // Only exact zeros are dropped, so days with no notes, or with intake equal to burn, leave
        // a gap. Negative values are still plotted.
        val entryList = list.map { it -> note2IEntry(it) }
            .filter { e -> e.y != 0.0f }

        val barEntries  = entryList

        val barDataSet = LineDataSet(barEntries, "").apply {
            setColor(ContextCompat.getColor(context, R.color.red))
            // Reads back the color just set, so the circles and the value text match the line.
            setCircleColor(getColor())
            setLineWidth(6.0f)
            setCircleRadius(5.0f)
            setDrawValues(true)
            setValueTextSize(11.0f)
            setMode(LineDataSet.Mode.LINEAR)
            setValueTextColor(getColor())
        }

        // target line
        val targetLineEntries  = mutableListOf<Entry>().apply {
            // The range 1..7 matches Calendar.SUNDAY through Calendar.SATURDAY, so the target
            // spans the whole week even when fewer days are plotted.
            for (i in 1..7) {
                add(Entry(i.toFloat(), userRepo.getDailyCalories().toFloat()))
            }
        }
        val dailyCalories = userRepo.getDailyCalories()
        // The daily target is formatted into the legend label through the string resource's
        // argument.
        val targetLineDataSet = LineDataSet(targetLineEntries, context.getString(R.string.my_achievement_goal_calories, dailyCalories)).apply {
            setColor(ContextCompat.getColor(context, R.color.yellow))
            setDrawCircles(false)
            setDrawValues(false)
            setHighlightEnabled(false) // disable tapped highlight on chart
        }
        return LineData(barDataSet, targetLineDataSet)
    }

    private fun onBurnedCaloriesLoaded(calories:AggregateCaloriesPojo) {
        Log.d("MeHomeViewModel", "burned calories today = $calories")

        // The count and the calories both come from today's aggregate. The remaining calories are
        // recomputed because the workout value just changed.
        this@MeHomeViewModel.workoutCount.value = calories.count
        this@MeHomeViewModel.workoutCalories.value = calories.calories
        this@MeHomeViewModel.workoutCaloriesText.value = "${calories.calories}"

        computeRemainCalories()
    }

    private fun onBurnedCaloriesError(e: Throwable) {
        Log.e("MeHomeViewModel", "failed to get burned calories", e)
    }

    private fun onConsumedCaloriesLoaded(calories:AggregateCaloriesPojo) {
        this@MeHomeViewModel.dietTotalCaloriesText.value = calories.calories.toString()
        // Stored as a plain int as well, because computeRemainCalories reads it and not the text.
        dietTotalCalories = calories.calories

        computeRemainCalories()
    }

    private fun onConsumedCaloriesError(e: Throwable) {
        Log.e("NutHomeViewModel", "failure to get consume calories", e)
    }

    private fun onConsumedCaloriesComplete() {

    }

    private fun onChartDataLoaded(chartData:LineData) {
        // Runs on the main thread because of observeOn, which setting LiveData.value requires.
        this@MeHomeViewModel.chartData.value = chartData
    }

    private fun onChartError(e:Throwable) {
        Log.e("MeHomeViewModel", "initChart get burned calories", e)
    }


    /**
     * populate the weekly remain calories chart from burned and consumed calories per day
     */
    private fun initChart(compositeDisposable: CompositeDisposable) {

        val calendar = Calendar.getInstance()
        // Moves to the Sunday of the current week while keeping the current time of day, so the
        // loop below covers Sunday through today: one day on a Sunday, seven on a Saturday. The
        // week is set to start on Sunday first, as a locale's week may start on Monday.
        calendar.firstDayOfWeek = Calendar.SUNDAY
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)

        val today = Date()

        val burnedCaloriesSources = mutableListOf<Flowable<AggregateCaloriesPojo>>()
        val consumedCaloriesSources = mutableListOf<Flowable<AggregateCaloriesPojo>>()
        var burnedList:List<AggregateCaloriesPojo> = listOf()
        var consumedList:List<AggregateCaloriesPojo> = listOf()

        // The calendar keeps the time of day from getInstance, just before today was taken, so
        // today is included. On a Wednesday this adds four sources: Sunday, Monday, Tuesday and
        // Wednesday.
        while(calendar.time.time <= today.time) {
            burnedCaloriesSources.add(workoutNoteRepo.getBurnedCalories(calendar.time))
            consumedCaloriesSources.add(dietNoteRepo.getConsumedCalories(calendar.time))

            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        // zip emits only after every daily source has emitted, pairing their emissions in order. A
        // source that completes empty ends the stream without a chart. The consumed zip is
        // subscribed only after the burned lists arrive, and the captured vars carry each list
        // into the next step.
        Flowable.zip(burnedCaloriesSources) {list -> castToPojoListFromArray(list)}
            .flatMap {bc -> burnedList=bc
                bc.forEach{
                    Log.d("MeHomeViewModel", "burned = $it")
                }

                Flowable.zip(consumedCaloriesSources) {list -> castToPojoList(list)}}
            .map {cc -> consumedList=cc
                cc.forEach {
                    Log.d("MeHomeViewModel", "consumed = $it")
                }

                val remainCaloriesList = mutableListOf<AggregateCaloriesPojo>()
                // Both lists come from the same day loop, so their sizes match. A mismatched day
                // is only logged and still combined.
                val size = min(burnedList.size, consumedList.size)
                for(i in 0 until size) {
                    if(consumedList[i].epochInDays != burnedList[i].epochInDays) {
                        Log.e("MeHomeViewModel", "unmatched epochInDays")
                    }

                    // remain calories of the day
                    val remainCalories = consumedList[i].calories - burnedList[i].calories
                    // not used
                    val count = consumedList[i].count + burnedList[i].count

                    remainCaloriesList.add(AggregateCaloriesPojo(remainCalories, count, consumedList[i].epochInDays))
                }

                remainCaloriesList
            }
            .map {list -> buildChartData(list)}
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { chartData -> onChartDataLoaded(chartData) },
                { e -> onChartError(e) }
            )
            .addTo(compositeDisposable)
    }
}

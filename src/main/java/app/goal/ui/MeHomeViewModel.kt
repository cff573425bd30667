package app.goal.ui

import android.content.Context
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.DietNoteRepo
import app.repository.UserRepo
import app.repository.WorkoutNoteRepo
import app.util.Utils
import com.dradeto.R
import com.dradeto.model.AggregateCaloriesPojo
import d.g.a.a.e.i_2
import d.g.a.a.e.j_2
import d.g.a.a.e.k_2
import f.a.g0.a
import f.a.h_2
import java.util.Calendar
import java.util.Date
import kotlin.math.min

class MeHomeViewModel: ViewModel() {

    internal lateinit var context: Context

    val workoutCount = MutableLiveData<Int>(0)
    private var dietTotalCalories = 0

    val workoutCalories = MutableLiveData<Int>(0)
    val workoutCaloriesText = MutableLiveData<String>("0")
    val targetCaloriesText =  MutableLiveData<String>("0")
    val dietTotalCaloriesText = MutableLiveData<String>("0")
    val remainCaloriesText = MutableLiveData<String>("0")
    val carbohydrateText = MutableLiveData<String>("0")
    val fatText  = MutableLiveData<String>("0")

    val carbohydrateGrams = MutableLiveData<Int>(0)
    val fatGrams  = MutableLiveData<Int>(0)

    val chartData = MutableLiveData<j_2>(null)

    internal val refreshSubject = f.a.i0.b_2.H<Int>()


    /**
     * Every subscription made here is added to compositeDisposable, so the caller controls when
     * they stop.
     */
    fun initialize(context: Context, compositeDisposable: f.a.a0.b_2){

        // This must be set before initChart subscribes, because buildChartData reads context for
        // colors and strings.
        this.context = context

        WorkoutNoteRepo.getBurnedCalories()
            .K(f.a.h0.a.c())
            .y(f.a.z.c.a.a())
            .F(
                { pojo -> onBurnedCaloriesLoaded(pojo) },
                { e -> onBurnedCaloriesError(e) }
            )
            .a(compositeDisposable)

        DietNoteRepo.getConsumedCalories()
            .K(f.a.h0.a.c())
            .y(f.a.z.c.a.a())
            .G(
                {pojo -> onConsumedCaloriesLoaded(pojo) },
                {e -> onConsumedCaloriesError(e)},
                { onConsumedCaloriesComplete() }
            )
            .a(compositeDisposable)

        // prepare chart
        initChart(compositeDisposable)

        // target calories per day for current user
        this@MeHomeViewModel.targetCaloriesText.value = UserRepo.getTargetCalories().toString()

        // prepare food layout
        this@MeHomeViewModel.carbohydrateText.value = String.format("%.1f", UserRepo.calculateBmi())
        this@MeHomeViewModel.fatText.value = String.format("%.1f", UserRepo.calculateBmr())
        this@MeHomeViewModel.carbohydrateGrams.value = UserRepo.calculateBmi().toInt();
        this@MeHomeViewModel.fatGrams.value = UserRepo.calculateBmr().toInt();

    }

    internal fun emitRefresh(epochInDays:Int) {
        this.refreshSubject.b(epochInDays)
    }

    private fun computeRemainCalories() {
        // Until a load callback has arrived, its value counts as 0. For example, target 2000, diet
        // 1500 and workout 300 give 800.
        val value = UserRepo.getTargetCalories() - dietTotalCalories + (workoutCalories.value ?: 0)

        this@MeHomeViewModel.remainCaloriesText.value = value.toString();
    }

    private fun castToPojoList(list: Array<Any>): List<AggregateCaloriesPojo> {
        return list.map { it as AggregateCaloriesPojo }
    }

    private fun castToPojoListFromArray(list: Array<Any>): List<AggregateCaloriesPojo> {
        return list.map { it as AggregateCaloriesPojo }
    }

    private fun buildChartData(list: List<AggregateCaloriesPojo>): j_2 {

        val calendar = Calendar.getInstance()

        fun note2IEntry(r: AggregateCaloriesPojo): i_2 {
            val date = Utils.epochInDaysToDate(r.epochInDays)

            // One Calendar is shared by every entry. Its time is reset before each day is read.
            calendar.time = date
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). These are the same x positions
            // that the target line fills below.
            val day = calendar.get(Calendar.DAY_OF_WEEK)
            return i_2(day.toFloat(), r.calories.toFloat())
        }

        val entryList = list.map { it -> note2IEntry(it) }
            .filter { e -> e.c() != 0.0f }

        val barEntries  = entryList

        val barDataSet = k_2(barEntries, "").apply {
            o0(ContextCompat.getColor(context, R.color.red))
            A0(e0())
            C0(6.0f)
            B0(5.0f)
            b0(true)
            s0(11.0f)
            E0(k_2.a.LINEAR)
            r0(e0())
        }

        // target line
        val targetLineEntries  = mutableListOf<i_2>().apply {
            for (i in 1..7) {
                add(i_2(i.toFloat(), UserRepo.getTargetCalories().toFloat()))
            }
        }
        val dailyCalories = UserRepo.getTargetCalories()
        // The label shows the same daily target that sets the height of the line.
        val targetLineDataSet = k_2(targetLineEntries, context.getString(R.string.my_achievement_goal_calories, dailyCalories)).apply {
            o0(ContextCompat.getColor(context, R.color.yellow))
            D0(false)
            b0(false)
            p0(false) // disable tapped highlight on chart
        }
        return j_2(barDataSet, targetLineDataSet)
    }

    private fun onBurnedCaloriesLoaded(calories:AggregateCaloriesPojo) {
        Log.d("MeHomeViewModel", "burned calories today = $calories")

        this@MeHomeViewModel.workoutCount.value = calories.count
        this@MeHomeViewModel.workoutCalories.value = calories.calories
        this@MeHomeViewModel.workoutCaloriesText.value = "${calories.calories}"

        // Both load callbacks recompute the value, so the result is right whichever one arrives
        // last.
        computeRemainCalories()
    }

    private fun onBurnedCaloriesError(e: Throwable) {
        Log.e("MeHomeViewModel", "failed to get burned calories", e)
    }

    private fun onConsumedCaloriesLoaded(calories:AggregateCaloriesPojo) {
        this@MeHomeViewModel.dietTotalCaloriesText.value = calories.calories.toString()
        dietTotalCalories = calories.calories

        computeRemainCalories()
    }

    private fun onConsumedCaloriesError(e: Throwable) {
        Log.e("NutHomeViewModel", "failure to get consume calories", e)
    }

    private fun onConsumedCaloriesComplete() {

    }

    private fun onChartDataLoaded(chartData:j_2) {
        this@MeHomeViewModel.chartData.value = chartData
    }

    private fun onChartError(e:Throwable) {
        Log.e("MeHomeViewModel", "initChart get burned calories", e)
    }


    /**
     * populate the weekly remain calories chart from burned and consumed calories per day
     */
    private fun initChart(compositeDisposable: f.a.a0.b_2) {

        val calendar = Calendar.getInstance()
        // Moves to the Sunday of the current week while keeping the current time of day, so the
        // loop below covers Sunday through today: one day on a Sunday, seven on a Saturday.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)

        val today = Date()

        val burnedCaloriesSources = mutableListOf<h_2<AggregateCaloriesPojo>>()
        val consumedCaloriesSources = mutableListOf<h_2<AggregateCaloriesPojo>>()
        var burnedList:List<AggregateCaloriesPojo> = listOf()
        var consumedList:List<AggregateCaloriesPojo> = listOf()

        // Each pass adds one burned and one consumed source for the same day, so both lists are
        // built in the same day order and with the same length.
        while(calendar.time.time <= today.time) {
            burnedCaloriesSources.add(WorkoutNoteRepo.getBurnedCalories(calendar.time))
            consumedCaloriesSources.add(DietNoteRepo.getConsumedCalories(calendar.time))

            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        h_2.c(burnedCaloriesSources) {list -> castToPojoListFromArray(list)}
            .p {bc -> burnedList=bc
                bc.forEach{
                    Log.d("MeHomeViewModel", "burned = $it")
                }

                h_2.c(consumedCaloriesSources) {list -> castToPojoList(list)}}
            .x {cc -> consumedList=cc
                cc.forEach {
                    Log.d("MeHomeViewModel", "consumed = $it")
                }

                val remainCaloriesList = mutableListOf<AggregateCaloriesPojo>()
                // If the two lists differ in length, the extra days of the longer list are
                // dropped.
                val size = min(burnedList.size, consumedList.size)
                for(i in 0 until size) {
                    // Days are paired by list position. A date mismatch is only logged, and the
                    // pair is still merged.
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
            .x {list -> buildChartData(list)}
            .K(f.a.h0.a.c())
            .y(f.a.z.c.a.a())
            .F(
                { chartData -> onChartDataLoaded(chartData) },
                { e -> onChartError(e) }
            )
            .a(compositeDisposable)
    }
}

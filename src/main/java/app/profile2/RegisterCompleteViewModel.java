/*
 * Backs the last registration screen with a Done-click stream for the fragment and two texts the
 * layout reads: daily calories and the weight goal date. loadSummary reads the stored profile from
 * UserRepo and writes both texts.
 */
package app.profile2;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dradeto.R;

import app.repository.UserRepo;

import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class RegisterCompleteViewModel extends ViewModel {
    public final LiveData<String> goalText;
    public final LiveData<String> weightText;
    public PublishSubject<View> doneClicks;
    public MutableLiveData<String> goalMutable;
    public MutableLiveData<String> weightMutable;

    public RegisterCompleteViewModel() {
        PublishSubject<View> publishSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(publishSubject, "create()");
        this.doneClicks = publishSubject;
        // Each read-only field and its mutable twin refer to the same object, so values set
        // through goalMutable and weightMutable appear in goalText and weightText. Both start
        // empty.
        this.goalText = this.goalMutable = new MutableLiveData<>("");
        this.weightText = this.weightMutable = new MutableLiveData<>("");
    }

    public final PublishSubject<View> getDoneButtonClicks() {
        return this.doneClicks;
    }

    public final LiveData<String> getWeightText() {
        return this.weightText;
    }

    public final LiveData<String> getGoalText() {
        return this.goalText;
    }

    // Fills the goal calories text and, when the weight goal differs, the date it is reached
    public final void loadSummary(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        UserRepo.Companion userRepo = UserRepo.Companion;
        String goal = context.getString(R.string.register_goal_calories, userRepo.getDailyCalories());
        this.goalMutable.setValue(goal);
        // A positive f means gaining and a negative f means losing. A difference under 0.1 leaves
        // weightMutable unchanged, which is empty on a first load.
        float f = userRepo.getTargetWeight() - userRepo.getWeight();
        if (Math.abs(f) >= 0.1f) {
            int perWeek = userRepo.getWeeklyWeightGoal().ordinal();
            // Example: target 70 and weight 75 give f = -5. A weekly goal with ordinal 2 gives 0.5
            // per week, so weeks = rint(5 / 0.5) = 10 and the date is 70 days from today. rint
            // rounds halves to even, so 2.5 weeks becomes 2.
            double weeklyChange = (double)perWeek * 0.25;
            int weeks = (int)Math.rint((double)Math.abs(f) / weeklyChange);
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, weeks * 7);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
            String date = simpleDateFormat.format(calendar.getTime());
            if (f < 0.0f) {
                // The shown amount is truncated toward zero, so a change of 1.9 reads as 1.
                String string = context.getString(R.string.register_lose_weight_by, date, (int) Math.abs(f));
                this.weightMutable.setValue(string);
            } else {
                String string = context.getString(R.string.register_gain_weight_by, date, (int) Math.abs(f));
                this.weightMutable.setValue(string);
            }
        }
    }
}

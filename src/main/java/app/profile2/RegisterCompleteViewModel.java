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

/**
 * Backs the completion page: the formatted goal and weight texts and the Done click stream.
 */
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
        // Both texts start empty, so the layout shows nothing until loadSummary runs.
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
        MutableLiveData<String> mutableLiveData = this.goalMutable;
        Object[] goalVariables1 = new Object[1];
        UserRepo.Companion goalVariable = UserRepo.Companion;
        goalVariables1[0] = goalVariable.getDailyCalories();
        String goal = context.getString(R.string.register_goal_calories, goalVariables1);
        mutableLiveData.setValue(goal);
        // A positive value means a gain and a negative one a loss, in the unit UserRepo stores
        // weights in.
        float f = goalVariable.getTargetWeight() - goalVariable.getWeight();
        // A difference under 0.1 counts as no change, and the weight text is left as it was.
        if (Math.abs(f) >= 0.1f) {
            int perWeek = goalVariable.getWeeklyWeightGoal().ordinal();
            // Weekly change is the pace ordinal times 0.25. Example: 80 to 75 with ordinal 2 gives
            // 5 / 0.5 = 10 weeks, so the date is 70 days from today.
            double weeklyChange = (double)perWeek * 0.25;
            int weeks = (int)Math.rint((double)Math.abs(f) / weeklyChange);
            Calendar calendar = Calendar.getInstance();
            // Field 5 is Calendar.DATE, so this adds days.
            calendar.add(5, weeks * 7);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
            String date = simpleDateFormat.format(calendar.getTime());
            if (f < 0.0f) {
                Object[] objectArray = new Object[2];
                objectArray[0] = date;
                // Shown in whole units by truncation: a change of 4.9 prints as 4.
                objectArray[1] = (int) Math.abs(f);
                String string = context.getString(R.string.register_lose_weight_by, objectArray);
                MutableLiveData<String> mutableLiveData2 = this.weightMutable;
                mutableLiveData2.setValue(string);
            } else {
                Object[] objectArray2 = new Object[2];
                objectArray2[0] = date;
                objectArray2[1] = (int) Math.abs(f);
                String string = context.getString(R.string.register_gain_weight_by, objectArray2);
                MutableLiveData<String> mutableLiveData3 = this.weightMutable;
                mutableLiveData3.setValue(string);
            }
        }
    }
}

package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.data.model.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class UserRepoTest {

    private static final UserRepo.Companion repo = UserRepo.Companion;

    private static String yearsAgo(int years, int plusDays) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -years);
        calendar.add(Calendar.DATE, plusDays);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    @Test
    public void localProfileRules() {
        UserEntity user = new UserEntity();
        user.setNickname("Amy");
        user.setGender(UserRepo.Gender.Female.getValue());
        user.setBirthday(yearsAgo(30, 1));
        UserRepo.currentUser = user;
        assertEquals(29, repo.getAge());
        user.setBirthday(yearsAgo(30, 0));
        assertEquals(30, repo.getAge());

        repo.setWeight(60f);
        repo.setHeight(165f);
        assertEquals(22.04, repo.getBmi(), 0.01);
        // Mifflin-St Jeor: 600 + 1031.25 - 150, female -161, male +5
        assertEquals(1320.25, repo.getBmr(), 0.001);
        user.setGender(UserRepo.Gender.Male.getValue());
        assertEquals(1486.25, repo.getBmr(), 0.001);
        user.setGender(UserRepo.Gender.Female.getValue());

        // moderate activity 1.55: 2046.39 kcal keep the weight; each pace step is 250 kcal more
        assertEquals(UserRepo.WorkoutLevel.Moderate, repo.getWorkoutLevel());
        assertEquals(UserRepo.WeeklyWeightGoal.Level1, repo.getWeeklyWeightGoal());
        repo.setWeightGoal(UserRepo.WeightGoal.Keep);
        assertEquals(2046, repo.getDailyCalories());
        repo.setWeightGoal(UserRepo.WeightGoal.Lose);
        assertEquals(1696, repo.getDailyCalories());
        repo.setWeeklyWeightGoal(UserRepo.WeeklyWeightGoal.Level4);
        assertEquals(946, repo.getDailyCalories());
        repo.setWeightGoal(UserRepo.WeightGoal.Gain);
        repo.setWeeklyWeightGoal(UserRepo.WeeklyWeightGoal.Level2);
        assertEquals(2646, repo.getDailyCalories());
        repo.setWeeklyWeightGoal(UserRepo.WeeklyWeightGoal.Level0);
        repo.setWorkoutLevel(UserRepo.WorkoutLevel.ExtraHigh);
        assertEquals(2508, repo.getDailyCalories());
        assertEquals(877, repo.getProteinGoal());
        assertEquals(1128, repo.getCarbsGoal());
        assertEquals(501, repo.getFatGoal());

        // complete: nickname, birthday, gender and a region
        assertFalse(repo.isProfileComplete(user));
        repo.setRegion(UserRepo.Region.China);
        assertTrue(repo.isProfileComplete(user));
        user.setNickname("");
        assertFalse(repo.isProfileComplete(user));
        UserRepo.currentUser = null;
    }
}

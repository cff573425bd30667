/*
 * localProfileRules sets a UserEntity as the static current user and checks what UserRepo works
 * out from it. That covers age, BMI, BMR, daily calories by goal, pace and activity, the macro
 * goals and whether the profile is complete. signUpSignInAndRefreshAgainstTheServer runs the
 * account calls against StandInServer: sign-up, a refused repeat, wrong and right passwords,
 * reload from Room, refresh and logout. It then fetches a signed video address through
 * CorsWebResource, plus a MockWebServer reply with no reason phrase. Calls go through first(),
 * which blocks on the io scheduler.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.webkit.WebResourceResponse;

import app.aws.AwsSignedUrlFetcher;
import app.data.model.UserEntity;
import app.util.CorsWebResource;
import app.util.ServerError;

import com.dradeto.App;
import com.dradeto.standin.StandInServer;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserRepoTest {

    private static final UserRepo.Companion repo = UserRepo.Companion;

    /**
     * plusDays 1 moves the date a day later, so that year's birthday has not yet come.
     */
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
        // The 30th birthday is tomorrow, so the age is still 29.
        assertEquals(29, repo.getAge());
        user.setBirthday(yearsAgo(30, 0));
        assertEquals(30, repo.getAge());

        repo.setWeight(60f);
        repo.setHeight(165f);
        // 60 / 1.65² = 60 / 2.7225 = 22.04.
        assertEquals(22.04, repo.getBmi(), 0.01);
        // Mifflin-St Jeor: 600 + 1031.25 - 150, female -161, male +5
        assertEquals(1320.25, repo.getBmr(), 0.001);
        user.setGender(UserRepo.Gender.Male.getValue());
        // 1481.25 + 5 for the male term.
        assertEquals(1486.25, repo.getBmr(), 0.001);
        user.setGender(UserRepo.Gender.Female.getValue());

        // moderate activity 1.55: 2046.39 kcal; the pace (350 kcal, then 250 more a step) is taken off, or added for Gain
        assertEquals(UserRepo.WorkoutLevel.Moderate, repo.getWorkoutLevel());
        // Moderate and Level1 hold here without any setter having been called.
        assertEquals(UserRepo.WeeklyWeightGoal.Level1, repo.getWeeklyWeightGoal());
        repo.setWeightGoal(UserRepo.WeightGoal.Keep);   // keeping takes no pace off
        assertEquals(2046, repo.getDailyCalories());
        repo.setWeightGoal(UserRepo.WeightGoal.Lose);
        // 2046.39 − 350 = 1696.39.
        assertEquals(1696, repo.getDailyCalories());
        repo.setWeeklyWeightGoal(UserRepo.WeeklyWeightGoal.Level4);
        // Level4 takes off 350 + 3 × 250 = 1100, leaving 946.39.
        assertEquals(946, repo.getDailyCalories());
        repo.setWeightGoal(UserRepo.WeightGoal.Gain);
        repo.setWeeklyWeightGoal(UserRepo.WeeklyWeightGoal.Level2);
        // Level2 adds 350 + 250 = 600, giving 2646.39.
        assertEquals(2646, repo.getDailyCalories());
        repo.setWeeklyWeightGoal(UserRepo.WeeklyWeightGoal.Level0);
        repo.setWorkoutLevel(UserRepo.WorkoutLevel.ExtraHigh);
        assertEquals(2508, repo.getDailyCalories());
        // 877, 1128 and 501 equal 35%, 45% and 20% of 2508 with the fraction dropped.
        assertEquals(877, repo.getProteinGoal());
        assertEquals(1128, repo.getCarbsGoal());
        assertEquals(501, repo.getFatGoal());

        // complete: nickname, birthday, gender and a region
        assertFalse(repo.isProfileComplete(user));
        repo.setRegion(UserRepo.Region.China);
        assertTrue(repo.isProfileComplete(user));
        // An empty nickname counts as missing.
        user.setNickname("");
        assertFalse(repo.isProfileComplete(user));
        // Cleared because the field is static and would carry into other tests.
        UserRepo.currentUser = null;
    }

    /**
     * blockingFirst rethrows a failure's runtime exception or Error unchanged, which lets callers
     * catch ServerError and Error directly.
     */
    private static <T> T first(Flowable<T> flowable) {
        return flowable.subscribeOn(Schedulers.io()).blockingFirst();
    }

    private static List<UserEntity> usersTable() {
        return first(Flowable.fromCallable(() -> App.Companion.getDb().userDao().getAll()));
    }

    /**
     * Returns the code of the ServerError the call fails with. The trailing return only satisfies
     * the compiler, since fail() always throws.
     */
    private static int serverErrorCode(Flowable<?> flowable) {
        try {
            first(flowable);
        } catch (ServerError e) {
            return e.getCode();
        }
        fail("no server error");
        return 0;
    }

    @Test
    public void signUpSignInAndRefreshAgainstTheServer() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            UserRepo.currentUser = null;
            UserEntity user = first(repo.register(" amy@example.com ", "secret"));
            assertEquals("amy@example.com", user.getEmail());
            // The returned token is the one written to the Room table.
            assertEquals(user.getToken(), usersTable().get(0).getToken());
            // a refused sign-up surfaces the server's code and keeps the local user
            assertEquals(0, serverErrorCode(repo.register("amy@example.com", "other")));
            assertEquals(user.getToken(), usersTable().get(0).getToken());

            try {
                first(repo.login("amy@example.com", "wrong"));
                fail("signed in with a wrong password");
            } catch (Error e) {
                // A wrong password surfaces as an Error carrying this message.
                assertEquals("Wrong password", e.getMessage());
            }
            UserEntity signedIn = first(repo.login("amy@example.com", "secret"));
            assertEquals("amy@example.com", repo.getAccount());
            assertEquals("", repo.getPassword());   // the password is not kept on the device
            List<UserEntity> table = usersTable();
            // Signing in leaves a single user row, holding the new token.
            assertEquals(1, table.size());
            assertEquals(signedIn.getToken(), table.get(0).getToken());

            // the next start reads the user back from Room and refreshes it from the server
            UserRepo.currentUser = null;
            // loadCurrentUser completes without a value, hence blockingAwait.
            repo.loadCurrentUser().subscribeOn(Schedulers.io()).blockingAwait();
            assertEquals(signedIn.getToken(), repo.getCurrentUser().getToken());
            assertEquals("amy@example.com", first(repo.refreshVipInfo()).getEmail());

            // logout may complete without emitting. defaultIfEmpty gives blockingFirst a value,
            // since it would otherwise throw on an empty stream.
            first(repo.logout().defaultIfEmpty(kotlin.Unit.INSTANCE));
            assertNull(repo.getCurrentUser());
            assertTrue(usersTable().isEmpty());
            // With no signed-in user, the refresh is refused with 401.
            assertEquals(401, serverErrorCode(repo.refreshVipInfo()));

            // a workout video: its signed address fetched with CORS headers added
            String url = first(AwsSignedUrlFetcher.getSignedUrl("FB01", "zh-TW"));
            // Fetched off the main thread, like the other calls.
            WebResourceResponse video = first(Flowable.fromCallable(() -> CorsWebResource.Companion.fetch(url)));
            assertEquals(200, video.getStatusCode());
            // The CORS header is present on the reply.
            assertEquals("*", video.getResponseHeaders().get("Access-Control-Allow-Origin"));
            // a reply with no reason phrase, as over HTTP/2, still comes through
            MockWebServer host = new MockWebServer();
            host.enqueue(new MockResponse().setStatus("HTTP/1.1 200").setBody("ok"));
            WebResourceResponse bare = first(Flowable.fromCallable(() -> CorsWebResource.Companion.fetch(host.url("/v.mp4").toString())));
            assertEquals(200, bare.getStatusCode());
            host.shutdown();
        } finally {
            // finally stops the server even when an assertion fails, so later tests can start
            // their own.
            server.stop();
        }
    }
}

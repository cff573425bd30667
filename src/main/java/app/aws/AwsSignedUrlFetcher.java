package app.aws;

import androidx.annotation.NonNull;

import com.dradeto.cloud.AwsService;

import app.repository.UserRepo;

import com.google.gson.JsonObject;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the AWS signed-URL service for a time-limited address of a workout's video: the China
 * service for users in China, the Asia-Pacific one for everyone else.
 */
public final class AwsSignedUrlFetcher {

    private AwsSignedUrlFetcher() {
    }

    @NonNull
    public static Flowable<String> getSignedUrl(@NonNull String workoutId, @NonNull String lang) {
        AwsService service = ApiClient.INSTANCE.createServiceWithClient(ApiClient.INSTANCE.buildClient(), ServerSettings.SIGNED_URL, AwsService.class);
        Map<String, String> body = new HashMap<>();
        body.put("workoutId", workoutId);
        body.put("lang", lang);
        Flowable<JsonObject> reply = UserRepo.Companion.getRegion() == UserRepo.Region.China
                ? service.getSignedUrlCN(body)
                : service.getSignedUrlAP(body);
        return reply.map(json -> json.get("url").getAsString());
    }
}

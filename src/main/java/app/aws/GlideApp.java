/*
 * Returns Glide's request manager for a context, cast to this app's GlideRequests subclass.
 */
package app.aws;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

public final class GlideApp {
    @NonNull
    public static GlideRequests get(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }
}

package app.aws;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import d.c.a.c_2;
import d.c.a.k_2;
import d.c.a.q.m;

/**
 * Request manager whose factory methods return GlideRequest, so callers of GlideApp.get get the
 * narrower type.
 */
public class GlideRequests extends k_2 {
    public GlideRequests(@NonNull c_2 glide, @NonNull d.c.a.q.h_2 lifecycle, @NonNull m requestManagerTreeNode, @NonNull Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> GlideRequest<ResourceType> d(@NonNull Class<ResourceType> resourceClass) {
        // Builds the request directly instead of calling super. The casts in f, k, p and q hold
        // only when their results are GlideRequest instances.
        return new GlideRequest<>(this.d_4, this, resourceClass, this.e);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Bitmap> f() {
        return (GlideRequest) super.f();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> k() {
        return (GlideRequest) super.k();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> p(@Nullable Uri uri) {
        return (GlideRequest) super.p(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> q(@Nullable String string) {
        return (GlideRequest) super.q(string);
    }

    @Override
    public void v(@NonNull d.c.a.t.h_2 options) {
        // Options of another class are passed through b on a fresh GlideRequestOptions, so super.v
        // always receives a GlideRequestOptions.
        if (!(options instanceof GlideRequestOptions)) {
            options = new GlideRequestOptions().b(options);
        }
        super.v(options);
    }
}

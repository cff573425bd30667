package app.aws;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import d.c.a.p.m;
import d.c.a.p.q.d.l_2;
import d.c.a.t.a;

/**
 * Each override calls the superclass and casts its result, so chained calls keep the
 * GlideRequestOptions type. A cast throws ClassCastException if the superclass returns an object
 * of another class.
 */
public final class GlideRequestOptions extends d.c.a.t.h_2 implements Cloneable {
    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions Z(@NonNull d.c.a.p.h_2<Y> option, @NonNull Y value) {
        return (GlideRequestOptions) super.Z(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions a0(@NonNull d.c.a.p.g_2 key) {
        return (GlideRequestOptions) super.a0(key);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions b0(@FloatRange(from = 0.0d, to = 1.0d) float sizeMultiplier) {
        return (GlideRequestOptions) super.b0(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions c0(boolean useAnimationPool) {
        return (GlideRequestOptions) super.c0(useAnimationPool);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions d0(@NonNull m<Bitmap> transformation) {
        return (GlideRequestOptions) super.d0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions h0(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.h0(skipMemoryCache);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions b(@NonNull a<?> requestOptions) {
        // Accepts options of any a<?> type but still returns this type. GlideRequests.v relies on
        // this when it wraps plain options.
        return (GlideRequestOptions) super.b(requestOptions);
    }

    @Override
    @NonNull
    public GlideRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }

    /**
     * The copy is cast as well, so it must be of this class for the cast to hold.
     */
    @Override
    @CheckResult
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions f(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions) super.f(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions g(@NonNull d.c.a.p.o.j_2 strategy) {
        return (GlideRequestOptions) super.g(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions h(@NonNull l_2 downsampleStrategy) {
        return (GlideRequestOptions) super.h(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions i(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.i(resourceId);
    }

    @Override
    @NonNull
    public GlideRequestOptions N() {
        return (GlideRequestOptions) super.N();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions O() {
        return (GlideRequestOptions) super.O();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions P() {
        return (GlideRequestOptions) super.P();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions Q() {
        return (GlideRequestOptions) super.Q();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions T(int width, int height) {
        return (GlideRequestOptions) super.T(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions U(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.U(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions V(@NonNull d.c.a.g_2 priority) {
        return (GlideRequestOptions) super.V(priority);
    }
}

package app.aws;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import d.c.a.c_2;
import d.c.a.k_2;
import d.c.a.p.m;
import d.c.a.p.q.d.l_2;
import d.c.a.t.a;

/**
 * Every override returns GlideRequest<TranscodeType> by casting the superclass result, so calls
 * chain without losing this type. The casts are raw and unchecked. A result of another class
 * throws ClassCastException at the cast.
 */
public class GlideRequest<TranscodeType> extends d.c.a.j_2<TranscodeType> implements Cloneable {
    /**
     * The arguments go straight to the superclass. In these files, GlideRequests.d is the only
     * caller of this constructor.
     */
    public GlideRequest(@NonNull c_2 glide, @NonNull k_2 requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> i0(@Nullable d.c.a.t.g_2<TranscodeType> requestListener) {
        return (GlideRequest) super.i0(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> b(@NonNull a<?> requestOptions) {
        return (GlideRequest) super.b(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> d() {
        return (GlideRequest) super.d();
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> f(@NonNull Class<?> resourceClass) {
        return (GlideRequest) super.f(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> g(@NonNull d.c.a.p.o.j_2 strategy) {
        return (GlideRequest) super.g(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> h(@NonNull l_2 downsampleStrategy) {
        return (GlideRequest) super.h(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> i(@DrawableRes int resourceId) {
        return (GlideRequest) super.i(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> v0(@Nullable Uri resourceUri) {
        return (GlideRequest) super.v0(resourceUri);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> w0(@Nullable Object model) {
        return (GlideRequest) super.w0(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> x0(@Nullable String string) {
        return (GlideRequest) super.x0(string);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> O() {
        return (GlideRequest) super.O();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> P() {
        return (GlideRequest) super.P();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> Q() {
        return (GlideRequest) super.Q();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> T(int width, int height) {
        return (GlideRequest) super.T(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> U(@DrawableRes int resourceId) {
        return (GlideRequest) super.U(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> V(@NonNull d.c.a.g_2 priority) {
        return (GlideRequest) super.V(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> Z(@NonNull d.c.a.p.h_2<Y> option, @NonNull Y value) {
        return (GlideRequest) super.Z(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a0(@NonNull d.c.a.p.g_2 key) {
        return (GlideRequest) super.a0(key);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> b0(@FloatRange(from = 0.0d, to = 1.0d) float sizeMultiplier) {
        return (GlideRequest) super.b0(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> c0(boolean useAnimationPool) {
        return (GlideRequest) super.c0(useAnimationPool);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> d0(@NonNull m<Bitmap> transformation) {
        return (GlideRequest) super.d0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> B0(@NonNull d.c.a.l_2<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest) super.B0(transitionOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> h0(boolean skipMemoryCache) {
        return (GlideRequest) super.h0(skipMemoryCache);
    }
}

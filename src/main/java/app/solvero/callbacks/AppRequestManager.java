/*
 * Glide request manager subclass that keeps the request and option objects it hands out on the
 * app's own types. Option objects passed to w are converted to AppRequestOptions before they reach
 * the superclass. Each builder-returning override delegates to the superclass and casts the result
 * to AppRequestBuilder. Those casts hold because c, overridden below, creates an AppRequestBuilder
 * on every call.
 */
package app.solvero.callbacks;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * Request manager of this application; it builds {@link AppRequestBuilder} requests and
 * wraps plain request options in {@link AppRequestOptions}.
 */
public final class AppRequestManager extends com.bumptech.glide.m_2 {

    public AppRequestManager(com.bumptech.glide.b_2 glide, J3.g lifecycle, J3.n_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final void w(M3.g toApply) {
        // Options already of the app type pass through unchanged. Anything else is copied onto a
        // fresh AppRequestOptions through withOptions, so this method only ever gives the app type
        // to the superclass.
        if (toApply instanceof AppRequestOptions) {
            super.w(toApply);
        } else {
            super.w(new AppRequestOptions().withOptions(toApply));
        }
    }

    @Override
    public final com.bumptech.glide.j m() {
        return (AppRequestBuilder) c(Drawable.class);
    }

    @Override
    public final com.bumptech.glide.j r(Integer resourceId) {
        return (AppRequestBuilder) super.r(resourceId);
    }

    @Override
    public final com.bumptech.glide.j t(String string) {
        return (AppRequestBuilder) super.t(string);
    }

    @Override
    public final com.bumptech.glide.j q(Uri uri) {
        return (AppRequestBuilder) super.q(uri);
    }

    @Override
    public final com.bumptech.glide.j s(Object model) {
        return (AppRequestBuilder) super.s(model);
    }

    @Override
    public final com.bumptech.glide.j p() {
        return (AppRequestBuilder) super.p();
    }

    @Override
    public final com.bumptech.glide.j n() {
        return (AppRequestBuilder) super.n();
    }

    @Override
    public final com.bumptech.glide.j d() {
        return (AppRequestBuilder) super.d();
    }

    @Override
    public final com.bumptech.glide.j c(Class resourceClass) {
        // Builders are created here: b and c are inherited fields, passed straight to the
        // AppRequestBuilder constructor together with the requested resource class.
        return new AppRequestBuilder(b, this, resourceClass, c);
    }

}

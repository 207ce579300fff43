/*
 * Subclass of the option type M3.g whose overrides re-type each chained option call so that chains
 * keep returning AppRequestOptions. Most overrides delegate to the same superclass method and cast
 * the result. A, g and m differ: they route through C, route through w with a fixed key, or set a
 * field directly. withOptions is the entry point AppRequestManager uses to copy an arbitrary
 * option object onto a new instance.
 */
package app.solvero.callbacks;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Request options of this application; every option call returns this type.
 */
public final class AppRequestOptions extends M3.g {

    /**
     * Merges the given options into this instance through the inherited a and returns it as the
     * app type. AppRequestManager calls it on a brand-new instance.
     */
    public final AppRequestOptions withOptions(M3.g requestOptions) {
        return (AppRequestOptions) super.a(requestOptions);
    }

    @Override
    public final M3.a_2 w(u3.g option, Object value) {
        return (AppRequestOptions) super.w(option, value);
    }

    @Override
    public final M3.a_2 a(M3.a_2 other) {
        return (AppRequestOptions) super.a(other);
    }

    @Override
    public final M3.a_2 b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public final M3.a_2 d_5() {
        return (AppRequestOptions) super.d_5();
    }

    @Override
    public final M3.a_2 e(Class decodeClass) {
        return (AppRequestOptions) super.e(decodeClass);
    }

    @Override
    public final M3.a_2 f(w3.k_2 diskCacheStrategy) {
        return (AppRequestOptions) super.f(diskCacheStrategy);
    }

    @Override
    public final M3.a_2 p() {
        return (AppRequestOptions) super.p();
    }

    @Override
    public final M3.a_2 h(int errorId) {
        return (AppRequestOptions) super.h(errorId);
    }

    @Override
    public final M3.a_2 i(Drawable errorDrawable) {
        return (AppRequestOptions) super.i(errorDrawable);
    }

    @Override
    public final M3.a_2 r(int overrideWidth, int overrideHeight) {
        return (AppRequestOptions) super.r(overrideWidth, overrideHeight);
    }

    @Override
    public final M3.a_2 s(GradientDrawable drawable) {
        return (AppRequestOptions) super.s(drawable);
    }

    @Override
    public final M3.a_2 t() {
        return (AppRequestOptions) super.t();
    }

    @Override
    public final M3.a_2 A(D3.h_2 option) {
        // Passes true as the second argument of C instead of delegating to super.A.
        return (AppRequestOptions) C(option, true);
    }

    @Override
    public final M3.a_2 x(u3.e_2 priority) {
        return (AppRequestOptions) super.x(priority);
    }

    @Override
    public final M3.a_2 z(Resources.Theme theme) {
        return (AppRequestOptions) super.z(theme);
    }

    @Override
    public final M3.a_2 E() {
        return (AppRequestOptions) super.E();
    }

    @Override
    public final M3.a_2 g(D3.o_2 strategy) {
        // Stores the strategy under the fixed key D3.o_2.g_3 through this class's own w, so the
        // result is already of the app type.
        return (AppRequestOptions) w(D3.o_2.g_3, strategy);
    }

    @Override
    public final M3.a_2 m() {
        // Sets the inherited flag v directly and returns this same instance, without calling the
        // superclass.
        v = true;
        return this;
    }

    @Override
    public final M3.a_2 n() {
        return (AppRequestOptions) super.n();
    }

    @Override
    public final M3.a_2 o() {
        return (AppRequestOptions) super.o();
    }

    @Override
    public final M3.a_2 y() {
        return (AppRequestOptions) super.y();
    }

    @Override
    public final Object clone() {
        // clone returns the result of d_5 rather than calling super.clone, so clone and d_5 go
        // through the same path.
        return (AppRequestOptions) super.d_5();
    }
}

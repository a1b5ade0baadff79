/*
 * Forwards every overridden ye method unchanged to a wrapped re instance, returning the delegate's
 * result where there is one. This covers calls that take views and layout params, a Configuration,
 * Bundles, a resource id, a Toolbar or a title. The wrapper adds no logic of its own. Because each
 * forwarding method is final, a subclass cannot alter any of these calls; it can only add new
 * members.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import java.util.Objects;

import app.core.re;
import app.core.w2;
import app.core.ye;

public class DelegatingDelegate extends ye {
    /**
     * Receives every forwarded call; it is fixed at construction and is never null afterwards.
     */
    public final re delegate;

    public DelegatingDelegate(final re delegate) {
        // requireNonNull makes a null delegate fail here with NullPointerException, rather than
        // later inside whichever forwarding method is called first.
        this.delegate = Objects.requireNonNull(delegate);
    }

    @Override
    public final void c(final View view, final ViewGroup.LayoutParams params) {
        this.delegate.c(view, params);
    }

    @Override
    public final View e(final View parent, final String name, final Context context, final AttributeSet attrs) {
        return this.delegate.e(parent, name, context, attrs);
    }

    /**
     * The type T is chosen by the caller, so a view of a different type only fails with
     * ClassCastException where the result is assigned.
     */
    @Override
    public final <T extends View> T f(final int id) {
        return this.delegate.f(id);
    }

    @Override
    public final MenuInflater h() {
        return this.delegate.h();
    }

    @Override
    public final w2 i() {
        return this.delegate.i();
    }

    @Override
    public final void j() {
        this.delegate.j();
    }

    @Override
    public final void k() {
        this.delegate.k();
    }

    @Override
    public final void l(final Configuration newConfig) {
        this.delegate.l(newConfig);
    }

    @Override
    public final void m(final Bundle savedInstanceState) {
        this.delegate.m(savedInstanceState);
    }

    @Override
    public final void n() {
        this.delegate.n();
    }

    @Override
    public final void o(final Bundle outState) {
        this.delegate.o(outState);
    }

    @Override
    public final void p() {
        this.delegate.p();
    }

    @Override
    public final void q(final Bundle outState) {
        this.delegate.q(outState);
    }

    @Override
    public final void r() {
        this.delegate.r();
    }

    @Override
    public final void s() {
        this.delegate.s();
    }

    @Override
    public final boolean u(final int featureId) {
        // Asks the delegate about the featureId that is passed in.
        return this.delegate.u(featureId);
    }

    @Override
    public final void v(final int resId) {
        this.delegate.v(resId);
    }

    @Override
    public final void w(final View view) {
        this.delegate.w(view);
    }

    @Override
    public final void x(final View view, final ViewGroup.LayoutParams params) {
        this.delegate.x(view, params);
    }

    @Override
    public final void y(final Toolbar toolbar) {
        this.delegate.y(toolbar);
    }

    @Override
    public final void A(final CharSequence title) {
        this.delegate.A(title);
    }
}

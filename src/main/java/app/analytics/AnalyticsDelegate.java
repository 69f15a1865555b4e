/*
 * Forwards each d4_2 method it overrides to the d4_2 held in delegate, passing the arguments
 * through and returning the delegate's result unchanged. It adds no state, checks or conversions
 * of its own, so its behaviour, threading and failures are those of the wrapped object. Because it
 * extends AbstractAnalytics, it can stand wherever that type is expected while another d4_2 does
 * the work.
 */
package app.analytics;

import android.os.Bundle;

import i5.d4_2;

import java.util.List;
import java.util.Map;

/**
 * A {@link d4_2} implementation which passes every call on to another
 * {@link d4_2} implementation.
 */

public final class AnalyticsDelegate extends AbstractAnalytics {

    /* Receives every call made on this instance. */
    public final d4_2 delegate;

    /**
     * The argument is stored without a null check, so a null delegate fails only at the first
     * forwarded call, with a NullPointerException.
     */
    public AnalyticsDelegate(d4_2 innerFirebaseAnalytics) {
        delegate = innerFirebaseAnalytics;
    }

    @Override
    public final long b() {
        return delegate.b();
    }

    @Override
    public final void c(String name) {
        delegate.c(name);
    }

    @Override
    public final String f() {
        return delegate.f();
    }

    @Override
    public final String g() {
        return delegate.g();
    }

    @Override
    public final String j() {
        return delegate.j();
    }

    @Override
    public final String k() {
        return delegate.k();
    }

    @Override
    public final void k0(String name) {
        delegate.k0(name);
    }

    @Override
    public final void l0(String origin, String name, Bundle bundle) {
        delegate.l0(origin, name, bundle);
    }

    @Override
    public final int m(String name) {
        return delegate.m(name);
    }

    @Override
    public final List m0(String origin, String name) {
        return delegate.m0(origin, name);
    }

    @Override
    public final Map n0(String origin, String name, boolean includeInternal) {
        return delegate.n0(origin, name, includeInternal);
    }

    @Override
    public final void o0(Bundle bundle) {
        delegate.o0(bundle);
    }

    @Override
    public final void p0(String origin, String name, Bundle bundle) {
        delegate.p0(origin, name, bundle);
    }
}

/*
 * Implements the analytics calls on a t2_2 and on the c4_2 read from its F field, which the
 * constructor caches as events. Timed calls pass SystemClock.elapsedRealtime(), and bundle and
 * event calls pass System.currentTimeMillis(). The two property lookups pass an s3 or t3_2 object
 * to n on service.z and read the answer from a shared AtomicReference once n returns. Each
 * component read from a t2_2 is first passed to the static t2_2 method h, e or i before it is
 * used.
 */
package app.analytics;

import android.os.Bundle;
import android.os.SystemClock;

import androidx.collection.ArrayMap;

import i5.c4_2;
import i5.f6_2;
import i5.i4_2;
import i5.j6_2;
import i5.n4_2;
import i5.p1_2;
import i5.s2_2;
import i5.s3;
import i5.t2_2;
import i5.t3_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import com.google.android.gms.common.internal.Preconditions;

/**
 * An {@link AbstractAnalytics} implementation which works on a
 * {@link t2_2} and its {@link c4_2}.
 */

public final class AnalyticsImpl extends AbstractAnalytics {

    public final t2_2 measurement;
    public final c4_2 events;

    /**
     * Constructs an instance of {@link AnalyticsImpl}. The given instance
     * is used to perform all operations.
     *
     * @param measurement: the {@link t2_2} to work on.
     */
    public AnalyticsImpl(t2_2 measurement) {
        // checkNotNull throws at once on a null argument, before measurement.F is read.
        Preconditions.checkNotNull(measurement);
        this.measurement = measurement;
        c4_2 events = measurement.F;
        t2_2.h(events);
        this.events = events;
    }

    @Override
    public final long b() {
        j6_2 utils = measurement.B;
        t2_2.e(utils);
        return utils.n0();
    }

    @Override
    public final void c(String name) {
        // elapsedRealtime counts from boot and keeps counting in deep sleep, so wall-clock changes
        // do not affect it; k0 passes the same clock.
        measurement.k().j(name, SystemClock.elapsedRealtime());
    }

    @Override
    public final String f() {
        // f and j read the same n4_2.s object and differ only in returning its b or its a field;
        // both return null when s is null.
        n4_2 screenService = ((t2_2) events.q).E;
        t2_2.h(screenService);
        i4_2 screen = screenService.s;
        return screen != null ? screen.b : null;
    }

    @Override
    public final String g() {
        // g and k return the same value, events.w cast to String.
        return (String) events.w.get();
    }

    @Override
    public final String j() {
        n4_2 screenService = ((t2_2) events.q).E;
        t2_2.h(screenService);
        i4_2 screen = screenService.s;
        return screen != null ? screen.a : null;
    }

    @Override
    public final String k() {
        return (String) events.w.get();
    }

    @Override
    public final void k0(String name) {
        measurement.k().k(name, SystemClock.elapsedRealtime());
    }

    @Override
    public final void l0(String origin, String name, Bundle bundle) {
        c4_2 measurementEvents = measurement.F;
        t2_2.h(measurementEvents);
        measurementEvents.m(origin, name, bundle);
    }

    @Override
    public final int m(String name) {
        // checkNotEmpty throws IllegalArgumentException for a null or empty name; any other name
        // yields the constant 25.
        Preconditions.checkNotEmpty(name);
        return 25;
    }

    @Override
    public final List m0(String origin, String name) {
        List pairList;
        t2_2 service = (t2_2) events.q;
        s2_2 worker = service.z;
        t2_2.i(worker);
        // There are three outcomes. If worker.s() is true, or if androidx.savedstate.a_2.t() is
        // true, a message is logged and an empty list is returned without calling n; otherwise the
        // request goes through n.
        boolean onWorkerThread = worker.s();
        p1_2 logger = service.y;
        if (onWorkerThread) {
            t2_2.i(logger);
            logger.v.a("Cannot get conditional user properties from analytics worker thread");
            pairList = new ArrayList(0);
        } else if (androidx.savedstate.a_2.t()) {
            t2_2.i(logger);
            logger.v.a("Cannot get conditional user properties from main thread");
            pairList = new ArrayList(0);
        } else {
            AtomicReference atomicReference = new AtomicReference();
            s2_2 scheduler = service.z;
            t2_2.i(scheduler);
            scheduler.n(atomicReference, 5000L, "get conditional user properties", new s3(events, atomicReference, origin, name));
            List properties = (List) atomicReference.get();
            // A reference still null after n is logged as a timeout and gives an empty list; a
            // filled one is passed to j6_2.s, whose result is returned.
            if (properties == null) {
                t2_2.i(logger);
                logger.v.b(null, "Timed out waiting for get conditional user properties");
                pairList = new ArrayList();
            } else {
                pairList = j6_2.s(properties);
            }
        }
        return pairList;
    }

    @Override
    public final Map n0(String origin, String name, boolean includeInternal) {
        Map map;
        t2_2 service = (t2_2) events.q;
        s2_2 worker = service.z;
        t2_2.i(worker);
        boolean onWorkerThread = worker.s();
        p1_2 logger = service.y;
        if (onWorkerThread) {
            t2_2.i(logger);
            logger.v.a(
                    "Cannot get user properties from analytics worker thread");
            map = Collections.emptyMap();
        } else if (!androidx.savedstate.a_2.t()) {
            AtomicReference atomicReference = new AtomicReference();
            s2_2 scheduler = service.z;
            t2_2.i(scheduler);
            scheduler.n(atomicReference, 5000L, "get user properties", new t3_2(events, atomicReference, origin, name, includeInternal));
            List result = (List) atomicReference.get();
            if (result == null) {
                t2_2.i(logger);
                logger.v.b(includeInternal, "Timed out waiting for handle get user properties, includeInternal");
                map = Collections.emptyMap();
            } else {
                Object obj;
                // Each f6_2 is stored as r mapped to o() only when o() is non-null, and a repeated
                // r keeps the later value. For example, three results where one o() is null give a
                // two-entry map. The while(true) loop is a plain iteration that breaks once
                // hasNext is false.
                ArrayMap properties = new ArrayMap<>(result.size());
                Iterator<f6_2> iterator = result.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        f6_2 property = (f6_2) iterator.next();
                        obj = property.o();
                        if (obj != null)
                            properties.put(property.r, obj);
                        continue;
                    }
                    break;
                }
                map = properties;
            }
        } else {
            t2_2.i(logger);
            logger.v.a(
                    "Cannot get user properties from main thread");
            map = Collections.emptyMap();
        }
        return map;
    }

    @Override
    public final void o0(Bundle bundle) {
        // o0 stamps the bundle with wall-clock time, unlike the elapsedRealtime used by c and k0.
        events.t(bundle, System.currentTimeMillis());
    }

    @Override
    public final void p0(String origin, String name, Bundle bundle) {
        events.o(origin, name, bundle, true, true, System.currentTimeMillis());
    }
}

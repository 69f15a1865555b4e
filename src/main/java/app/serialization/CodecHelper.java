/*
 * Gathers unrelated helpers in one class with no instance fields, whose static instances serve as
 * shared implementations of its interfaces. The key code turns a primitive set into keyset-info
 * entries, parses AES-EAX parameters from a key template, and serializes XChaCha20-Poly1305
 * parameters into a template with an output prefix. The media code formats AVC and HEVC codec
 * strings, looks up a FLAC extractor constructor by reflection, and supplies a fixed pair of
 * extractors. Smaller helpers clamp a long to int, close a reader without losing a pending
 * exception, and scale parsed numbers.
 */
package app.serialization;

import android.net.Uri;

import com.google.android.gms.internal.ads.ac2;
import com.google.android.gms.internal.ads.aj2;
import com.google.android.gms.internal.ads.bd;
import com.google.android.gms.internal.ads.bh2;
import com.google.android.gms.internal.ads.cc2;
import com.google.android.gms.internal.ads.d72;
import com.google.android.gms.internal.ads.ec2;
import com.google.android.gms.internal.ads.f72;
import com.google.android.gms.internal.ads.h72;
import com.google.android.gms.internal.ads.hg2;
import com.google.android.gms.internal.ads.hh2;
import com.google.android.gms.internal.ads.ig2;
import com.google.android.gms.internal.ads.jf2;
import com.google.android.gms.internal.ads.ke2;
import com.google.android.gms.internal.ads.le2;
import com.google.android.gms.internal.ads.m0_2;
import com.google.android.gms.internal.ads.me2;
import com.google.android.gms.internal.ads.n82;
import com.google.android.gms.internal.ads.oa2;
import com.google.android.gms.internal.ads.oc2;
import com.google.android.gms.internal.ads.pa2;
import com.google.android.gms.internal.ads.q82;
import com.google.android.gms.internal.ads.qa2;
import com.google.android.gms.internal.ads.sp0;
import com.google.android.gms.internal.ads.t0_2;
import com.google.android.gms.internal.ads.t62;
import com.google.android.gms.internal.ads.v4_2;
import com.google.android.gms.internal.ads.w0;
import com.google.android.gms.internal.ads.wp0;
import com.google.android.gms.internal.ads.x0_2;
import com.google.android.gms.internal.ads.y5_2;
import com.google.android.gms.internal.ads.y90;
import com.google.android.gms.internal.ads.zj2;
import com.google.android.gms.internal.measurement.ka;
import com.quadatia.android.to_dolist.R;

import coroutines.EmptyJobState;

import exceptions.Exceptions;

import factory.Factory;
import factory.FactoryProduct;

import flags.FlagDefinitions;
import flags.FlagValueSupplier;

import java.io.BufferedReader;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import json.TokenReader;
import json.TokenReaderException;

import parsing.JsonValues;
import parsing.ScaledParser;

public final class CodecHelper implements Factory, m0_2, x0_2, wp0, ac2, ec2, FlagValueSupplier, ScaledParser {
    /**
     * None of the instance methods read instance state, so these separate instances behave alike
     * and differ only in identity.
     */
    public static final CodecHelper AES_EAX_SERIALIZER = new CodecHelper();
    public static final CodecHelper XCHACHA_SERIALIZER = new CodecHelper();
    public static final CodecHelper FLAC_PROVIDER = new CodecHelper();
    public static final byte[] START_CODE = {0, 0, 0, 1};
    /**
     * buildHevcCodecString indexes this array directly with profileSpace, so only 0 to 3 are
     * accepted; other values throw ArrayIndexOutOfBoundsException.
     */
    public static final String[] PROFILE_SPACE_NAMES = {"", "A", "B", "C"};

    public static final CodecHelper DECODER_FACTORY = new CodecHelper();
    public static final CodecHelper EXTRACTOR_FACTORY = new CodecHelper();
    public static final CodecHelper CONTEXT_PROVIDER = new CodecHelper();

    static {
        new androidx.savedstate.a_2(0);
    }

    public static final bd COMPLETING_ALREADY = new bd(4, "COMPLETING_ALREADY");
    public static final bd COMPLETING_WAITING_CHILDREN = new bd(4, "COMPLETING_WAITING_CHILDREN");
    public static final bd COMPLETING_RETRY = new bd(4, "COMPLETING_RETRY");
    public static final bd TOO_LATE_TO_CANCEL = new bd(4, "TOO_LATE_TO_CANCEL");
    public static final bd SEALED = new bd(4, "SEALED");
    public static final EmptyJobState FALSE_FLAG = new EmptyJobState(false);
    public static final EmptyJobState TRUE_FLAG = new EmptyJobState(true);

    public static final int[] RECYCLER_VIEW_ATTRS = {
        android.R.attr.orientation,
        android.R.attr.clipToPadding,
        android.R.attr.descendantFocusability,
        R.attr.fastScrollEnabled,
        R.attr.fastScrollHorizontalThumbDrawable,
        R.attr.fastScrollHorizontalTrackDrawable,
        R.attr.fastScrollVerticalThumbDrawable,
        R.attr.fastScrollVerticalTrackDrawable,
        R.attr.layoutManager,
        R.attr.reverseLayout,
        R.attr.spanCount,
        R.attr.stackFromEnd
    };

    public static final CodecHelper NO_OP_LISTENER = new CodecHelper();
    public static final CodecHelper DEFAULT_HOLDER = new CodecHelper();

    /**
     * Adds one builder entry per key across all groups of the primitive set's map, then records
     * the primary key's id if there is one, and builds. Each builder step first checks that the
     * builder's list still exists.
     */
    public static me2 buildKeyset(h72 primitiveSet) {
        ke2 builder = new ke2();

        if ((ArrayList) builder.q == null) throw new IllegalStateException("setAnnotations cannot be called after build()");
        builder.r = primitiveSet.d;

        for (Object group : primitiveSet.a.values()) {
            for (f72 key : (List<f72>) group) {
                t62 flag;
                int status = key.h;
                // Statuses 3, 4 and 5 map to t62.b, t62.c and t62.d. For example, status 4 gives 4
                // - 2 = 2 and picks t62.c. Any other status throws.
                switch (status - 2) {
                    case 1: flag = t62.b; break;
                    case 2: flag = t62.c; break;
                    case 3: flag = t62.d; break;
                    default: throw new IllegalStateException("Unknown key status");
                }

                // Drop the common type URL prefix
                String url = key.f;
                if (url.startsWith("type.googleapis.com/google.crypto.")) {
                    // The prefix is 34 characters long, so
                    // type.googleapis.com/google.crypto.tink.AesEaxKey becomes tink.AesEaxKey.
                    // URLs without the prefix are kept whole.
                    url = url.substring(34);
                }

                String name = key.d.name();
                ArrayList<le2> list = (ArrayList) builder.q;
                if (list == null) throw new IllegalStateException("addEntry cannot be called after build()");
                list.add(new le2(flag, key.e, url, name));
            }
        }

        f72 primary = primitiveSet.c;
        if (primary != null) {
            if ((ArrayList) builder.q == null) throw new IllegalStateException("setPrimaryKeyId cannot be called after build()");
            builder.s = primary.e;
        }

        try {
            return builder.a();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Object get() {
        List list = FlagDefinitions.ALL;
        // The cast narrows the value from ka.r.a().U() to int, and it is returned boxed.
        return (int) ka.r.a().U();
    }

    /**
     * With no pending exception, a close failure propagates. Otherwise the close failure is passed
     * with th to Exceptions.addSuppressed instead of replacing it. th itself is not rethrown, so
     * the caller keeps responsibility for it.
     */
    public static final void closeReader(BufferedReader bufferedReader, Throwable th) throws IOException {
        if (th == null) {
            bufferedReader.close();
            return;
        }
        try {
            bufferedReader.close();
        } catch (Throwable th2) {
            Exceptions.addSuppressed(th, th2);
        }
    }

    // Returns the level whose zero-based position equals index, else the first level
    public static int indexOfLevel(int index) {
        int[] levels = {1, 2, 3, 4, 5, 6};
        for (int level : levels) {
            if (level - 1 == index) return level;
        }
        // Only indexes 0 to 5 match, giving levels 1 to 6 (index 2 gives 3). Negative or larger
        // indexes, such as 9, fall back to 1, the same result as index 0.
        return 1;
    }

    public static String buildAvcCodecString(int profile, int compatibility, int level) {
        // Each field becomes two uppercase hex digits, so profile 100, compatibility 0 and level
        // 40 give avc1.640028.
        return String.format("avc1.%02X%02X%02X", profile, compatibility, level);
    }

    public static String buildHevcCodecString(int profileSpace, boolean someBoolean, int profile, int compat, int[] constraints, int level) {
        char tier = someBoolean ? 'H' : 'L';

        String codecString = String.format(Locale.US, "hvc1.%s%d.%X.%c%d", 
            PROFILE_SPACE_NAMES[profileSpace], profile, compat, tier, level);

        StringBuilder builder = new StringBuilder(codecString);
        // Trailing zero constraint bytes are left out
        int count = 6;
        while (count > 0 && constraints[count - 1] == 0) {
            count--;
        }

        for (int i = 0; i < count; i++) {
            builder.append(String.format(".%02X", constraints[i]));
        }

        return builder.toString();
    }

    public static int toIntClamped(long value) {
        // Out-of-range values saturate instead of wrapping. For example, 3000000000L gives
        // Integer.MAX_VALUE, where a plain cast would give -1294967296.
        if (value > 2147483647L) return Integer.MAX_VALUE;
        if (value < -2147483648L) return Integer.MIN_VALUE;
        return (int) value;
    }

    @Override
    public Object create() {
        return new FactoryProduct();
    }

    @Override
    public Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // The FLAC classes are looked up by name, so if they are absent the caller gets a
        // ClassNotFoundException.
        Class<?> decoderClass = Class.forName("androidx.media3.decoder.flac.FlacLibrary");
        Method isAvailable = decoderClass.getMethod("isAvailable");
        // isAvailable is static, hence the null receiver. Any result other than Boolean.TRUE,
        // including null, makes the method return null.
        Object result = isAvailable.invoke(null);

        if (Boolean.TRUE.equals(result)) {
            Class<? extends t0_2> extractorClass = Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(t0_2.class);
            return extractorClass.getConstructor(int.class);
        }
        return null;
    }

    @Override
    public t0_2[] c(Uri uri, Map headers) {
        int androidKind = w0.a;
        int thresholdBytes = y90.M;
        // The uri and headers are ignored. Each call returns a new array holding fresh y5_2 and
        // v4_2 instances.
        return new t0_2[]{new y5_2(), new v4_2()};
    }

    @Override
    public void e_4(Object obj) {
        ((sp0) obj).g();
    }

    @Override
    public Object parse(TokenReader feedbackController, float baseSpeed) throws TokenReaderException {
        // Multiplies the parsed number by baseSpeed, so a token of 1.5 with baseSpeed 2 yields
        // 3.0.
        return baseSpeed * JsonValues.readNumber(feedbackController);
    }

    @Override
    public d72 i(oc2 key) throws GeneralSecurityException {
        cc2 serializer = q82.a_5;
        ig2 template = key.b;
        if (!template.D().equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesEaxProtoSerialization.parseParameters: "
                    .concat(String.valueOf(template.D())));
        }
        jf2 format;
        try {
            // Lets the checked parse exception be caught
            if (false) {
                throw (zj2) null;
            }
            format = jf2.A(template.C(), aj2.c);
        } catch (zj2 e) {
            throw new GeneralSecurityException("Parsing AesEaxParameters failed: ", e);
        }
        // The builder is filled from format.x(), format.B().x() and the template's B() value
        // converted by q82.a, and d() then produces the result.
        n82 builder = new n82();
        builder.b(format.x());
        builder.a(format.B().x());
        builder.c();
        builder.d = q82.a(template.B());
        return builder.d();
    }

    @Override
    public oc2 j(d72 params) throws GeneralSecurityException {
        // Only pa2 instances are accepted; anything else throws ClassCastException here. The
        // template gets the XChaCha20-Poly1305 key URL, a value from hh2.z().a(), and an output
        // prefix chosen from the variant.
        pa2 parameters = (pa2) params;
        cc2 serializer = qa2.a_5;
        hg2 template = ig2.x();
        template.i("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        template.j(hh2.z().a());
        oa2 variant = parameters.a;
        bh2 prefix;
        // Variants oa2.b, oa2.c and oa2.d map to TINK, CRUNCHY and RAW. Any other variant throws
        // GeneralSecurityException naming variant.a.
        if (oa2.b.equals(variant)) {
            prefix = bh2.TINK;
        } else if (oa2.c.equals(variant)) {
            prefix = bh2.CRUNCHY;
        } else {
            if (!oa2.d.equals(variant)) {
                throw new GeneralSecurityException("Unable to serialize variant: ".concat(variant.a));
            }
            prefix = bh2.RAW;
        }
        template.h(prefix);
        return oc2.a((ig2) template.e());
    }
}

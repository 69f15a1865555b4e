/*
 * Checks CodecHelper from two sides: its static helpers (codec strings, int clamping, closing
 * readers, building keysets) and the shared AES_EAX_SERIALIZER instance. On that instance, i turns
 * an oc2 built for the AesEaxKey type URL into an n82.a_2, j turns a pa2 back into an ig2, and
 * parse scales a number read from a TokenReader. Its remaining methods are each called once. Every
 * test builds its own input, and none changes the shared instance, so the tests can run in any
 * order.
 */
package app.serialization;

import static org.junit.Assert.*;

import com.google.android.gms.internal.ads.*;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import json.TokenReader;
import json.TokenReaderException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CodecHelperTest {
    private final CodecHelper helper = CodecHelper.AES_EAX_SERIALIZER;

    @Test
    public void codecStringsAndClamping() {
        // Each AVC argument is expected as two uppercase hex digits: 100 gives 64, 0 gives 00 and
        // 31 gives 1F.
        assertEquals("avc1.64001F", CodecHelper.buildAvcCodecString(100, 0, 31));
        // The two expected HEVC strings show how the string is built. A nonzero first argument
        // puts a letter before the profile (1 gives A). The flag picks H over L before the level.
        // The six constraint bytes are written in hex with trailing zero bytes dropped, so 0x90
        // followed by five zeros gives just 90, while 0xB0,0,0,0,1,0 keeps every byte up to the
        // 01.
        assertEquals("hvc1.1.6.L93.90", CodecHelper.buildHevcCodecString(0, false, 1, 6, new int[]{0x90, 0, 0, 0, 0, 0}, 93));
        assertEquals("hvc1.A2.4.H120.B0.00.00.00.01", CodecHelper.buildHevcCodecString(1, true, 2, 4, new int[]{0xB0, 0, 0, 0, 1, 0}, 120));
        // 3000000000 is above Integer.MAX_VALUE (2147483647), so it clamps to the top. Its
        // negative clamps to the bottom, and an in-range value passes through unchanged.
        assertEquals(Integer.MAX_VALUE, CodecHelper.toIntClamped(3000000000L));
        assertEquals(Integer.MIN_VALUE, CodecHelper.toIntClamped(-3000000000L));
        assertEquals(-5, CodecHelper.toIntClamped(-5));
    }

    @Test
    public void closeReaderKeepsFirstError() throws IOException {
        IOException closeError = new IOException("close");
        // This reader always throws from close, so both branches of closeReader can be seen.
        BufferedReader reader = new BufferedReader(new StringReader("")) {
            @Override
            public void close() throws IOException {
                throw closeError;
            }
        };
        Throwable first = new IllegalStateException("first");
        // When a throwable is already pending, the close failure is attached to it as suppressed
        // rather than thrown.
        CodecHelper.closeReader(reader, first);
        assertSame(closeError, first.getSuppressed()[0]);
        try {
            // With no pending throwable, the close failure itself must be the exception thrown.
            CodecHelper.closeReader(reader, null);
            fail();
        } catch (IOException e) {
            assertSame(closeError, e);
        }
    }

    @Test
    public void buildKeysetCopiesEntries() {
        f72 primary = new f72(3, "type.googleapis.com/google.crypto.tink.AesEaxKey", bh2.TINK, 11);
        Map<Object, java.util.List<f72>> entries = new HashMap<>();
        // The three entries cover the TINK, RAW and CRUNCHY variants, and one of them has a type
        // URL without the usual prefix.
        entries.put("p", Arrays.asList(primary, new f72(4, "custom/Key", bh2.RAW, 12), new f72(5, "x", bh2.CRUNCHY, 13)));
        Map<String, String> notes = Collections.singletonMap("k", "v");
        me2 info = CodecHelper.buildKeyset(new h72(notes, entries, primary));
        assertSame(notes, info.a);
        assertEquals(Integer.valueOf(11), info.c);
        assertSame(t62.b, info.b.get(0).a);
        // The type URL is expected with its type.googleapis.com/google.crypto. prefix removed. The
        // second entry's URL lacks that prefix and is kept as it is.
        assertEquals("tink.AesEaxKey", info.b.get(0).c);
        assertEquals("TINK", info.b.get(0).d);
        assertSame(t62.c, info.b.get(1).a);
        assertEquals("custom/Key", info.b.get(1).c);
        assertSame(t62.d, info.b.get(2).a);
        // With a fourth entry added and a null primary passed, buildKeyset must throw
        // IllegalStateException.
        entries.put("q", Collections.singletonList(new f72(2, "x", bh2.RAW, 14)));
        try {
            CodecHelper.buildKeyset(new h72(notes, entries, null));
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void parsesAndSerializesKeyParameters() throws GeneralSecurityException {
        // params {iv_size 16}, key_size 32
        ig2 eax = (ig2) ig2.x().i("type.googleapis.com/google.crypto.tink.AesEaxKey").j(new byte[]{0x0A, 2, 0x08, 16, 0x10, 32}).h(bh2.RAW).e();
        n82.a_2 p = (n82.a_2) helper.i(new oc2(eax));
        assertEquals(32, p.a);
        assertEquals(16, p.b);
        assertEquals(16, p.c);
        // A RAW prefix is expected to map to oa2.d; the j calls below check the opposite
        // direction.
        assertSame(oa2.d, p.d);
        try {
            // Value bytes that cannot be parsed make i throw GeneralSecurityException, with the
            // zj2 parse error as its cause.
            helper.i(new oc2((ig2) ig2.x().i("type.googleapis.com/google.crypto.tink.AesEaxKey").j(new byte[]{0x0A, 5}).h(bh2.RAW).e()));
            fail();
        } catch (GeneralSecurityException e) {
            assertTrue(e.getCause() instanceof zj2);
        }
        try {
            // A type URL other than AesEaxKey is refused with IllegalArgumentException, not
            // GeneralSecurityException.
            helper.i(new oc2((ig2) ig2.x().i("type.googleapis.com/google.crypto.tink.HmacKey").e()));
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // Serializing oa2.c is expected to give the CRUNCHY prefix and the XChaCha20Poly1305Key
        // type URL, while oa2.d gives RAW.
        ig2 t = helper.j(new pa2(oa2.c)).b;
        assertEquals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key", t.D());
        assertSame(bh2.CRUNCHY, t.B());
        assertSame(bh2.RAW, helper.j(new pa2(oa2.d)).b.B());
        try {
            // A variant outside the known ones fails with a message that names it.
            helper.j(new pa2(new oa2("OTHER")));
            fail();
        } catch (GeneralSecurityException e) {
            assertEquals("Unable to serialize variant: OTHER", e.getMessage());
        }
    }

    @Test
    public void scaledParseAndOtherRoles() throws Exception {
        // The number is read past the leading space, up to the comma, and multiplied by the second
        // argument: 2.5 × 2 = 5.0.
        assertEquals(5.0f, (Float) helper.parse(new TokenReader(new StringReader(" 2.5,")), 2f), 0f);
        try {
            // A quoted string is not a number, so the reader must reject it.
            helper.parse(new TokenReader(new StringReader("\"2.5\"")), 2f);
            fail();
        } catch (TokenReaderException expected) {
        }
        // c must return a two-element array built afresh on each call, because a second call's
        // first element is a different object.
        t0_2[] first = helper.c(null, null);
        assertEquals(2, first.length);
        assertNotSame(first[0], helper.c(null, null)[0]);
        boolean[] called = {false};
        // e_4 must run the given sp0 callback before it returns, since the flag is checked
        // straight afterwards.
        helper.e_4((sp0) () -> called[0] = true);
        assertTrue(called[0]);
        assertTrue(helper.create() instanceof factory.FactoryProduct);
    }
}

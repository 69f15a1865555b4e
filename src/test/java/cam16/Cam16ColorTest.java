/*
 * Checks Cam16Color conversion from ARGB against fixed expected figures. It also checks that
 * colours round-trip exactly back to ARGB under ViewingConditions.DEFAULT, both through fromInt
 * and through fromJch given the same lightness, chroma and hue.
 */
package cam16;

import static org.junit.Assert.*;

import org.junit.Test;

public class Cam16ColorTest {
    @Test
    public void publishedValues() {
        Cam16Color white = Cam16Color.fromInt(0xFFFFFFFF);
        assertEquals(100f, white.lightness, 0.01f);
        Cam16Color red = Cam16Color.fromInt(0xFFFF0000);
        assertEquals(46.445f, red.lightness, 0.01f);
        assertEquals(113.358f, red.chroma, 0.01f);
        assertEquals(27.408f, red.hue, 0.01f);
        assertEquals(59.585f, red.ucsLightness, 0.01f);
        // Black must give a lightness of exactly 0, with no tolerance.
        assertEquals(0f, Cam16Color.fromInt(0xFF000000).lightness, 0f);
    }

    @Test
    public void roundTrips() {
        for (int argb : new int[]{0xFFFFFFFF, 0xFF000000, 0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFF336699, 0xFFC0FFEE}) {
            // The hex string names the failing colour in the assertion message.
            assertEquals(Integer.toHexString(argb), argb, Cam16Color.fromInt(argb).toArgb(ViewingConditions.DEFAULT));
        }
        Cam16Color red = Cam16Color.fromInt(0xFFFF0000);
        Cam16Color jch = Cam16Color.fromJch(red.lightness, red.chroma, red.hue);
        assertEquals(red.redGreenAxis, jch.redGreenAxis, 0.01f);
        assertEquals(0xFFFF0000, jch.toArgb(ViewingConditions.DEFAULT));
    }
}

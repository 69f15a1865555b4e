/*
 * Converts colors between ARGB ints and a CAM16 appearance model, and holds the result as six
 * floats. fromInt runs a color forward: linearized sRGB goes to XYZ, then to CAM16 RGB, through
 * per-channel scaling and a nonlinear response, and into opponent axes a and b, from which hue,
 * lightness and chroma follow. fromJch builds the same fields directly from lightness, chroma and
 * hue in degrees. toArgb runs the forward steps in reverse and reads only hue, chroma and
 * lightness.
 */
package cam16;

import android.graphics.Color;

import androidx.core.content.res.CamUtils;
import androidx.core.graphics.ColorUtils;

/**
 * Immutable. hue is in degrees, since fromInt stores the wrapped angle and toArgb converts it back
 * to radians, and every formula that uses lightness divides it by 100.
 */
public final class Cam16Color {
    public final float hue;
    public final float chroma;
    public final float lightness;
    public final float ucsLightness;
    public final float redGreenAxis;
    public final float blueYellowAxis;

    // Converts an ARGB color to CAM16 under the default viewing conditions.
    public static Cam16Color fromInt(int argb) {
        // fromInt and fromJch always use ViewingConditions.DEFAULT, while toArgb takes the conditions as a parameter.
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        // Each channel (0–255) goes through CamUtils.linearized. The rows of CamUtils.SRGB_TO_XYZ then combine the three
        // results into x, y and z.
        float linearR = CamUtils.linearized(Color.red(argb));
        float linearG = CamUtils.linearized(Color.green(argb));
        float linearB = CamUtils.linearized(Color.blue(argb));
        float[][] srgbToXyz = CamUtils.SRGB_TO_XYZ;
        float[] xRow = srgbToXyz[0];
        float x = xRow[2] * linearB + (xRow[1] * linearG + xRow[0] * linearR);
        float[] yRow = srgbToXyz[1];
        float y = yRow[2] * linearB + (yRow[1] * linearG + yRow[0] * linearR);
        float[] zRow = srgbToXyz[2];
        float z = linearB * zRow[2] + (linearG * zRow[1] + linearR * zRow[0]);
        float[][] xyzToCam16Rgb = CamUtils.XYZ_TO_CAM16RGB;
        float[] rRow = xyzToCam16Rgb[0];
        float rT = rRow[2] * z + (rRow[1] * y + rRow[0] * x);
        float[] gRow = xyzToCam16Rgb[1];
        float gT = gRow[2] * z + (gRow[1] * y + gRow[0] * x);
        float[] bRow = xyzToCam16Rgb[2];
        float bT = z * bRow[2] + (y * bRow[1] + x * bRow[0]);
        float[] whitePoint = viewingConditions.g;
        float rD = whitePoint[0] * rT;
        float gD = whitePoint[1] * gT;
        float bD = whitePoint[2] * bT;
        float fl = viewingConditions.h;
        // The power works on the magnitude, and Math.signum restores the sign below, so a negative
        // channel gives a negative response instead of the NaN a fractional power of a negative
        // base would give.
        float rAF = (float) Math.pow(Math.abs(rD) * fl / 100.0, 0.42);
        float gAF = (float) Math.pow(Math.abs(gD) * fl / 100.0, 0.42);
        float bAF = (float) Math.pow(Math.abs(bD) * fl / 100.0, 0.42);
        // Maps each magnitude x to 400 x / (x + 27.13), which stays below 400 in size: x = 27.13
        // gives 400 * 27.13 / 54.26 = 200.
        float rA = Math.signum(rD) * 400.0f * rAF / (rAF + 27.13f);
        float gA = Math.signum(gD) * 400.0f * gAF / (gAF + 27.13f);
        float bA = Math.signum(bD) * 400.0f * bAF / (bAF + 27.13f);
        double bADouble = bA;
        float a = (float) (gA * -12.0 + rA * 11.0 + bADouble) / 11.0f;
        float b = (float) (rA + gA - bADouble * 2.0) / 9.0f;
        float gA20 = gA * 20.0f;
        float u = (21.0f * bA + (rA * 20.0f + gA20)) / 20.0f;
        float p2 = (rA * 40.0f + gA20 + bA) / 20.0f;
        // Hue in degrees, where a negative angle such as -90 is wrapped to 270.
        float atan2 = (float) Math.atan2(b, a) * 180.0f / 3.1415927f;
        if (atan2 < 0.0f) {
            atan2 += 360.0f;
        } else if (atan2 >= 360.0f) {
            atan2 -= 360.0f;
        }
        float hue = (3.1415927f * atan2) / 180.0f;
        float ak = p2 * viewingConditions.b;
        float aw = viewingConditions.a;
        float zExponent = viewingConditions.j;
        float surround = viewingConditions.d;
        // Lightness is 100 times (ak / aw) raised to zExponent * surround, and toArgb inverts this
        // with the exponent 1 / d / j.
        float lightness = (float) Math.pow(ak / aw, zExponent * surround) * 100.0f;
        Math.sqrt(lightness / 100.0f);
        float awPlus4 = aw + 4.0f;
        // The first factor is (cos(h + 2) + 3.8) / 4 with h in radians, and angles below 20.14
        // degrees are shifted by 360 first, so 10 becomes 370. It is then scaled by sqrt(a^2 +
        // b^2) and divided by u + 0.305.
        float t = (float) (Math.cos((atan2 < 20.14 ? 360.0f + atan2 : atan2) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25f * 3846.1538f * viewingConditions.e * viewingConditions.c * (float) Math.sqrt(b * b + a * a) / (u + 0.305f);
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, viewingConditions.f), 0.73) * (float) Math.pow(t, 0.9);
        float chroma = alpha * (float) Math.sqrt(lightness / 100.0);
        float colorfulness = viewingConditions.i * chroma;
        Math.sqrt(alpha * surround / awPlus4);
        // Compresses colorfulness as ln(1 + 0.0228 M) / 0.0228, because 43.85965 is 1 / 0.0228. M
        // = 0 gives 0, so a colorless input gets both axes at 0.
        float cbrt = (float) Math.log(colorfulness * 0.0228f + 1.0f) * 43.85965f;
        // ucsLightness is 1.7 J / (1 + 0.007 J), so J = 50 gives 85 / 1.35, about 62.96. The two
        // axes place the compressed colorfulness along cos and sin of the hue.
        return new Cam16Color(atan2, chroma, lightness, 1.7f * lightness / (0.007f * lightness + 1.0f), cbrt * ((float) Math.cos((double) hue)), cbrt * ((float) Math.sin((double) hue)));
    }

    /**
     * Builds a color from lightness, chroma and hue in degrees with no ARGB step, and stores the
     * hue unchanged, even outside 0 to 360. Colorfulness is chroma times viewingConditions.i, as
     * in fromInt, and the axes use the same formulas.
     */
    public static Cam16Color fromJch(float lightness, float chroma, float hue) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        float surround = viewingConditions.d;
        double lightness2 = lightness / 100.0;
        Math.sqrt(lightness2);
        float awPlus4 = viewingConditions.a + 4.0f;
        float flRootC = viewingConditions.i * chroma;
        Math.sqrt(chroma / (float) Math.sqrt(lightness2) * viewingConditions.d / awPlus4);
        float cbrt = (float) Math.log(flRootC * 0.0228 + 1.0) * 43.85965f;
        double hue2 = 3.1415927f * hue / 180.0f;
        return new Cam16Color(hue, chroma, lightness, 1.7f * lightness / (0.007f * lightness + 1.0f), cbrt * ((float) Math.cos(hue2)), cbrt * ((float) Math.sin(hue2)));
    }

    // Converts this color back to ARGB under the given viewing conditions.
    public final int toArgb(ViewingConditions viewingConditions) {
        float p1;
        // A zero chroma or lightness leaves p1 at 0 and skips dividing by sqrt(lightness / 100),
        // which would be zero.
        if (this.chroma != 0.0 && this.lightness != 0.0) {
            p1 = this.chroma / (float) Math.sqrt(this.lightness / 100.0);
        } else {
            p1 = 0.0f;
        }
        float t = (float) Math.pow(p1 / Math.pow(1.64 - Math.pow(0.29, viewingConditions.f), 0.73), 1.1111111111111112);
        double hue = this.hue * 3.1415927f / 180.0f;
        float eHue = (float) (Math.cos(2.0 + hue) + 3.8) * 0.25f;
        float ac = viewingConditions.a * (float) Math.pow(this.lightness / 100.0, 1.0 / viewingConditions.d / viewingConditions.j);
        float p1Alt = eHue * 3846.1538f * viewingConditions.e * viewingConditions.c;
        float p2 = ac / viewingConditions.b;
        float sinH = (float) Math.sin(hue);
        float cosH = (float) Math.cos(hue);
        float gamma = (0.305f + p2) * 23.0f * t / (t * 108.0f * sinH + (11.0f * t * cosH + p1Alt * 23.0f));
        float a = cosH * gamma;
        float b = gamma * sinH;
        float p2Scaled = p2 * 460.0f;
        float rA = (288.0f * b + (451.0f * a + p2Scaled)) / 1403.0f;
        float gA = (p2Scaled - 891.0f * a - 261.0f * b) / 1403.0f;
        float bA = (p2Scaled - a * 220.0f - b * 6300.0f) / 1403.0f;
        // Inverts 400 x / (x + 27.13), so a response of 200 gives 200 * 27.13 / 200 = 27.13. A
        // magnitude above 400 makes the denominator negative, and the max clamps the base to 0.
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float flFactor = 100.0f / viewingConditions.h;
        // Raising to 2.380952…, which is 1 / 0.42, and scaling by 100 / viewingConditions.h undo
        // the forward power step, and the response's sign is carried back onto the channel.
        float x = Math.signum(rA) * flFactor * (float) Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float y = Math.signum(gA) * flFactor * (float) Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float z = Math.signum(bA) * flFactor * (float) Math.pow(bCBase, 2.380952380952381);
        float[] whitePoint = viewingConditions.g;
        float rF = x / whitePoint[0];
        float gF = y / whitePoint[1];
        float bF = z / whitePoint[2];
        float[][] cam16RgbToXyz = CamUtils.CAM16RGB_TO_XYZ;
        float[] xRow = cam16RgbToXyz[0];
        float[] yRow = cam16RgbToXyz[1];
        float[] zRow = cam16RgbToXyz[2];
        // The rows of CamUtils.CAM16RGB_TO_XYZ recombine the channels into three values, which ColorUtils.XYZToColor turns into
        // the int result.
        return ColorUtils.XYZToColor(xRow[2] * bF + (xRow[1] * gF + xRow[0] * rF), yRow[2] * bF + (yRow[1] * gF + yRow[0] * rF), bF * zRow[2] + (gF * zRow[1] + rF * zRow[0]));
    }

    public Cam16Color(float hue, float chroma, float lightness, float ucsLightness, float redGreenAxis, float blueYellowAxis) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.ucsLightness = ucsLightness;
        this.redGreenAxis = redGreenAxis;
        this.blueYellowAxis = blueYellowAxis;
    }

}

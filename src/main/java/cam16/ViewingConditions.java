/*
 * Precomputes the CAM16 parameters that stay fixed for one viewing environment so colour
 * conversions can reuse them. make derives them from the white point's XYZ, the adapting
 * luminance, the background L*, a surround from 0 (dark) to 2 (average) and whether discounting
 * applies.
 */
package cam16;

import androidx.core.content.res.CamUtils;

/**
 * CAM16 viewing conditions: the values that depend only on the white point, the adapting
 * luminance, the background and the surround.
 */
public final class ViewingConditions {
    // sRGB viewing: D65 white, 200/pi lux times the relative luminance of L* 50, L* 50 background,
    // average surround, no discounting.
    public static final ViewingConditions DEFAULT = make(new float[]{95.047f, 100.0f, 108.883f},
            (float) (200.0f / Math.PI * yFromLStar(50.0f) / 100.0f), 50.0f, 2.0f, false);

    public final float a;     // achromatic response of the white
    public final float b;     // nbb
    public final float c;     // ncb
    public final float d;     // c, the exponential non-linearity
    public final float e;     // nc, chromatic induction
    public final float f;     // n, background relative luminance
    public final float[] g;   // rgbD, the adaptation factors
    public final float h;     // fl, luminance adaptation
    public final float i;     // fl to the 0.25
    public final float j;     // z, base exponential non-linearity

    public ViewingConditions(float aw, float nbb, float ncb, float c, float nc, float n, float[] rgbD, float fl, float flRoot, float z) {
        this.a = aw;
        this.b = nbb;
        this.c = ncb;
        this.d = c;
        this.e = nc;
        this.f = n;
        this.g = rgbD;
        this.h = fl;
        this.i = flRoot;
        this.j = z;
    }

    /**
     * Inverse of CIELAB lightness: cube law above L* 8, linear below. L* 50 gives about 18.42 and
     * L* 100 gives 100.
     */
    static float yFromLStar(float lStar) {
        return lStar > 8.0f ? (float) Math.pow((lStar + 16.0) / 116.0, 3.0) * 100.0f : lStar / (24389.0f / 27.0f) * 100.0f;
    }

    static ViewingConditions make(float[] white, float adaptingLuminance, float backgroundLStar, float surround, boolean discounting) {
        float[][] m = CamUtils.XYZ_TO_CAM16RGB;
        // Converts the white point into CAM16 RGB with the rows of the XYZ matrix.
        float rW = white[0] * m[0][0] + white[1] * m[0][1] + white[2] * m[0][2];
        float gW = white[0] * m[1][0] + white[1] * m[1][1] + white[2] * m[1][2];
        float bW = white[0] * m[2][0] + white[1] * m[2][1] + white[2] * m[2][2];
        // Surround 0, 1 and 2 give F 0.8, 0.9 and 1.0.
        float f = 0.8f + surround / 10.0f;
        // Interpolates the non-linearity c from F: F 1.0 gives 0.69 and F 0.8 gives 0.525.
        float c = f >= 0.9 ? 0.59f + 0.1f * ((f - 0.9f) * 10.0f) : 0.525f + 0.065f * ((f - 0.8f) * 10.0f);
        // Degree of adaptation D; discounting forces full adaptation.
        float d = discounting ? 1.0f : f * (1.0f - (1.0f / 3.6f) * (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f));
        // Clamps D to the range 0 to 1.
        d = d > 1.0f ? 1.0f : d < 0.0f ? 0.0f : d;
        // With D 1 each factor scales the white's channel to exactly 100; with D 0 every factor is
        // 1, so no adaptation is applied.
        float[] rgbD = {100.0f / rW * d + 1.0f - d, 100.0f / gW * d + 1.0f - d, 100.0f / bW * d + 1.0f - d};
        // Luminance adaptation FL from k = 1/(5·La + 1).
        float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        float k4 = k * k * k * k;
        float k4F = 1.0f - k4;
        float fl = k4 * adaptingLuminance + 0.1f * k4F * k4F * (float) Math.cbrt(5.0 * adaptingLuminance);
        // For DEFAULT, n is about 18.42/100 = 0.184, which gives z about 1.909 and nbb about
        // 0.725/0.713 = 1.017.
        float n = yFromLStar(backgroundLStar) / white[1];
        float z = 1.48f + (float) Math.sqrt(n);
        float nbb = 0.725f / (float) Math.pow(n, 0.2);
        float[] rgbA = new float[3];
        float[] w = {rW, gW, bW};
        for (int i = 0; i < 3; i++) {
            // Post-adaptation compression: 400·x/(x + 27.13), where x = (FL·D·w/100)^0.42.
            float af = (float) Math.pow(fl * rgbD[i] * w[i] / 100.0f, 0.42);
            rgbA[i] = 400.0f * af / (af + 27.13f);
        }
        // Weights the adapted red, green and blue 2 : 1 : 0.05 and scales the sum by nbb.
        float aw = (2.0f * rgbA[0] + rgbA[1] + 0.05f * rgbA[2]) * nbb;
        // CAM16 sets ncb equal to nbb, so the same value fills both fields.
        return new ViewingConditions(aw, nbb, nbb, c, f, n, rgbD, fl, (float) Math.pow(fl, 0.25), z);
    }
}

// Stands in for androidx.core.graphics.ColorUtils (XYZToColor); working replacement.
package androidx.core.graphics;

import android.graphics.Color;

public final class ColorUtils {
    // XYZ (0..100, D65) to an opaque sRGB colour, each channel rounded and clamped to 0..255.
    public static int XYZToColor(double x, double y, double z) {
        double[] rgb = {(3.2406 * x - 1.5372 * y - 0.4986 * z) / 100, (-0.9689 * x + 1.8758 * y + 0.0415 * z) / 100, (0.0557 * x - 0.204 * y + 1.057 * z) / 100};
        int[] c = new int[3];
        for (int i = 0; i < 3; i++) {
            double v = rgb[i] > 0.0031308 ? 1.055 * Math.pow(rgb[i], 1 / 2.4) - 0.055 : 12.92 * rgb[i];
            c[i] = (int) Math.max(0, Math.min(255, Math.round(v * 255)));
        }
        return Color.rgb(c[0], c[1], c[2]);
    }
}

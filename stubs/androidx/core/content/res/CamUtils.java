// Stands in for androidx.core.content.res.CamUtils (sRGB linearisation and the CAM16 matrices); working replacement.
package androidx.core.content.res;

public final class CamUtils {
    // sRGB to XYZ (D65)
    public static final float[][] SRGB_TO_XYZ = {{0.41233894f, 0.35762063f, 0.18051042f}, {0.2126f, 0.7152f, 0.0722f}, {0.01932141f, 0.11916382f, 0.9503448f}};
    // XYZ to CAM16 RGB
    public static final float[][] XYZ_TO_CAM16RGB = {{0.401288f, 0.650173f, -0.051461f}, {-0.250268f, 1.204414f, 0.045854f}, {-0.002079f, 0.048952f, 0.953127f}};
    // CAM16 RGB to XYZ
    public static final float[][] CAM16RGB_TO_XYZ = {{1.8620678f, -1.0112547f, 0.14918678f}, {0.38752654f, 0.62144744f, -0.00897398f}, {-0.0158415f, -0.03412294f, 1.0499644f}};

    // A 0..255 sRGB channel as linear light on a 0..100 scale.
    public static float linearized(int channel) {
        float n = channel / 255.0f;
        return n <= 0.04045f ? n / 12.92f * 100.0f : (float) Math.pow((n + 0.055f) / 1.055f, 2.4f) * 100.0f;
    }
}

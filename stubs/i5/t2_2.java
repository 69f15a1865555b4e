// Stands in for the Play-services measurement service holder (its components and checks); plain stand-in.
package i5;

public final class t2_2 {
    public final c4_2 F = new c4_2(this);
    public final j6_2 B = new j6_2();
    public final n4_2 E = new n4_2();
    public final s2_2 z = new s2_2();
    public final p1_2 y = new p1_2();
    private final Exposure exposure = new Exposure();

    // Each check throws when the component is missing.
    public static void h(Object component) {
        check(component);
    }

    public static void e(Object component) {
        check(component);
    }

    public static void i(Object component) {
        check(component);
    }

    private static void check(Object component) {
        if (component == null) throw new IllegalStateException("Component not created");
    }

    public Exposure k() {
        return exposure;
    }

    // Ad-unit exposure begin (j) and end (k): nothing here reads the times, so both do nothing.
    public static final class Exposure {
        public void j(String adUnitId, long time) {
        }

        public void k(String adUnitId, long time) {
        }
    }
}

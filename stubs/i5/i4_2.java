// Stands in for the Play-services measurement screen info (name a, class b); plain stand-in.
package i5;

public final class i4_2 {
    public final String a;
    public final String b;

    public i4_2(String name, String screenClass) {
        this.a = name;
        this.b = screenClass;
    }
}

// Stands in for the Play-services measurement user attribute parcel (name and value); plain stand-in.
package i5;

public final class f6_2 {
    public final String r;
    private final Object value;

    public f6_2(String name, Object value) {
        this.r = name;
        this.value = value;
    }

    public Object o() {
        return value;
    }
}

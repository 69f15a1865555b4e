// Stands in for the Play-services measurement SDK interface (internal.measurement "Scion"); plain stand-in.
package i5;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface d4_2 {
    long b();
    void c(String adUnitId);
    String f();
    String g();
    String j();
    String k();
    void k0(String adUnitId);
    void l0(String origin, String name, Bundle bundle);
    int m(String origin);
    List m0(String origin, String name);
    Map n0(String origin, String name, boolean includeInternal);
    void o0(Bundle bundle);
    void p0(String origin, String name, Bundle bundle);
}

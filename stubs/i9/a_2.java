// me.toptas.fancyshowcase.FancyShowCaseQueue (obfuscated i9.a_2): working replacement that shows its steps one after another.
package i9;

import java.util.LinkedList;

public class a_2 {
    public final LinkedList a = new LinkedList();

    /** show: the next step, which comes back here when it is done. */
    public void b() {
        j_2 step = (j_2) a.poll();
        if (step != null) step.show(this);
    }
}

// me.toptas.fancyshowcase.FancyShowCaseQueue: working replacement that shows its steps one after another.
package me.toptas.fancyshowcase;

import java.util.LinkedList;

public class FancyShowCaseQueue {
    /**
     * Steps are added straight to this list; the library's queue takes them through add().
     */
    public final LinkedList queue = new LinkedList();

    /** Shows the next step, which comes back here when it is done. */
    public void show() {
        FancyShowCaseView step = (FancyShowCaseView) queue.poll();
        if (step != null) step.show(this);
    }
}

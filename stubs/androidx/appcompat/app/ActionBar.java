// androidx.appcompat.app.ActionBar (the type getSupportActionBar() returns): working replacement over the framework action bar.
package androidx.appcompat.app;

public class ActionBar {
    public final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayShowTitleEnabled(boolean showTitle) {
        bar.setDisplayShowTitleEnabled(showTitle);
    }
}

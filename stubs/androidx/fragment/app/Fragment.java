// androidx.fragment.app.Fragment (also written n_2): working replacement; the pager attaches it to its host activity and runs z(), G(), E().
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** Set by the inlined super calls of G() and E(). */
    public boolean S;
    public q_2 host;

    /** Ties this fragment to its host, which calls G() and E() again each time it comes back to the front. */
    public void attach(q_2 host) {
        this.host = host;
        if (!host.fragments.contains(this)) host.fragments.add(this);
    }

    /** onCreateView without the saved state. */
    public View z(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** onStart. */
    public void G() {
        S = true;
    }

    /** onResume. */
    public void E() {
        S = true;
    }

    /** getActivity. */
    public q_2 m() {
        return host;
    }

    /** getContext: the host activity. */
    public Context o() {
        return host;
    }

    public Resources getResources() {
        return host.getResources();
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }
}

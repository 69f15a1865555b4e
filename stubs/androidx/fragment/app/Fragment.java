// androidx.fragment.app.Fragment: working replacement; the pager attaches it to its host activity and runs onCreateView, onStart and onResume.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    public FragmentActivity host;

    /** Ties this fragment to its host, which calls onStart() and onResume() again each time it comes back to the front. */
    public void attach(FragmentActivity host) {
        this.host = host;
        if (!host.fragments.contains(this)) host.fragments.add(this);
    }

    /** onCreateView without the saved state. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public FragmentActivity requireActivity() {
        // This and requireContext give null before attach, where androidx throws
        // IllegalStateException.
        return host;
    }

    /** The host activity. */
    public Context requireContext() {
        return host;
    }

    public Resources getResources() {
        return host.getResources();
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }
}

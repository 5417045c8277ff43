// Stand-in for UltimateBarX (com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX): status-bar settings are accepted
// and left as the theme has them.
package com.zackratos.ultimatebarx.ultimatebarx.java;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class UltimateBarX {
    public static Builder statusBar(FragmentActivity activity) {
        return new Builder();
    }

    public static Builder statusBar(Fragment fragment) {
        return new Builder();
    }

    public static final class Builder {
        public Builder fitWindow(boolean fitWindow) {
            return this;
        }

        public void apply() {
        }
    }
}

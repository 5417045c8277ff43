// Stand-in for androidx.fragment (FragmentContainerView): a FrameLayout holding the fragment its layout names.
package androidx.fragment.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FragmentContainerView extends FrameLayout {
    Fragment fragment;

    public FragmentContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Fragment getFragment() {
        return fragment;
    }
}

// Stand-in for an AndroidX Fragment internal that BackgroundTaskRunner names (unnamed): plain.
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class ViewTransitionEnder {
    public ViewGroup parent;
    public View child;
    public EndAction endAction;

    public static class EndAction {
        public void complete() {
        }
    }
}

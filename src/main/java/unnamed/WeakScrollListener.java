/*
 * A scroll-change listener that holds the real listener only weakly, so registering this wrapper
 * on a ViewTreeObserver does not keep that listener alive. Each event is forwarded while the
 * listener is reachable. After the listener is collected, the next event removes this wrapper from
 * the anchor view's observer, provided the view and a live observer remain.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class WeakScrollListener extends ViewListenerBase implements ViewTreeObserver.OnScrollChangedListener
{

    public final WeakReference<ViewTreeObserver.OnScrollChangedListener> listenerRef;

    public WeakScrollListener(View view, ViewTreeObserver.OnScrollChangedListener user)
    {
        super(view);
        listenerRef = new WeakReference<>(user);
    }

    public final void attachTo(ViewTreeObserver rootObserver)
    {
        // Registration goes on the observer passed in, while removal later uses the view's current
        // observer instead.
        rootObserver.addOnScrollChangedListener(this);
    }

    @Override
    public final void onScrollChanged()
    {
        ViewTreeObserver.OnScrollChangedListener user = listenerRef.get();
        if (user != null)
        {
            user.onScrollChanged();
            return;
        }
        // The wrapped listener is gone, so detach from the view's live observer.
        View anchor = (View) ((WeakReference) viewRef).get();
        ViewTreeObserver observer = null;
        if (anchor != null)
        {
            ViewTreeObserver current = anchor.getViewTreeObserver();
            // A dead observer cannot be modified, so removal is skipped unless the observer is
            // alive.
            if (current != null && current.isAlive())
            {
                observer = current;
            }
        }
        if (observer != null)
        {
            observer.removeOnScrollChangedListener(this);
        }
    }

}

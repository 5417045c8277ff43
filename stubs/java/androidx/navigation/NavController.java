// Stand-in for androidx.navigation (NavController): reads a navigation graph (<navigation app:startDestination>
// with <fragment android:id android:name> children) and shows a destination by replacing the fragment in its
// host's container.
package androidx.navigation;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class NavController {
    private final Context context;
    private final SparseArray<String> destinations = new SparseArray<>();
    private int startDestination;
    private int currentDestination;
    private FragmentManager fragmentManager;
    private int containerId;

    public NavController(Context context) {
        this.context = context;
    }

    public void setGraph(int graphResId) {
        try (XmlResourceParser parser = context.getResources().getXml(graphResId)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                int id = 0;
                String className = null;
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    String name = parser.getAttributeName(i);
                    if ("startDestination".equals(name)) {
                        startDestination = parser.getAttributeResourceValue(i, 0);
                    } else if ("id".equals(name)) {
                        id = parser.getAttributeResourceValue(i, 0);
                    } else if ("name".equals(name)) {
                        className = parser.getAttributeValue(i);
                    }
                }
                if ("fragment".equals(parser.getName()) && id != 0 && className != null) {
                    destinations.put(id, className);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Cannot read navigation graph 0x" + Integer.toHexString(graphResId), e);
        }
    }

    /** Called by NavHostFragment once its container view exists; shows the start destination. */
    public void setHost(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        if (currentDestination == 0 && startDestination != 0) {
            navigate(startDestination);
        }
    }

    public void navigate(int resId) {
        String className = destinations.get(resId);
        if (className == null) {
            throw new IllegalArgumentException("Navigation destination 0x" + Integer.toHexString(resId)
                    + " is unknown to this NavController");
        }
        // Navigating to the destination already shown does nothing here; the library adds another
        // copy of it unless launchSingleTop is set.
        if (resId == currentDestination) {
            return;
        }
        currentDestination = resId;
        // The transaction is not added to any back stack, so earlier destinations cannot be
        // returned to, unlike the library.
        fragmentManager.beginTransaction().replace(containerId, Fragment.instantiate(context, className)).commit();
    }
}

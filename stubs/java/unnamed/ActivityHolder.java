// Stand-in for an AndroidX internal that BackgroundTaskRunner names (unnamed): plain.
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityHolder {
    public AppCompatActivity activity;
}

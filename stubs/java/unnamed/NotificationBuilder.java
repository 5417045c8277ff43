// Stand-in for androidx.core (NotificationCompat.Builder under the name ResourceHolder uses): fields for the
// notification being built, flags, priority and visibility; build() makes the framework Notification.
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

public class NotificationBuilder {
    private final Context context;
    private final String channelId;
    public final Notification notification = new Notification();
    public int priority;
    public int visibility;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        notification.when = System.currentTimeMillis();
    }

    public void setFlag(int mask, boolean value) {
        if (value) {
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
    }

    @SuppressWarnings("deprecation")
    public Notification build() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        // build() passes on only the icon, time, custom content view, priority, visibility and
        // flags, so any other field set on notification is lost; NotificationCompat.Builder also
        // carries the rest it was given.
        builder.setSmallIcon(notification.icon)
                .setWhen(notification.when)
                .setCustomContentView(notification.contentView)
                .setPriority(priority)
                .setVisibility(visibility);
        Notification built = builder.build();
        built.flags |= notification.flags;
        return built;
    }
}

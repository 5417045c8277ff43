package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

// The export progress channel: quiet (no sound, light or vibration), since it updates with every percent.
public final class NotificationChannels {
    public static final String CHANNEL_ID = "watermark_remover_notification";

    private NotificationChannels() {
    }

    public static NotificationChannel create() {
        return new NotificationChannel(CHANNEL_ID, "Export progress", NotificationManager.IMPORTANCE_LOW);
    }

    public static void configureSound(NotificationChannel channel) {
        channel.setSound(null, null);
    }

    public static void configureLights(NotificationChannel channel) {
        channel.enableLights(false);
    }

    public static void configureVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }
}

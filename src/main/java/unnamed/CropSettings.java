package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Look and limits of the crop boxes, one set per screen (context): the views drawing boxes register
 * in listeners (also called overlayViews) together with their painters.
 */
public class CropSettings {
    private static final WeakHashMap<Context, WeakReference<CropSettings>> SHARED = new WeakHashMap<>();

    public final ArrayList<Object> listeners = new ArrayList<>();
    public final ArrayList<Object> overlayViews = listeners;
    public AspectRatio aspectRatio = AspectRatio.FREE;
    public boolean showGrid = true;
    public int gridColor = 0x80FFFFFF;
    public int frameColor = 0xFFFFFFFF;
    /** Painted over the whole overlay of the remover (clear), and over the crop view when it has no box. */
    public int overlayColor = 0x00000000;
    public int fillColor = 0x99000000;
    /** A new box spans this share of the view along its driving side. */
    public float sizeFactor = 0.6f;
    public int minWidth;
    public int minHeight;
    public int handleRadius;
    public int handleWidth;
    public int handleHeight;
    public float strokeWidth;
    public CropSettingsListener handlePainter;
    public CropSettingsListener gridDrawer;

    private CropSettings(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        minWidth = Math.round(32 * density);
        minHeight = Math.round(32 * density);
        handleRadius = Math.round(12 * density);
        handleWidth = Math.round(40 * density);
        handleHeight = Math.round(40 * density);
        strokeWidth = 2 * density;
        handlePainter = new CropSettingsListener(this);
    }

    public static synchronized CropSettings from(Context context) {
        WeakReference<CropSettings> ref = SHARED.get(context);
        CropSettings settings = ref == null ? null : ref.get();
        if (settings == null) {
            settings = new CropSettings(context);
            SHARED.put(context, new WeakReference<>(settings));
        }
        return settings;
    }

    public static CropSettings fromContext(Context context) {
        return from(context);
    }
}

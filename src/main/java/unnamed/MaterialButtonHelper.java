/*
 * Builds and updates a MaterialButton's background as a RippleDrawable whose content is an
 * InsetDrawable around a two-layer LayerDrawable, with a third i11llIl1Illi, kept in helper, as
 * the ripple mask. The lower layer is a surface-colored i11llIl1Illi, and the upper one is tinted
 * with mergedColor. updateBackground creates this tree from the current fields and must run first,
 * because getRippleLayer returns null while rippleDrawable is unset, leaving updateStroke and
 * setShapeAppearance with nothing to change. updateInsets stores new top and bottom insets,
 * rebuilds unless shapeSet is true, and moves padding by the same change.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import java.util.WeakHashMap;

import video.watermaker.remover.logo.videowatermark.R;

public final class MaterialButtonHelper {
    public final MaterialButton button;
    public IilLiliLii shapeAppearance;
    public int insetBottom;
    public int insetTop;
    public int insetRight;
    public int insetLeft;
    public int cornerRadius;
    public int strokeWidth;
    public int spacing;
    public PorterDuff.Mode tintMode;
    public ColorStateList rippleColor;
    public ColorStateList mergedColor;
    public ColorStateList boxStrokeColor;
    public RippleDrawable rippleDrawable;
    public i11llIl1Illi helper;
    public boolean toggleable = false;
    /**
     * When true, the surface layer takes the theme's colorSurface via Iil1lllLiLlIi; otherwise its
     * color is 0.
     */
    public boolean isDrawable$ = false;
    /**
     * When true, updateInsets only shifts padding and leaves the current drawables in place.
     */
    public boolean shapeSet = false;
    public boolean checkable;

    public MaterialButtonHelper(MaterialButton button, IilLiliLii model) {
        this.button = button;
        this.shapeAppearance = model;
    }

    /**
     * Pushes cornerRadius and boxStrokeColor into the existing background layer, and cornerRadius
     * plus the surface color into the surface layer, without rebuilding anything.
     */
    public final void updateStroke() {
        int defaultColor = 0;
        i11llIl1Illi background = this.getRippleLayer(false);
        i11llIl1Illi surfaceLayer = this.getRippleLayer(true);
        if (background != null) {
            float cornerSize = (float) this.cornerRadius;
            ColorStateList strokeColors = this.boxStrokeColor;
            background.ILIlLiLl1I.iLIIL1IiL1i = cornerSize;
            background.invalidateSelf();
            IILiLilI backgroundState = background.ILIlLiLl1I;
            // onStateChange runs only when a different ColorStateList reference is assigned, so
            // the state-dependent colors are recomputed after a real change.
            if (backgroundState.IlLL11iiiIlLL != strokeColors) {
                backgroundState.IlLL11iiiIlLL = strokeColors;
                background.onStateChange(background.getState());
            }
            // The surface layer is updated only inside this branch. A non-null background means
            // rippleDrawable exists, and both layers come from it.
            if (surfaceLayer != null) {
                float radius = (float) this.cornerRadius;
                int color = isDrawable$ ? Iil1lllLiLlIi.IIiLLLI1IIi11(R.attr.colorSurface, this.button) : defaultColor;
                surfaceLayer.ILIlLiLl1I.iLIIL1IiL1i = radius;
                surfaceLayer.invalidateSelf();
                ColorStateList surfaceColors = ColorStateList.valueOf(color);
                IILiLilI surfaceState = surfaceLayer.ILIlLiLl1I;
                if (surfaceState.IlLL11iiiIlLL != surfaceColors) {
                    surfaceState.IlLL11iiiIlLL = surfaceColors;
                    surfaceLayer.onStateChange(surfaceLayer.getState());
                }
            }
        }
    }

    public final void setShapeAppearance(IilLiliLii shapeAppearance) {
        // The model is stored even before any drawable exists, so a later updateBackground picks
        // it up; layers that already exist are updated in place.
        this.shapeAppearance = shapeAppearance;
        if (this.getRippleLayer(false) != null) {
            this.getRippleLayer(false).setShapeAppearanceModel(shapeAppearance);
        }
        if (this.getRippleLayer(true) != null) {
            this.getRippleLayer(true).setShapeAppearanceModel(shapeAppearance);
        }
        if (this.getContentLayer() != null) {
            this.getContentLayer().setShapeAppearanceModel(shapeAppearance);
        }
    }

    public final void updateBackground() {
        // Background layer: built from the current shape, tinted with mergedColor, and given
        // tintMode only when one is set.
        i11llIl1Illi background = new i11llIl1Illi(this.shapeAppearance);
        background.iLIIIIilI1ilI(this.button.getContext());
        iI1IliiIl1.iLlll1lIIL(background, this.mergedColor);
        if (this.tintMode != null) {
            iI1IliiIl1.iLIIIIilI1ilI(background, this.tintMode);
        }

        float cornerSize = (float) this.cornerRadius;
        ColorStateList strokeColors = this.boxStrokeColor;
        // Same per-layer steps as updateStroke, applied to the fresh drawable before it is
        // installed.
        background.ILIlLiLl1I.iLIIL1IiL1i = cornerSize;
        background.invalidateSelf();
        if (background.ILIlLiLl1I.IlLL11iiiIlLL != strokeColors) {
            background.ILIlLiLl1I.IlLL11iiiIlLL = strokeColors;
            background.onStateChange(background.getState());
        }

        // Surface layer: tinted 0, with its state color set to colorSurface when isDrawable$ is
        // true and to 0 otherwise.
        i11llIl1Illi shapeDrawable = new i11llIl1Illi(this.shapeAppearance);
        shapeDrawable.setTint(0);
        float radius = (float) this.cornerRadius;
        int color = isDrawable$ ? Iil1lllLiLlIi.IIiLLLI1IIi11(R.attr.colorSurface, this.button) : 0;
        shapeDrawable.ILIlLiLl1I.iLIIL1IiL1i = radius;
        shapeDrawable.invalidateSelf();
        ColorStateList surfaceColors = ColorStateList.valueOf(color);
        if (shapeDrawable.ILIlLiLl1I.IlLL11iiiIlLL != surfaceColors) {
            shapeDrawable.ILIlLiLl1I.IlLL11iiiIlLL = surfaceColors;
            shapeDrawable.onStateChange(shapeDrawable.getState());
        }

        // Kept in a field and passed as the RippleDrawable's mask, which limits where the ripple
        // is drawn.
        this.helper = new i11llIl1Illi(this.shapeAppearance);
        iI1IliiIl1.ILill1111LIIi(this.helper, -1);
        ColorStateList rippleColors = i1iliIlLli.IIiLLLI1IIi11(this.rippleColor);
        // Order matters: getRippleLayer reads index 0 as the surface and index 1 as the
        // background, and LayerDrawable draws index 0 first.
        Drawable[] layers = new Drawable[]{shapeDrawable, background};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        // The insets shrink the drawn area inside the button bounds; updateInsets shifts padding
        // by the same amount the insets change.
        InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        this.button.setInternalBackground(this.rippleDrawable = new RippleDrawable(rippleColors, insetDrawable, this.helper));

        // Returns the background created above, now that rippleDrawable is set.
        i11llIl1Illi materialShapeDrawable = this.getRippleLayer(false);
        if (materialShapeDrawable != null) {
            materialShapeDrawable.iLIIL1IiL1i(this.strokeWidth);
        }
    }

    // The inset layer holds the surface drawable at index 0 and the background at index 1.
    public final i11llIl1Illi getRippleLayer(boolean b) {
        if (this.rippleDrawable != null && this.rippleDrawable.getNumberOfLayers() > 0) {
            InsetDrawable insetDrawable = (InsetDrawable) this.rippleDrawable.getDrawable(0);
            LayerDrawable layerDrawable1 = (LayerDrawable) insetDrawable.getDrawable();

            // false selects index 1, the background; true selects index 0, the surface.
            int layerIndex = !b ? 1 : 0;

            return (i11llIl1Illi) layerDrawable1.getDrawable(layerIndex);
        } else {
            return null;
        }
    }

    /**
     * With more than two ripple layers the ContentDrawable is read from index 2, otherwise from
     * index 1; with one layer or none, or before any build, the result is null.
     */
    public final ContentDrawable getContentLayer() {
        if (this.rippleDrawable != null && this.rippleDrawable.getNumberOfLayers() > 1) {
            if (this.rippleDrawable.getNumberOfLayers() > 2) {
                return (ContentDrawable) this.rippleDrawable.getDrawable(2);
            } else {
                return (ContentDrawable) this.rippleDrawable.getDrawable(1);
            }
        } else {
            return null;
        }
    }

    public final void updateInsets(int top, int bottom) {
        WeakHashMap views = ViewTracker.views;
        View view = this.button;
        int paddingStart = ViewPaddingCompat.getPaddingStart(view);
        int paddingTop = view.getPaddingTop();
        int paddingEnd = ViewPaddingCompat.getPaddingEnd(view);
        int paddingBottom = view.getPaddingBottom();
        // The old insets are read before the fields are overwritten because the padding shift is
        // their difference. For example, padding top 20, old insetTop 6 and new top 10 give 20 +
        // 10 - 6 = 24.
        int originalInsetTop = this.insetTop;
        int originalInsetBottom = this.insetBottom;
        this.insetBottom = bottom;
        this.insetTop = top;
        if (!shapeSet) {
            updateBackground();
        }
        // Shift the padding so the content keeps its place when the insets change
        ViewPaddingCompat.setPaddingRelative(view, paddingStart, paddingTop + top - originalInsetTop, paddingEnd,
                paddingBottom + bottom - originalInsetBottom);
    }

}

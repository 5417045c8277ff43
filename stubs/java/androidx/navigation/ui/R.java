// Stand-in for the navigation-ui library's R (its resources merged into the app's): the snackbar layouts.
package androidx.navigation.ui;

public final class R {
    public static final class layout {
        public static final int mtrl_layout_snackbar_include =
                video.watermaker.remover.logo.videowatermark.R.layout.mtrl_layout_snackbar_include;
        public static final int design_layout_snackbar_include =
                video.watermaker.remover.logo.videowatermark.R.layout.design_layout_snackbar_include;
    }
}

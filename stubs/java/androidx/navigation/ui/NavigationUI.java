// Stand-in for androidx.navigation (ui.NavigationUI): choosing a bottom-navigation item navigates to the
// destination with the same id.
package androidx.navigation.ui;

import androidx.navigation.NavController;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class NavigationUI {
    private NavigationUI() {
    }

    public static void setupWithNavController(BottomNavigationView navigationBarView, NavController navController) {
        navigationBarView.setOnItemSelectedListener(item -> {
            try {
                navController.navigate(item.getItemId());
                return true;
            } catch (IllegalArgumentException e) {
                return false;
            }
        });
    }
}

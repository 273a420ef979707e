package com.drarinix.medical.disease.condition.dictionary;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.GravityCompat;

/**
 * Case 1 is the list's back. Case 2 is the splash's: back waits while the load runs, and the splash
 * leaves by itself once the list opens.
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    public BackPressedCallback(int kind, Object target, boolean enabled) {
        super(enabled);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void handleOnBackPressed() {
        if (kind == 1) {
            ListActivity activity = (ListActivity) target;
            if (activity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                activity.drawerLayout.closeDrawer(GravityCompat.START);
            } else if (activity.mode == 2) {
                activity.resetToDiseases();
            } else {
                activity.finish();
            }
        }
    }
}

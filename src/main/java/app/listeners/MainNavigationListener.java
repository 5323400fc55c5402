/*
 * Forwards navigation drawer item selections to MainActivity.handleNavItemSelected and passes back
 * its boolean, which tells NavigationView whether to show the item as selected.
 */
package app.listeners;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

import videoapp.hd.videoplayer.MainActivity;

public final class MainNavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public MainNavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return activity.handleNavItemSelected(item);
    }
}

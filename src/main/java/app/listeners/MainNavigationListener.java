package app.listeners;

import com.google.android.material.navigation.NavigationView;

import videoapp.hd.videoplayer.MainActivity;

/**
 * Holds the MainActivity this NavigationView.a implementation acts on.
 */
public final class MainNavigationListener implements NavigationView.a {
    public final MainActivity activity;

    public MainNavigationListener(MainActivity activity) {
        this.activity = activity;
    }
}

// Stand-in for the Simple Mobile Tools commons library (not served on Maven Central): only the members this app calls.
package com.simplemobiletools.commons.activities;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public abstract class BaseSimpleActivity extends AppCompatActivity {
    public abstract String getAppLauncherName();

    public abstract ArrayList<Integer> getAppIconIDs();
}

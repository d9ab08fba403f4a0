package com.renvavo.niceibo;

import android.app.Activity;
import android.os.Bundle;

import com.ibopro.ultra.R;
import com.renvavo.niceibo.Setting.Prefs;

/**
 * Launcher: opens the dashboard with its eight tiles and the themed image views.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView because putString throws NullPointerException until init has
        // set the preferences.
        Prefs.init(getApplicationContext());
        setContentView(R.layout.activity_main);
    }
}

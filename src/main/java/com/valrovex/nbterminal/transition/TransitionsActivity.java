package com.valrovex.nbterminal.transition;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened when a call screen closes: it shows nothing and finishes at once, so the task returns to
 * the screen below it.
 */
public class TransitionsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

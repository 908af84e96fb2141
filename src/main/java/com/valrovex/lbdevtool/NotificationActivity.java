/*
 * Finishes itself at once in onCreate, so launching it shows no screen of its own.
 */
package com.valrovex.lbdevtool;

import android.app.Activity;
import android.os.Bundle;

public class NotificationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isTaskRoot();
        finish();
    }
}

/*
 * Finishes as soon as it is created, so launching it shows no screen.
 */
package com.valrovex.nb_dfu_update.activity;

import android.app.Activity;
import android.os.Bundle;

public class NotificationActivity extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        isTaskRoot();
        finish();
    }
}

/*
 * Stand-in for LoadSir's Transport (com.kingja.loadsir:loadsir, not served): lets the caller reach
 * into a state page's views, e.g. to wire a retry button.
 */
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}

/*
 * LoadSir state page for an empty result, inflated from the empty layout.
 */
package com.valrovex.business.module.callback;

import com.kingja.loadsir.callback.Callback;
import com.valrovex.business.R;

public class EmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.empty;
    }
}

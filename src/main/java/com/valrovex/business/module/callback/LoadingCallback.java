/*
 * LoadSir state page shown while content loads, inflated from the loading layout.
 */
package com.valrovex.business.module.callback;

import com.kingja.loadsir.callback.Callback;
import com.valrovex.business.R;

public class LoadingCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.loading;
    }

}

/*
 * LoadSir state page for a network failure. It shows the network_dis layout, and its
 * tvGoTODiagnosis view opens the /network/networkTrace route through ARouter.
 */
package com.valrovex.business.module.callback;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kingja.loadsir.callback.Callback;
import com.valrovex.business.R;

public class NetWorkCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.network_dis;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        View tvGoToDiagnosis = view.findViewById(R.id.tvGoTODiagnosis);
        // The click opens the route with no extras, so the target screen receives no arguments
        // from here.
        tvGoToDiagnosis.setOnClickListener(view1 -> ARouter.getInstance().build("/network/networkTrace").navigation());
    }
    @Override
    protected boolean onReloadEvent(Context context,View view) {
        return false;
    }
}

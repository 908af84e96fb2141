/*
 * Builds the network service and, when that works, starts an asynchronous region lookup whose
 * result goes to the caller's callback. If the service cannot be built, it only shows a short
 * toast and the callback is never called.
 */
package com.valrovex.business.ui.install.view.address;

import android.widget.Toast;

import com.valrovex.appbase.basebase.BaseApplication;
import com.valrovex.appbase.network.RetrofitServiceBuilder;
import com.valrovex.appbase.tools.util.SputilForNyrc;
import com.valrovex.business.api.INetService;
import com.valrovex.business.base.bean.normal.RegionBean;
import com.valrovex.business.base.bean.normal.ResultBean;

import retrofit2.Call;
import retrofit2.Callback;

public class NetRequest {
    public static void getRegion(Callback<ResultBean<RegionBean>> callback,String userId,String level){
        INetService iNetService = (new RetrofitServiceBuilder.Builder(INetService.class)).create().createService();
        if (iNetService != null) {
            // The stored user's token is sent along with userId and level. enqueue returns at
            // once, so results reach the caller only through callback.
            Call<ResultBean<RegionBean>> region = iNetService.getRegion(SputilForNyrc.getUser().getBody().getToken(),userId,level);
            region.enqueue(callback);
        } else {
            Toast.makeText(BaseApplication.getContext(), "网络未连接", Toast.LENGTH_SHORT).show();
        }
    }
}

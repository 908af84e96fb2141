/*
 * Declares only a Model whose getHeartRange call takes a care object id and reports through
 * OnSuccessListener2data.
 */
package com.valrovex.business.mvp.contract;

import android.content.Context;

import com.valrovex.appbase.listener.OnSuccessListener2data;

public interface LifeTotalContract {

public interface Model {
    void getHeartRange(Context context,

                       String cateaObjectId,
                       OnSuccessListener2data listener);

}

}

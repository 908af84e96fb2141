/*
 * Implements OldManMessageContract.Model. getOldManMessageByCardId returns at once, makes no
 * request and never calls the given listener.
 */
package com.valrovex.business.mvp.model;

import android.content.Context;

import com.valrovex.appbase.listener.OnSuccessListener2data;
import com.valrovex.business.mvp.contract.OldManMessageContract;

public class OldManMessageModel implements OldManMessageContract.Model{
    @Override
    public void getOldManMessageByCardId(Context context, String oldManId, OnSuccessListener2data listener2data) {
    }
}

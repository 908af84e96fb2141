/*
 * Saves one Signal's fields to a private SharedPreferences file and builds a Signal back from
 * them. updateSignal writes eight fields and commits. getSpSignal reads those fields back with
 * fixed defaults, so a read before any write returns a Signal made only of defaults.
 */
package com.valrovex.nb_dfu_update.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrovex.nb_dfu_update.bean.Signal;
import com.valrovex.nb_dfu_update.config.SpConfig;

public class SpUtil {

    public static void updateSignal(Context context, Signal signal) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SpConfig.Companion.getSP_SIGNAL_DATA(), Context.MODE_PRIVATE).edit();
        editor.putString(SpConfig.Companion.getGENERATION(), signal.getGeneration());
        editor.putString(SpConfig.Companion.getUPDATEVERSION(), signal.getUpdateVersion());
        editor.putString(SpConfig.Companion.getPOWER(), signal.getPower());
        editor.putString(SpConfig.Companion.getMACADDRESS(), signal.getMacAddress());
        editor.putString(SpConfig.Companion.getDEVICENAME(), signal.getDeviceName());
        editor.putInt(SpConfig.Companion.getDEVTYPE(), signal.getDevType());
        editor.putBoolean(SpConfig.Companion.getISBOOT(), signal.isBoot());
        editor.putInt(SpConfig.Companion.getBLECHIPCHANNEL(), signal.getBleChipChannel());
        // commit() writes synchronously and blocks the calling thread until the values are stored.
        editor.commit();
    }

    public static Signal getSpSignal(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SpConfig.Companion.getSP_SIGNAL_DATA(), Context.MODE_PRIVATE);
        //实例化
        Signal signal = new Signal();
        signal.setBoot(sharedPreferences.getBoolean(SpConfig.Companion.getISBOOT(), false));
        signal.setDeviceName(sharedPreferences.getString(SpConfig.Companion.getDEVICENAME(), ""));
        // A missing MAC falls back to a default from the config, not to an empty string.
        signal.setMacAddress(sharedPreferences.getString(SpConfig.Companion.getMACADDRESS(), SpConfig.Companion.getMACDEFAULT()));
        signal.setPower(sharedPreferences.getString(SpConfig.Companion.getPOWER(), "0"));
        signal.setUpdateVersion(sharedPreferences.getString(SpConfig.Companion.getUPDATEVERSION(), ""));
        // devType and bleChipChannel both default to 1 when they were never stored.
        signal.setDevType(sharedPreferences.getInt(SpConfig.Companion.getDEVTYPE(), 1));
        signal.setGeneration(sharedPreferences.getString(SpConfig.Companion.getGENERATION(), ""));
        // Strength is never read from or written to preferences; every returned Signal gets the
        // same config value here.
        signal.setStrength(SpConfig.Companion.getRESOURCESP());
        signal.setBleChipChannel(sharedPreferences.getInt(SpConfig.Companion.getBLECHIPCHANNEL(), 1));
        //返回
        return signal;
    }

}

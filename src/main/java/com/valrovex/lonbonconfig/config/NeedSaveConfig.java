/*
 * Handles the "needsave" section, which applies no defaults. load only fills the map. save stores
 * entries one at a time through addConfig instead of passing the whole map.
 */
package com.valrovex.lonbonconfig.config;

import android.os.AsyncTask;

public class NeedSaveConfig extends ConfigSection {

	public static final String START_LONBONAPP = "com.valrovex.action.startapp";

	public static final String KEY_LANGUAGE = "language";
	public static final String KEY_PRODUCT_MODULE = "product_module";// 区别医院与护理

	public static final String HOSPITAL_MODULE = "hospital";
	public static final String NURSECARE_MODULE = "nursecare";
	public static final String PRISON_MODULE = "prison";

	public static final String SECTION = "needsave";

	/**
	 * Empty and never applied, so getValue(KEY_PRODUCT_MODULE) returns "" until a value is stored.
	 */
	public static final String DEAFAULT_PRODUCT_MODULE = "";


	public NeedSaveConfig() {
        section = SECTION;
    }

	@Override
	public void load() {
		helper.loadConfigs(section, mConfigs);
	}

    /**
     * Runs on an AsyncTask background thread and skips any entry whose section differs from this
     * one. Entries made by setValue or setDefaultValue carry this section, so they always pass.
     */
    @Override
    public void save() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                for (Config config : mConfigs.values()) {
                    if (config.getSection().equals(section)) {
                        helper.addConfig(config);
                    }
                }
                return null;
            }
        }.execute();
    }
}

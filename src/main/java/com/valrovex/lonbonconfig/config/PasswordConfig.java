/*
 * Handles the password section; load only fills the map through the helper and applies no default.
 */
package com.valrovex.lonbonconfig.config;

public class PasswordConfig extends ConfigSection{
	
	public static final String KEY_PASSWORD = "password";
	
	public static final String SECTION = "password";
	
	public PasswordConfig(){
		section = SECTION;
	}

	@Override
	public void load() {
		helper.loadConfigs(section, mConfigs);
	}
	
}

/*
 * Handles the "volume" section for ringing and tone settings. load fills the map through the
 * helper, then sets four keys to "1" when they are absent or empty. vol has no default, so
 * getValue(KEY_VOL) returns "" until a value is stored.
 */
package com.valrovex.lonbonconfig.config;

public class VolumeConfig extends ConfigSection {
	
	public static final String KEY_RINGING = "ringing";
	public static final String KEY_LOCAL_BROADCAST_VOL = "local_broadcast_tone";
	public static final String KEY_EXTENSION_FAIL_LINE_VOL = "extension_fail_line_tone";
	public static final String KEY_EXTENSION_CALL_MONITOR = "call_monitor";
	public static final String KEY_VOL = "vol";

	public static final String DEFAULT_RINGING = "1";
	public static final String DEFAULT_LOCAL_BROADCAST_VOL = "1";
	public static final String DEFAULT_EXTENSION_FAIL_LINE_VOL = "1";
	public static final String DEFAULT_EXTENSION_CALL_MONITOR = "1";
	
	public static final String SECTION = "volume";
	
	public VolumeConfig() {
		section = SECTION;
	}

	@Override
	public void load() {
		// Defaults follow the load, so a loaded non-empty value such as "0" stays.
		helper.loadConfigs(section, mConfigs);
		setDefaultValue(KEY_LOCAL_BROADCAST_VOL,DEFAULT_LOCAL_BROADCAST_VOL);
		setDefaultValue(KEY_EXTENSION_FAIL_LINE_VOL,DEFAULT_EXTENSION_FAIL_LINE_VOL);
		setDefaultValue(KEY_RINGING,DEFAULT_RINGING);
		setDefaultValue(KEY_EXTENSION_CALL_MONITOR,DEFAULT_EXTENSION_CALL_MONITOR);
	}

}

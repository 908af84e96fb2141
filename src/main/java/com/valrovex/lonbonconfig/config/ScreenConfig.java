/*
 * Handles the "screen" section: brightness, voice and screensaver settings. load fills the map
 * through the helper, then gives six screensaver keys their defaults when they are absent or
 * empty. The brightness, voice switch, saver type, picture change time and custom picture mode
 * defaults are not applied there.
 */
package com.valrovex.lonbonconfig.config;

public class ScreenConfig extends ConfigSection {
	public static final String KEY_BRIGHTNESS = "brightness";
	public static final String KEY_VOICE_SWITCH = "voice_switch";
	
	public static final String KEY_SAVER_TIME = "screensaver_time";
	public static final String KEY_SAVER_TYPE = "screensaver_type";
	public static final String KEY_SAVER_AUTO = "screensaver_auto";
	public static final String KEY_SAVER_PIC_MODE = "screensaver_pic_mode";
	public static final String KEY_SAVER_PIC_CHANGE_TIME = "screensaver_change_time";
	/**
	 * Upper-case unlike the other keys; map lookups are case-sensitive, so the text must match
	 * exactly.
	 */
	public static final String KEY_SAVER_AUTO_RIGHT = "SCREEN_SAVER_AUTO_RIGHT";
	public static final String KEY_CUSTOM_SCREENSAVER_ENA = "custom_screensaver_ena";
	public static final String KEY_CUSTOM_SCREENSAVER_TIME = "custom_screensaver_time";
	
	public static final String DEFAULT_BRIGHTNESS = "80%";
	public static final String DEFAULT_VOICE_SWITCH = "0";
	
	public static final String DEFAULT_SAVER_TIME = "180"; // 默认保护屏保
	/**
	 * Empty, so passing it to setDefaultValue would store nothing; the same holds for
	 * DEFAULT_SAVER_PIC_CHANGE_TIME.
	 */
	public static final String DEFAULT_SAVER_TYPE = "";
	public static final String DEFAULT_SAVER_AUTO = "1";
	public static final String DEFAULT_SAVER_PIC_MODE = "clock"; // 默认时钟
	public static final String DEFAULT_SAVER_PIC_CHANGE_TIME = "";
	public static final String DEFAULT_SAVER_AUTO_RIGHT = "0";
	public static final String DEFAULT_CUSTOM_SCREENSAVER_ENA = "0";
	public static final String DEFAULT_CUSTOM_SCREENSAVER_TIME = "1";
	public static final String DEFAULT_CUSTOM_SAVER_PIC_MODE ="custom";
	
	public static final String SECTION = "screen";

	public ScreenConfig() {
		section = SECTION;
	}

	@Override
	public void load() {
		// Defaults come after loading, so a key loaded with non-empty text keeps it. For example,
		// screensaver_time stored as "60" stays "60", while an empty one becomes "180".
		helper.loadConfigs(section, mConfigs);
		setDefaultValue(KEY_SAVER_AUTO,DEFAULT_SAVER_AUTO);
	 	setDefaultValue(KEY_SAVER_TIME, DEFAULT_SAVER_TIME);
    	setDefaultValue(KEY_SAVER_PIC_MODE, DEFAULT_SAVER_PIC_MODE);
    	setDefaultValue(KEY_CUSTOM_SCREENSAVER_ENA, DEFAULT_CUSTOM_SCREENSAVER_ENA);
    	setDefaultValue(KEY_CUSTOM_SCREENSAVER_TIME, DEFAULT_CUSTOM_SCREENSAVER_TIME);
    	setDefaultValue(KEY_SAVER_AUTO_RIGHT, DEFAULT_SAVER_AUTO_RIGHT);
	}
}

/*
 * A mutable record for one stored setting. It holds the section name, the key, a text value, a
 * change flag, a last-modified text stamp and a nullable Long id. ConfigSection makes entries
 * through CreateNewConfig. Its setValue updates the value, the flag and the stamp.
 */
package com.valrovex.lonbonconfig.config;

public class Config {
    private Long id;
    private String section;
    private String key;
    private String value;
    /**
     * A Boolean wrapper that stays null unless a constructor or setter fills it; both
     * CreateNewConfig forms set it to true.
     */
    private Boolean isChanged;
    /**
     * Plain text in year-month-day hour:minute:second form, written by ConfigSection.setValue.
     */
    private String last_modify;

    public Config() {
    }

    public Config(Long id, String section, String key, String value, Boolean isChanged, String last_modify) {
        this.id = id;
        this.section = section;
        this.key = key;
        this.value = value;
        this.isChanged = isChanged;
        this.last_modify = last_modify;
    }

    /**
     * Leaves value, id and last_modify null. ConfigSection.getValue treats the null value as empty
     * and returns the caller's default.
     */
    public static Config CreateNewConfig(String section, String key) {
        Config config = new Config();
        config.setSection(section);
        config.setKey(key);
        config.setIsChanged(true);
        return config;
    }

    /**
     * Both forms start with isChanged true, so a later ConfigSection.setValue on the entry
     * notifies even when the text is equal.
     */
    public static Config CreateNewConfig(String section, String key, String value) {
        Config config = new Config();
        config.setSection(section);
        config.setKey(key);
        config.setValue(value);
        config.setIsChanged(true);
        return config;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Boolean getIsChanged() {
        return isChanged;
    }

    public void setIsChanged(Boolean isChanged) {
        this.isChanged = isChanged;
    }

    public String getLast_modify() {
        return last_modify;
    }

    public void setLast_modify(String last_modify) {
        this.last_modify = last_modify;
    }


}

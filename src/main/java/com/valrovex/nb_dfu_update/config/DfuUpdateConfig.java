package com.valrovex.nb_dfu_update.config;

/**
 * Settings of the update module shared by its screens and the log: debug mode (writes the update
 * log file) and the folder that holds downloaded packages and the log.
 */
public class DfuUpdateConfig {
    private static final DfuUpdateConfig INSTANCE = new DfuUpdateConfig();

    public boolean debug;
    private String filePath = "";

    public static DfuUpdateConfig getInstance() {
        return INSTANCE;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}

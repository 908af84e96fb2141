/*
 * A ReportUnit subtype that adds nothing; both constructors hand every argument, including tag in
 * the second, to the matching ReportUnit constructor.
 */
package com.valrovex.intercom.report;

public class MusicUnit extends ReportUnit {

    public MusicUnit(BasePlayer player, long duration, int type, int loopTime,
        int priority) {
        super(player, duration, type, loopTime, priority);
    }

    public MusicUnit(BasePlayer player, long duration, int type, int loopTime,
        int priority, int tag) {
        super(player, duration, type, loopTime, priority, tag);
    }
}

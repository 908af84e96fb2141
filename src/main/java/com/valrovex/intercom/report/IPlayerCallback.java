/*
 * Told by BasePlayer when a unit starts its first pass, stops, or finishes.
 */
package com.valrovex.intercom.report;

public interface IPlayerCallback {

    void onPlayStart(BasePlayer player, ReportUnit unit);

    void onPlayStop(BasePlayer player, ReportUnit unit);

    void onPlayFinish(BasePlayer player, ReportUnit unit);

}

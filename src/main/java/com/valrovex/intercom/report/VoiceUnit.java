/*
 * ReportUnit that carries spoken text. Both constructors pass identity and priority to ReportUnit,
 * then store voiceText, which getRealVoiceText and TTSPlayer read.
 */
package com.valrovex.intercom.report;

// 语音播报unit
public class VoiceUnit extends ReportUnit {
    public VoiceUnit(BasePlayer player, String voiceText, long uid, int group, int type, int priority) {
        super(player, uid, group, type, priority);
        this.voiceText = voiceText;
    }

    public VoiceUnit(BasePlayer player, String voiceText, long uid, int group, int type, int priority, int deviceType) {
        super(player, uid, group, type, priority, deviceType);
        this.voiceText = voiceText;
    }
}

/*
 * Abstract BasePlayer subtype grouping speech players; it adds no behavior of its own.
 */
package com.valrovex.intercom.report;

// 语音播报抽象类
public abstract class VoicePlayer extends BasePlayer {
    public VoicePlayer() {
        super();
    }
}

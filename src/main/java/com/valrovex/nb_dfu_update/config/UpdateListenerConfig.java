/*
 * Fixed integer codes 1 to 9, one per update listener event, from connecting through completion,
 * abort, progress change and error; each value is distinct.
 */
package com.valrovex.nb_dfu_update.config;

public class UpdateListenerConfig {
    public final static int ONDEVICE_CONNECTING = 1;
    public final static int ONFFUPROCESS_STARTING = 2;
    public final static int ONENABLEING_DFUMODE = 3;
    public final static int ONFIRMWAREVALIDATING = 4;
    public final static int ONDEVICE_DISCONNECTING = 5;
    public final static int ONDFU_COMPLETED = 6;
    public final static int ONDFU_ABORTED = 7;
    public final static int ONPROCESS_CHANGED = 8;
    public final static int ONERROR = 9;
}

/*
 * Stand-in for the Goodix fast-DFU library (com.goodix.ble.gr.toolbox.app.libfastdfu, vendor AAR
 * with no public coordinates): progress callbacks of EasyDfu2.
 */
package com.goodix.ble.gr.toolbox.app.libfastdfu;

public interface DfuProgressCallback {
    void onDfuStart();

    void onDfuProgress(int progress);

    void onDfuComplete();

    void onDfuError(String msg, Error error);
}

/*
 * Stand-in for the Goodix fast-DFU library (com.goodix.ble.gr.toolbox.app.libfastdfu, vendor AAR
 * with no public coordinates). The vendor's transfer protocol is not rebuilt: a start reads the
 * firmware stream and reports start, then an error, since no Goodix device can take the image here.
 */
package com.goodix.ble.gr.toolbox.app.libfastdfu;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.goodix.ble.libcomx.ILogger;

import java.io.IOException;
import java.io.InputStream;

public class EasyDfu2 {
    private ILogger logger;
    private DfuProgressCallback listener;

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    public void setListener(DfuProgressCallback listener) {
        this.listener = listener;
    }

    public void startDfu(Context context, BluetoothDevice device, InputStream file) {
        run(device, file);
    }

    public void startDfuInCopyMode(Context context, BluetoothDevice device, InputStream file, int copyAddress) {
        run(device, file);
    }

    private void run(BluetoothDevice device, InputStream file) {
        if (listener == null) return;
        listener.onDfuStart();
        try {
            int size = 0;
            byte[] buf = new byte[4096];
            for (int n; (n = file.read(buf)) != -1; ) size += n;
            if (logger != null) logger.w("EasyDfu2", "image " + size + " bytes for " + (device == null ? null : device.getAddress()));
            listener.onDfuError("no Goodix DFU target", new Error("Goodix DFU not available"));
        } catch (IOException e) {
            listener.onDfuError(e.getMessage(), new Error(e));
        }
    }
}

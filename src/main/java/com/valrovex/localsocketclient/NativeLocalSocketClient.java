/*
 * Binds to the lb_android_base native library, which is loaded once when the class is first used,
 * and exposes its register, unregister and send calls. The listener is static, so each new
 * instance replaces the one that the static onMessageReceived callback forwards to; the callback
 * returns -1 when no listener is set.
 */
package com.valrovex.localsocketclient;

public class NativeLocalSocketClient
{
    private static String TAG = "NativeLocalSocketClient";
    private static LocalSocketClient.LocalSocketListener listener = null;

    static
    {
        System.loadLibrary("lb_android_base");
    }

    public NativeLocalSocketClient(LocalSocketClient.LocalSocketListener listener)
    {
        NativeLocalSocketClient.listener = listener;
    }

    // Called from native code when a message arrives
    public static int onMessageReceived(int sender, int cmdCode, int cmdMessageLen, byte[] cmdMessage)
    {
        if(listener != null)
        {
            return listener.onMessageReceived(sender, cmdCode, cmdMessageLen, cmdMessage);
        }
        return -1;
    }

    public native int nativeRegister();

    public native void nativeUnregister();

    public native int nativeSendMessage(int target, int cmdCode, byte[] cmdMessage);
}

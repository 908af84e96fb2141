/*
 * Java front end to a native local-socket client. start registers with the native side, stop
 * unregisters, and sendMessage passes a target, a command code and a payload to native code. start
 * and sendMessage return the native result, or -1 when there is no native client. Incoming
 * messages reach the LocalSocketListener given to the constructor through
 * NativeLocalSocketClient's static callback. The nested classes hold the int constants for roles,
 * command codes and serial-port states used in those messages.
 */
package com.valrovex.localsocketclient;

public class LocalSocketClient
{
    private static final String TAG = LocalSocketClient.class.getSimpleName();

    /**
     * Set by both constructors; the listener given to it becomes the one every native callback
     * uses.
     */
    private NativeLocalSocketClient nativeClient = null;

    public LocalSocketClient()
    {
        // Passing null clears the static listener, so messages that arrive afterwards get -1 back
        // from the callback.
        nativeClient = new NativeLocalSocketClient(null);
    }
    public LocalSocketClient(LocalSocketListener listener)
    {
        nativeClient = new NativeLocalSocketClient(listener);
    }

    public int start()
    {
        if(nativeClient != null)
        {
            // The return value is whatever the native register call yields; its meaning is set on
            // the native side.
            return nativeClient.nativeRegister();
        }
        return -1;
    }

    public void stop()
    {
        if(nativeClient != null)
        {
            nativeClient.nativeUnregister();
        }
    }

    /**
     * target and cmdCode are plain ints passed through unchanged; the CmdRole and CmdCode
     * constants below name their values.
     */
    public int sendMessage(int target, int cmdCode, byte[] cmdMessage)
    {
        if(cmdMessage != null && cmdMessage.length >= 0)
        {
            int length = cmdMessage.length;
        }
        if(nativeClient != null)
        {
            return nativeClient.nativeSendMessage(target, cmdCode, cmdMessage);
        }
        return -1;
    }

    public interface LocalSocketListener
    {
        /**
         * cmdMessageLen arrives alongside the array as native code supplies it, and the int
         * returned is handed back to native code.
         */
        int onMessageReceived(int sender, int cmdCode, int cmdMessageLen, byte[] cmdMessage);
    }

    /**
     * Role numbers for senders and targets, bounded by CMD_ROLE_MAX_NUMBER.
     */
    public class CmdRole
    {
        public final static int CMD_ROLE_UNKNOWN = 0;
        public final static int CMD_ROLE_MASTER_SER = 1; // 主串口
        public final static int CMD_ROLE_MASTER_APP = 2; // 主应用程序
        public final static int CMD_ROLE_SLAVER_SER = 3; // 辅串口
        public final static int CMD_ROLE_SLAVER_APP = 4; // 辅应用程序
        public final static int CMD_ROLE_MASTER_HTTPD = 5;
        public final static int CMD_ROLE_MASTER_KEEPALIVE = 6;

        public final static int CMD_ROLE_MAX_NUMBER = 15;
    }

    public class CmdCode
    {
        public final static int CMD_CODE_UNKNOWN = 0;
        public final static int CMD_CODE_ALIVE = 1;
        public final static int CMD_CODE_IP_CONFLICT = 2;
        public final static int CMD_CODE_SYNC_SYSTIME = 3;
        public final static int CMD_CODE_FW_RECOVERY = 4;
        public final static int CMD_CODE_SERIAL_STATE = 5;
        public final static int CMD_CODE_POWER_CTRL = 6;
        public final static int CMD_CODE_CUSTOM = 7;
        public final static int CMD_CODE_VIDEO_MODULE_STATUS = 8;

        /**
         * Upper bound for command codes, 65535.
         */
        public final static int CMD_CODE_MAX_NUMBER = 65535;
    }

    /**
     * Serial-port states; software upgrade, firmware upgrade and recovery each have start, success
     * and error codes.
     */
    public class SerialState
    {
        public final static int SERIAL_STATE_UNKNOWN = 0;
        public final static int SERIAL_STATE_READY = 1;
        public final static int SERIAL_STATE_NORESPONSE = 2;
        public final static int SERIAL_STATE_SET_SUCCESS = 3;
        public final static int SERIAL_STATE_SET_ERROR = 4;
        public final static int SERIAL_STATE_SWUP_START = 5;
        public final static int SERIAL_STATE_SWUP_SUCCESS = 6;
        public final static int SERIAL_STATE_SWUP_ERROR = 7;
        public final static int SERIAL_STATE_FWUP_START = 8;
        public final static int SERIAL_STATE_FWUP_SUCCESS = 9;
        public final static int SERIAL_STATE_FWUP_ERROR = 10;
        public final static int SERIAL_STATE_RECOVERY_START = 11;
        public final static int SERIAL_STATE_RECOVERY_SUCCESS = 12;
        public final static int SERIAL_STATE_RECOVERY_ERROR = 13;
        public final static int SERIAL_STATE_FWUP_SUCCESS_COMPLETE = 14;

        public final static int SERIAL_STATE_MAX_NUMBER = 255;
    }
}

/*
 * Wraps an InputConnection so that a backspace can be taken over. A keyboard deletes either
 * through deleteSurroundingText or through a DEL key-down event, and both paths ask the listener
 * first. The delete reaches the wrapped connection only when no listener is set or the listener
 * returns false.
 */
package com.valrovex.base.expandview;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * 输入连接包装：退格键先交给 BackspaceListener，监听返回 true 时不再删除
 */
public class ValrovexInputConnection extends InputConnectionWrapper {

    public interface BackspaceListener {
        boolean onBackSpace();
    }

    private BackspaceListener backspaceListener;

    public ValrovexInputConnection(InputConnection target, boolean mutable) {
        super(target, mutable);
    }

    public void setBackspaceListener(BackspaceListener backspaceListener) {
        this.backspaceListener = backspaceListener;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // Every deletion request goes to the listener whatever its lengths, so a forward delete
        // looks the same as a backspace here.
        if (backspaceListener != null && backspaceListener.onBackSpace()) {
            return true;
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN consults the listener. The matching UP always passes to the wrapped
        // connection.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                && backspaceListener != null && backspaceListener.onBackSpace()) {
            return true;
        }
        return super.sendKeyEvent(event);
    }
}

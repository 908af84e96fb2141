/*
 * Movement method that fires a ClickableSpan only on a quick tap over it. On DOWN over a link it
 * records the time; on UP over a link it calls the first span's onClick if less than the
 * long-press timeout has passed. Touches outside any link, and actions other than DOWN and UP,
 * return false and are not consumed.
 */
package com.valrovex.appbase.tools.view;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * 只响应对链接的短按：长按不触发链接（留给文本的长按菜单），点在链接外的触摸不消费
 */
public class LinkMovementClickMethod extends LinkMovementMethod {

    /**
     * Shared instance, created lazily without locking, so calls are expected on the main thread.
     */
    private static LinkMovementClickMethod sInstance;

    /**
     * Time of the last DOWN over a link. All text views using the shared instance share this
     * value.
     */
    private long downTime;

    public static LinkMovementClickMethod getInstance() {
        if (sInstance == null) {
            sInstance = new LinkMovementClickMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // Converts the touch point to layout coordinates by removing the padding and adding the
        // scroll.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return false;
        }
        int line = layout.getLineForVertical(y);
        // A touch past either end of the line's text counts as outside, because
        // getOffsetForHorizontal would otherwise snap to the nearest character.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return false;
        }
        int off = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
        if (links.length == 0) {
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = event.getEventTime();
        } else if (event.getEventTime() - downTime < ViewConfiguration.getLongPressTimeout()) {
            links[0].onClick(widget);
        }
        return true;
    }
}

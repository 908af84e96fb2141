/*
 * Stand-in for LoadSir's LoadService (com.kingja.loadsir:loadsir, not served): puts a frame in the
 * target view's place (same parent, index and layout params) holding the target, and shows either
 * the target (showSuccess) or one of the registered state pages (showCallback).
 */
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService<T> {

    private final Context context;
    private final FrameLayout frame;
    private final View target;
    private final List<Class<? extends Callback>> registered;
    private final Map<Class<? extends Callback>, Callback> pages = new HashMap<>();

    LoadService(View target, List<Class<? extends Callback>> registered) {
        ViewGroup parent = (ViewGroup) target.getParent();
        this.context = target.getContext();
        this.target = target;
        this.registered = registered;
        frame = new FrameLayout(context);
        // A target without a parent (e.g. a fragment's root) is only wrapped; getLoadLayout() hands the frame on.
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(frame, index, params);
        }
        frame.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The frame that holds the target and the state pages. */
    public FrameLayout getLoadLayout() {
        return frame;
    }

    /** Hands the page of callbackClass to transport at once, e.g. to wire its buttons. */
    public void setCallBack(Class<? extends Callback> callbackClass, Transport transport) {
        transport.order(context, page(callbackClass));
    }

    /** Hides the target and shows the page of callbackClass. */
    public void showCallback(Class<? extends Callback> callbackClass) {
        View shown = page(callbackClass);
        for (int i = 0; i < frame.getChildCount(); i++) {
            View child = frame.getChildAt(i);
            child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the target again and hides every page. */
    public void showSuccess() {
        for (int i = 0; i < frame.getChildCount(); i++) {
            View child = frame.getChildAt(i);
            child.setVisibility(child == target ? View.VISIBLE : View.GONE);
        }
    }

    private View page(Class<? extends Callback> callbackClass) {
        if (!registered.contains(callbackClass)) {
            throw new IllegalArgumentException(callbackClass.getName() + " was not added to LoadSir");
        }
        Callback callback = pages.get(callbackClass);
        if (callback == null) {
            try {
                callback = callbackClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + callbackClass.getName(), e);
            }
            pages.put(callbackClass, callback);
        }
        View view = callback.getRootView(context, frame);
        if (view.getParent() == null) {
            view.setVisibility(View.GONE);
            frame.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }
}

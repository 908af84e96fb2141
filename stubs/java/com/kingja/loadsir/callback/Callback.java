/*
 * Stand-in for LoadSir's Callback (com.kingja.loadsir:loadsir, not served): one state page
 * (empty, loading, no network...) that a LoadService shows in place of its target view. A
 * subclass names its layout in onCreateView and sets up its views in onViewCreate; a tap on the
 * page goes to onReloadEvent.
 */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {

    private View rootView;

    /** The layout resource of this state page. */
    protected abstract int onCreateView();

    /** Called once, when the page has been inflated. */
    protected void onViewCreate(Context context, View view) {
    }

    /** Called when the page is tapped; true means the tap is fully handled here. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** This callback's page, inflated into parent's context on first use (not attached). */
    public final View getRootView(Context context, ViewGroup parent) {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
            rootView.setOnClickListener(v -> onReloadEvent(context, v));
            onViewCreate(context, rootView);
        }
        return rootView;
    }
}

/*
 * Stand-in for LoadSir (com.kingja.loadsir:loadsir, not served): the app registers its state pages
 * (Callback classes) once with beginBuilder()...commit(), then register(view) wraps a view so that
 * its place can show one of those pages instead of the view.
 */
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LoadSir {

    private static volatile LoadSir defaultLoadSir;

    private final List<Class<? extends Callback>> callbacks;

    private LoadSir(List<Class<? extends Callback>> callbacks) {
        this.callbacks = Collections.unmodifiableList(new ArrayList<>(callbacks));
    }

    public static LoadSir getDefault() {
        if (defaultLoadSir == null) {
            synchronized (LoadSir.class) {
                if (defaultLoadSir == null) {
                    defaultLoadSir = new LoadSir(Collections.emptyList());
                }
            }
        }
        return defaultLoadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /** Wraps target (which must already sit in a parent) and shows it. */
    public LoadService register(View target) {
        return new LoadService<>(target, callbacks);
    }

    public static class Builder {
        private final List<Class<? extends Callback>> callbacks = new ArrayList<>();

        public Builder addCallback(Callback callback) {
            callbacks.add(callback.getClass());
            return this;
        }

        /** Makes the registered pages the default LoadSir's. */
        public void commit() {
            defaultLoadSir = new LoadSir(callbacks);
        }
    }
}

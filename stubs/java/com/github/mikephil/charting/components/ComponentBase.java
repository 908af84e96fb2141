/*
 * Stand-in for MPAndroidChart's chart parts (description, legend; com.github.PhilJay:MPAndroidChart,
 * not served): a part that can be switched off. The stand-in chart draws no description or legend.
 */
package com.github.mikephil.charting.components;

public class ComponentBase {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

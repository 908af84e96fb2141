package com.valrovex.render;

public class DrawerFactory {

    /**
     * Must run on the thread whose EGL context is current.
     */
    public static Drawer createDrawer(DrawerParameter parameter) {
        return new Drawer(parameter);
    }
}

/*
 * Abstract IAction base that holds a URL and an OkHttp Callback for subclasses to use in execute.
 */
package com.valrovex.nbterminal.meet;

import okhttp3.Callback;

public abstract class BaseAction implements IAction{
    String url;
    Callback callback;

    public BaseAction(String url,final  Callback callback){
        this.url=url;
        this.callback=callback;
    }
}

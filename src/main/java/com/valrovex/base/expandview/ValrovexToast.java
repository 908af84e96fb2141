/*
 * Shows short toasts through one static Toast with a custom layout, built lazily with the first
 * caller's context and reused so each call just swaps its text. cancelToast hides it and drops
 * both references, and the next showToast rebuilds them.
 */
package com.valrovex.base.expandview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valrovex.lonbonbaseview.R;

public class ValrovexToast {
    private static Toast toast = null;
    private static TextView textView = null;
    public static void showToast(Context context,int id){
        // Resolves the string resource first, then delegates to the text overload.
        showToast(context,context.getString(id));
    }
    public static void showToast(Context context, String text) {
        if (toast == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.lb_toast_layout, null);
            textView = view.findViewById(R.id.toast_text);
            toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
        }
        textView.setText(text);
        toast.show();
    }
    public static void cancelToast(){
        if(toast!=null){
            toast.cancel();
            toast=null;
        }
        if(textView!=null){
            textView=null;
        }
    }
}

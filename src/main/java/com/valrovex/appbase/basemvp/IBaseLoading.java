/*
 * Adds, to the context view, the loading-dialog and toast calls a presenter uses to show progress
 * and messages.
 */
package com.valrovex.appbase.basemvp;

import android.content.Context;

public interface IBaseLoading extends IBaseContextView {
   /**
    * 加载框的显示
    */
   void showLoading(Context context, String title, boolean canTouch0utside, boolean showtime);

   /**
    * 加载框的隐藏
    */
   void hideLoading();

   /**
    * Toast
    */
   void showToast(String message);
}

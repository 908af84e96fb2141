/*
 * Shows toast messages through two RxJava streams built in the static initializer, one for short
 * toasts and one for long ones. Each stream hands its emitter to a static field during
 * subscription, and the public show methods push text into that emitter. Messages pass through a
 * 500 ms debounce and are then moved to the main thread, so only the last message of a quick burst
 * appears. The remaining methods build centered toasts around caller-supplied views. One overload
 * first hides the soft keyboard when a password field has focus.
 */
package com.valrovex.appbase.tools.util;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valrovex.appbase.basebase.BaseApplication;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.concurrent.TimeUnit;

public class ToastUtil {
    public static void netWorkDisConnected() {
        // Sends this fixed message through the debounced short-toast stream, so it can be replaced
        // by a later message sent within 500 ms.
        shortShow("网络连接失败");
    }

    /**
     * Throws so that no instance can be made, even through reflection.
     */
    private ToastUtil() {
        throw new AssertionError();
    }

    /**
     * Assigned synchronously while the static block subscribes, so both emitters are set before
     * any show method can run. serialize() lets several threads call onNext.
     */
    static ObservableEmitter<String> mEmitter;
    static ObservableEmitter<String> mEmitterLong;

    static {
        // A message is shown only if no other message arrives within the next 500 ms. For example,
        // "A" sent at 0 ms and "B" sent at 200 ms show only "B", at about 700 ms.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Throwable {
                mEmitter = emitter.serialize();
            }
        }).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Toast.makeText(BaseApplication.context, s, Toast.LENGTH_SHORT).show();
                });
        // Long toasts use a separate stream, so their debounce does not swallow short toasts and
        // short toasts do not swallow them.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Throwable {
                mEmitterLong = emitter.serialize();
            }
        }).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Toast.makeText(BaseApplication.context, s, Toast.LENGTH_LONG).show();
                });

    }

    /**
     * Shows a long toast; null and empty text are ignored.
     */
    public static void show(String content) {
        if (content != null && !content.isEmpty()) {
            mEmitterLong.onNext(content);
        }
    }

    public static void shortShow(String content) {
        if (content != null && !content.isEmpty()) {
            mEmitter.onNext(content);
        }
    }

    /**
     * Unlike the one-argument version, content must not be null, because isEmpty is called on it
     * directly.
     */
    public static void shortShow(String content, Activity activity) {
        if (content.isEmpty()) {
            return;
        }
        // Passing null makes huaweiCloseInput look up the view that currently has focus.
        huaweiCloseInput(activity, null);

        shortShow(content);
    }

    /**
     * Hides the keyboard only when the given view, or else the focused view, is an EditText. Its
     * input type must equal exactly TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD.
     */
    public static void huaweiCloseInput(Activity activity, View focusView) {
        if (activity == null) {
            return;
        }
        //这里注意要用输入法的窗口单例进行关闭输入法
        View v = focusView;
        if (v == null) {
            // findFocus may return null, in which case the instanceof check below fails and the
            // method returns.
            v = activity.getWindow().getDecorView().findFocus();
        }
        if (!(v instanceof EditText)) {
            return;
        }
        EditText editText = (EditText) v;
        // The test is exact equality, so an extra flag such as TYPE_TEXT_FLAG_NO_SUGGESTIONS, or a
        // visible-password variation, leaves the keyboard open.
        if (editText.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public static void defineToastShow(View view) {
        Context context = BaseApplication.getContext();
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Configured the same way as defineToastShow(View), but returned without being shown, so the
     * caller decides when to show or cancel it.
     */
    public static Toast defineToast(View view) {
        Context context = BaseApplication.getContext();
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);

        return toast;
    }

    /**
     * The third argument is applied as the toast duration, not as a gravity. The gravity argument
     * sets the placement, with zero offsets.
     */
    public static void defineToastShow(View view, int gravity, int textGravity) {
        Context context = BaseApplication.getContext();
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(gravity, 0, 0);
        toast.setDuration(textGravity);
        toast.show();
    }

    /**
     * Returns a TextView carrying the builder's default style and the given text.
     */
    public static TextView getToastTextView(Context context, String text) {
        return new ToastViewBuilder()
                .setTextContent(text)
                .builder();
    }

}

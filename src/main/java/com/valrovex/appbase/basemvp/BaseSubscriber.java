package com.valrovex.appbase.basemvp;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Description:
 * 请求结果的订阅者
 */

public abstract class BaseSubscriber<T> implements Observer<T> {

    /**
     * The Disposable is kept, so a subscription made through this class can be cancelled with dispose().
     * Subclasses implement only onNext and onError.
     */
    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
    }

    private Disposable mDisposable;

    /**
     * Cancels the subscription, if any, so the callbacks no longer run.
     */
    public void dispose() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * 子类只需实现onNext()和onError()
     *
     * @param e
     */
    @Override
    public abstract void onError(Throwable e);

    @Override
    public abstract void onNext(T t);

    @Override
    public void onComplete() {
    }

}

// Stands in for RxLife for RxJava 2 (com.rxjava.rxlife), which is not served: RxLife.as / asOnMain and the
// ObservableLife they make, the members the app calls. A subscription made through them is disposed when
// the LifecycleOwner reaches ON_DESTROY or the View is detached from its window; asOnMain also moves the
// events to the main thread.
package com.rxjava.rxlife

import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.ObservableConverter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

object RxLife {
    @JvmStatic
    fun <T> `as`(owner: LifecycleOwner): ObservableConverter<T, ObservableLife<T>> =
        ObservableConverter { ObservableLife(it, owner, null) }

    @JvmStatic
    fun <T> asOnMain(owner: LifecycleOwner): ObservableConverter<T, ObservableLife<T>> =
        ObservableConverter { ObservableLife(it.observeOn(AndroidSchedulers.mainThread()), owner, null) }

    @JvmStatic
    fun <T> asOnMain(view: View): ObservableConverter<T, ObservableLife<T>> =
        ObservableConverter { ObservableLife(it.observeOn(AndroidSchedulers.mainThread()), null, view) }
}

/** Subscribe on the main thread: that is where the lifecycle observer or attach listener is added. */
class ObservableLife<T> internal constructor(
    private val upstream: Observable<T>,
    private val owner: LifecycleOwner?,
    private val view: View?
) {
    fun subscribe(observer: Observer<in T>) {
        upstream.subscribe(LifeObserver(observer, owner, view))
    }
}

private class LifeObserver<T>(
    private val downstream: Observer<in T>,
    private val owner: LifecycleOwner?,
    private val view: View?
) : Observer<T>, Disposable, LifecycleEventObserver, View.OnAttachStateChangeListener {
    private val disposed = AtomicBoolean()
    private var upstream: Disposable? = null

    override fun onSubscribe(d: Disposable) {
        upstream = d
        owner?.lifecycle?.addObserver(this)
        view?.addOnAttachStateChangeListener(this)
        downstream.onSubscribe(this)
        if (owner?.lifecycle?.currentState == Lifecycle.State.DESTROYED) dispose()
    }

    override fun onNext(t: T & Any) {
        if (!isDisposed) downstream.onNext(t)
    }

    override fun onError(e: Throwable) {
        if (disposed.compareAndSet(false, true)) {
            unbind()
            downstream.onError(e)
        }
    }

    override fun onComplete() {
        if (disposed.compareAndSet(false, true)) {
            unbind()
            downstream.onComplete()
        }
    }

    override fun dispose() {
        if (disposed.compareAndSet(false, true)) {
            upstream?.dispose()
            unbind()
        }
    }

    override fun isDisposed() = disposed.get()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) dispose()
    }

    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
        dispose()
    }

    /** Lifecycle observers may only be removed on the main thread. */
    private fun unbind() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            owner?.lifecycle?.removeObserver(this)
            view?.removeOnAttachStateChangeListener(this)
        } else {
            AndroidSchedulers.mainThread().scheduleDirect { unbind() }
        }
    }
}

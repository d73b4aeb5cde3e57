/*
 * Declares a generic event channel: observers attach per LifecycleOwner or forever, plain or
 * sticky, and can be removed; data is posted immediately or after delayMillis.
 */
package com.zennerel.extension.common.events;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public interface Observable<T> {
    void observe(LifecycleOwner owner, Observer<T> observer);

    void observeForever(Observer<T> observer);

    void observeSticky(LifecycleOwner owner, Observer<T> observer);

    void observeStickyForever(Observer<T> observer);

    void removeObserver(Observer<T> observer);

    void post(T data);

    void postDelay(T data, int delayMillis);
}

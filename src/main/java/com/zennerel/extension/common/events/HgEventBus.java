/*
 * App-wide event bus keyed by string. with returns one observable per key, backed by a LiveData.
 * Posts reach observers on the main thread, and a per-key version counter lets plain observers
 * skip the value that was current when they registered.
 */
package com.zennerel.extension.common.events;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 按 key 分发事件的消息总线, 基于 LiveData. observe 只收到注册之后发出的事件, observeSticky 还会收到最近一次事件
 */
public class HgEventBus {
    private static final HgEventBus INSTANCE = new HgEventBus();
    private final Map<String, BusObservable<Object>> bus = new HashMap<>();

    public static HgEventBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Observable<T> with(String key, Class<T> type) {
        if (!bus.containsKey(key)) {
            bus.put(key, new BusObservable<>());
        }
        return (Observable<T>) (Observable<?>) bus.get(key);
    }

    public Observable<Object> with(String key) {
        return with(key, Object.class);
    }

    private static class BusObservable<T> implements Observable<T> {
        private final MutableLiveData<T> liveData = new MutableLiveData<>();
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Map<Observer<T>, Observer<T>> wrappers = new HashMap<>();
        /**
         * Counts the posts delivered so far; it is read and written only on the main thread.
         */
        private int version = 0;

        /**
         * LiveData registration must happen on the main thread, so calls from other threads are
         * queued there.
         */
        private void run(Runnable runnable) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
            } else {
                handler.post(runnable);
            }
        }

        private Observer<T> wrap(Observer<T> observer) {
            // The version is captured when registration runs. LiveData replays its current value
            // at once, and that value is dropped because version still equals start. Example:
            // start is 3, so the replay is dropped; the next post raises version to 4 and is
            // delivered.
            final int start = version;
            Observer<T> wrapper = data -> {
                if (version > start) {
                    observer.onChanged(data);
                }
            };
            wrappers.put(observer, wrapper);
            return wrapper;
        }

        @Override
        public void observe(LifecycleOwner owner, Observer<T> observer) {
            run(() -> liveData.observe(owner, wrap(observer)));
        }

        @Override
        public void observeForever(Observer<T> observer) {
            run(() -> liveData.observeForever(wrap(observer)));
        }

        @Override
        public void observeSticky(LifecycleOwner owner, Observer<T> observer) {
            run(() -> liveData.observe(owner, observer));
        }

        @Override
        public void observeStickyForever(Observer<T> observer) {
            run(() -> liveData.observeForever(observer));
        }

        @Override
        public void removeObserver(Observer<T> observer) {
            run(() -> {
                Observer<T> wrapper = wrappers.remove(observer);
                // Sticky observers are never wrapped, so a missing entry means the observer itself
                // was registered.
                liveData.removeObserver(null == wrapper ? observer : wrapper);
            });
        }

        @Override
        public void post(T data) {
            postDelay(data, 0);
        }

        @Override
        public void postDelay(T data, int delayMillis) {
            // Posting through the main Handler keeps version and setValue on the main thread; a
            // delay of 0 still queues the post.
            handler.postDelayed(() -> {
                version++;
                liveData.setValue(data);
            }, delayMillis);
        }
    }
}

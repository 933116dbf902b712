/*
 * Keeps one process-wide map from string keys to live data, so any code that asks for the same key
 * shares one channel for posting and observing values. A channel is created on its key's first
 * lookup. Observers registered through observe are wrapped so they skip the value already held
 * when they subscribe and only see values set later.
 */
package com.torvanex.util;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件总线：同一个key始终对应同一个MutableLiveData；观察者只收到订阅之后发出的事件
 */
public class LiveDataBus {
    private static final LiveDataBus liveDataBus = new LiveDataBus();
    private final Map<String, BusLiveData<Object>> bus = new HashMap<>();

    public static LiveDataBus get() {
        return liveDataBus;
    }

    @SuppressWarnings("unchecked")
    public <T> MutableLiveData<T> with(String key, Class<T> type) {
        // The first lookup for a key creates the channel and later calls return the same instance.
        // The type argument only drives an unchecked cast, so it does not check the stored values.
        if (!bus.containsKey(key)) {
            bus.put(key, new BusLiveData<Object>());
        }
        return (MutableLiveData<T>) (MutableLiveData<?>) bus.get(key);
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    /** 不把订阅前的最后一个值重发给新的观察者 */
    private static class BusLiveData<T> extends MutableLiveData<T> {
        /**
         * Counts setValue calls. Each wrapper compares this count with the one it captured when it
         * subscribed.
         */
        private int version;
        private final Map<Observer<T>, Observer<T>> wrappers = new HashMap<>();

        @Override
        public void setValue(T value) {
            // The count is raised before delivery, so wrappers see the new count during dispatch.
            // Example: an observer subscribes at version 3, so since is 3. LiveData then replays
            // the current value while version is still 3, so that value is dropped. The next
            // setValue makes the count 4 and is passed on.
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<T> observer) {
            final int since = version;
            Observer<T> wrapper = new Observer<T>() {
                @Override
                public void onChanged(@Nullable T t) {
                    if (version > since) {
                        observer.onChanged(t);
                    }
                }
            };
            // Kept so removeObserver can find the wrapper from the caller's observer. Observing
            // with the same observer again replaces its entry.
            wrappers.put(observer, wrapper);
            super.observe(owner, wrapper);
        }

        @Override
        public void removeObserver(@NonNull Observer<T> observer) {
            // If no wrapper is found for the argument, it may itself be a wrapper. LiveData passes
            // wrappers here when an owner is destroyed, so the argument is then removed from the
            // map's values.
            Observer<T> wrapper = wrappers.remove(observer);
            if (wrapper == null) {
                wrappers.values().remove(observer);
            }
            super.removeObserver(wrapper != null ? wrapper : observer);
        }
    }
}

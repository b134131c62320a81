package com.albedor.base.bus;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide bus of named channels. Each key maps to one SingleLiveEvent that is shared by every
 * caller.
 */
public class LiveDataBus {
    private final Map<String, SingleLiveEvent<Object>> buses;

    private static class Holder {
        /**
         * The holder class is initialised on the first getInstance call, so exactly one bus is
         * created.
         */
        private static final LiveDataBus instance = new LiveDataBus();
    }

    public static LiveDataBus getInstance() {
        return Holder.instance;
    }

    private LiveDataBus() {
        buses = new HashMap<>();
    }

    public <T> MutableLiveData<T> getChannel(String target, Class<T> type) {
        // Channels are created lazily. The type is not checked, so callers that use different
        // types for the same key share one object.
        if (!buses.containsKey(target)) {
            buses.put(target, new SingleLiveEvent<>());
        }
        return (MutableLiveData<T>) buses.get(target);
    }

    /**
     * LiveData that hands each value set through setValue to at most one observer callback.
     */
    public static class SingleLiveEvent<T> extends MutableLiveData<T> {
        private final AtomicBoolean pending = new AtomicBoolean(false);

        private Map<Observer, Observer> observerMap = new HashMap<>();

        /**
         * Copies LiveData's field mVersion into mLastVersion on the stored observer entry, so that a
         * newly registered observer does not receive the value already held. This depends on the
         * field names mObservers and mVersion as written. Any failure is only printed, and the observer then
         * stays unpatched.
         */
        private void patchVersion(Observer<? super T> observer) {
            try {
                //Set the observer to the version of LiveData
                Field f_mObservers = LiveData.class.getDeclaredField("mObservers");
                f_mObservers.setAccessible(true);
                Object o_mObservers = f_mObservers.get(this);
                Object entry = null;
                Method m_get = o_mObservers.getClass().getDeclaredMethod("get",
                        Object.class);
                m_get.setAccessible(true);
                Object o_entry = m_get.invoke(o_mObservers, observer);
                if (o_entry != null && o_entry instanceof Map.Entry) {
                    entry = ((Map.Entry) o_entry).getValue();
                }
                if (null == entry) {
                    // Thrown when the observer is not registered; the catch below handles it.
                    throw new NullPointerException("observerWraper is null");
                } else {
                    // mLastVersion is declared on the superclass of the stored entry's class, not
                    // on that class itself.
                    Class<?> clazz_ObserverWraper = entry.getClass().getSuperclass();
                    Field f_mLastVersion = clazz_ObserverWraper.getDeclaredField("mLastVersion");
                    f_mLastVersion.setAccessible(true);
                    Field f_mVersion = LiveData.class.getDeclaredField("mVersion");
                    f_mVersion.setAccessible(true);
                    Object o_mVersion = f_mVersion.get(this);
                    f_mLastVersion.set(entry, o_mVersion);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
            if (this.hasActiveObservers()) {
                Log.w(SingleLiveEvent.class.getSimpleName(),
                        "Multiple observers registered but only one will be notified of changes.");
            }
            //Register a wrapped observer that only forwards values set while pending.
            Observer<T> wrapper = new Observer<T>() {
                @Override
                public void onChanged(T t) {
                    // Only the first wrapper to clear the flag forwards the value, so other
                    // observers miss it.
                    if (pending.compareAndSet(true, false)) {
                        observer.onChanged(t);
                    }
                }
            };
            super.observe(owner, wrapper);
            // Kept so that removeObserver can find the wrapper that LiveData holds.
            observerMap.put(observer, wrapper);

            try {
                // This must come after super.observe, because the entry it patches is created
                // there.
                patchVersion(wrapper);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @Override
        public void observeForever(Observer<? super T> observer) {
            // The wrapper is keyed by the caller's observer, so registering it again reuses the
            // same wrapper and removeObserver can find it.
            if (!observerMap.containsKey(observer)) {
                observerMap.put(observer,
                        new ObserverWrapper<>(observer));
            }
            super.observeForever(observerMap.get(observer));
        }

        @Override
        public void removeObserver(Observer<? super T> observer) {
            if (observerMap.containsKey(observer)) {
                // The wrapper is swapped in because it is what LiveData actually holds.
                observer = observerMap.remove(observer);
            } else {
                // LiveData itself passes the wrapper, when the owner is destroyed or on removeObservers.
                observerMap.values().remove(observer);
            }
            super.removeObserver(observer);
        }

        @Override
        public void setValue(T t) {
            // The flag is set before dispatch so that the observe wrappers see it during delivery.
            pending.set(true);
            super.setValue(t);
        }

    }

    private static class ObserverWrapper<T> implements Observer<T> {
        private Observer<T> observer;

        public ObserverWrapper(Observer<T> observer) {
            this.observer = observer;
        }

        private boolean isCalledFromObserveForever() {
            StackTraceElement[] stackTraces = Thread.currentThread().getStackTrace();
            if (stackTraces != null && stackTraces.length > 0) {
                for (StackTraceElement element : stackTraces) {
                    String className = element.getClassName();
                    if ("androidx.lifecycle.LiveData".equals(className)) {
                        if ("observeForever".equals(element.getMethodName())) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        @Override
        public void onChanged(T t) {
            if (observer != null) {
                // Drops any call whose stack contains
                // androidx.lifecycle.LiveData.observeForever, so a value dispatched during
                // that registration is not forwarded.
                if (isCalledFromObserveForever())
                    return;
                observer.onChanged(t);
            }

        }
    }
}

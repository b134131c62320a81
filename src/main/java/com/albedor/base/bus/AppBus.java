package com.albedor.base.bus;

import androidx.lifecycle.MutableLiveData;

/**
 * App-level event bus keyed by channel name. Its channels are LiveDataBus channels, so they have
 * the same single-event behaviour: a value is delivered to observers registered before it was
 * set, never replayed to later ones. getBus, getInstance and the channel accessors with, observe
 * and getChannel all name the same bus and channels.
 */
public class AppBus {

    private static final AppBus INSTANCE = new AppBus();

    private AppBus() {
    }

    public static AppBus getInstance() {
        return INSTANCE;
    }

    public static AppBus getBus() {
        return INSTANCE;
    }

    public <T> MutableLiveData<T> getChannel(String key, Class<T> type) {
        return LiveDataBus.getInstance().getChannel(key, type);
    }

    public <T> MutableLiveData<T> with(String key, Class<T> type) {
        return getChannel(key, type);
    }

    public <T> MutableLiveData<T> observe(String key, Class<T> type) {
        return getChannel(key, type);
    }
}

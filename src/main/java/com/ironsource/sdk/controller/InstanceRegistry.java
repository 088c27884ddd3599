/*
 * Keeps AdInstance objects in a map per AdType, keyed by id. Every method is synchronized on the
 * registry, so lookups and registrations from different threads see one consistent map.
 */
package com.ironsource.sdk.controller;

import ads.listener.BaseListener;

import app.sdk.core.AdRequest;
import app.sdk.core.model.AdInstance;
import app.sdk.core.model.AdType;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * The ad facade's instance registry: one AdInstance per ad type and id.
 */
public class InstanceRegistry {
    /**
     * An EnumMap of per-type HashMaps; each inner map is created on the first registration of its
     * type.
     */
    private final Map<AdType, Map<String, AdInstance>> instances = new EnumMap<>(AdType.class);

    /** The registered instance, or null. */
    public synchronized AdInstance get(AdType type, String id) {
        Map<String, AdInstance> byId = instances.get(type);
        return byId == null ? null : byId.get(id);
    }

    /** Registers a new instance with its params and the app's listener, replacing an older one. */
    public synchronized AdInstance register(AdType type, String id, Map<String, String> params, BaseListener listener) {
        AdInstance instance = new AdInstance(type, id, params, listener);
        Map<String, AdInstance> byId = instances.get(type);
        if (byId == null) {
            byId = new HashMap<>();
            instances.put(type, byId);
        }
        byId.put(id, instance);
        return instance;
    }

    /** The instance of the request's id, registered (without params or listener) if new. */
    public synchronized AdInstance obtain(AdType type, AdRequest request) {
        // The lookup and a possible registration both run under this one lock, because get and
        // register are synchronized on the same registry and the lock is reentrant.
        AdInstance instance = get(type, request.getId());
        return instance != null ? instance : register(type, request.getId(), null, null);
    }
}

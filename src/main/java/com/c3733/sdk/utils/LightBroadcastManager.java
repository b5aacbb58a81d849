package com.c3733.sdk.utils;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.c3733.sdk.GameSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * Broadcasts inside this process only. A receiver gets every intent whose action, type, data and
 * categories its filter matches; onReceive runs later on the main thread, with the SDK context.
 */
public final class LightBroadcastManager {

    private static final LightBroadcastManager instance = new LightBroadcastManager();

    /**
     * One per registerReceiver call.
     */
    private static final class Entry {
        final BroadcastReceiver receiver;
        final IntentFilter filter;

        Entry(BroadcastReceiver receiver, IntentFilter filter) {
            this.receiver = receiver;
            this.filter = filter;
        }
    }

    private final List entries = new ArrayList();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private LightBroadcastManager() {
    }

    public static LightBroadcastManager getInstance() {
        return instance;
    }

    public final void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (entries) {
            entries.add(new Entry(receiver, filter));
        }
    }

    /**
     * Drops every filter the receiver was registered with; broadcasts not yet delivered skip it.
     */
    public final void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (entries) {
            for (int i = entries.size() - 1; i >= 0; i--) {
                if (((Entry) entries.get(i)).receiver == receiver) {
                    entries.remove(i);
                }
            }
        }
    }

    /**
     * The receivers are chosen now, in registration order, and called on the main thread.
     */
    public final void sendBroadcast(final Intent intent) {
        final List targets = new ArrayList();
        synchronized (entries) {
            for (int i = 0; i < entries.size(); i++) {
                Entry entry = (Entry) entries.get(i);
                if (entry.filter.match(intent.getAction(), intent.getType(), intent.getScheme(),
                        intent.getData(), intent.getCategories(), "LightBroadcastManager") >= 0) {
                    targets.add(entry);
                }
            }
        }
        if (targets.isEmpty()) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < targets.size(); i++) {
                    Entry entry = (Entry) targets.get(i);
                    boolean registered;
                    synchronized (entries) {
                        registered = entries.contains(entry);
                    }
                    if (registered) {
                        entry.receiver.onReceive(GameSDK.defaultSDK().getContext(), intent);
                    }
                }
            }
        });
    }
}

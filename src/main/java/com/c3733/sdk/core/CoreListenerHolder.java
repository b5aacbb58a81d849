/*
 * Implements OnMessageListener and keeps a CoreApi plus an empty listener list, both set once in
 * the constructor.
 */
package com.c3733.sdk.core;

import com.c3733.sdk.core.message.OnMessageListener;

import java.util.ArrayList;
import java.util.List;

final class CoreListenerHolder implements OnMessageListener {
    private CoreApi api;

    private List listeners;

    CoreListenerHolder(CoreApi coreApi) {
        api = coreApi;
        listeners = new ArrayList();
    }


}

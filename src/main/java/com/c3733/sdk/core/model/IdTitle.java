/*
 * Holds an id and title read from JSON; the JSON constructor needs a non-null object.
 */
package com.c3733.sdk.core.model;

import org.json.JSONObject;

public final class IdTitle {
        public String id;
        public String title;

        public IdTitle() {
        }

        public IdTitle(JSONObject obj) {
            this.id = obj.optString("id");
            this.title = obj.optString("title");
        }
    }

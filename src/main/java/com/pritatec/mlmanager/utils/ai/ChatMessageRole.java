/*
 * Chat message roles whose value() gives the lower-case name, e.g. "assistant".
 */
package com.pritatec.mlmanager.utils.ai;

import java.util.Locale;

enum ChatMessageRole {
    SYSTEM,
    USER,
    ASSISTANT;

    public String value() {
        return name().toLowerCase(Locale.ROOT);
    }
}

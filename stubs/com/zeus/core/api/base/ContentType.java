// Stand-in for the Zeus SDK's kinds of text that the sensitive words check takes.
package com.zeus.core.api.base;

public enum ContentType {
    CHAT
}

// Stand-in for the GDT ad SDK's video validity states.
package com.qq.e.comm.util;

public enum VideoAdValidity {
    VALID("有效"), SHOWED("已展示"), OVERDUE("已过期"), NONE_CACHE("未缓存");

    private final String message;

    VideoAdValidity(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

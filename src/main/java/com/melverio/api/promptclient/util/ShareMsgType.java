package com.melverio.api.promptclient.util;

/**
 * What a share message carries.
 */
public enum ShareMsgType {
    TEXT, LINK, IMAGE
}

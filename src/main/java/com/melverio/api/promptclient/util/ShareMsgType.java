package com.melverio.api.promptclient.util;

/**
 * What a share message carries. ShareUtil takes it as a type only; no kind is named anywhere.
 */
public enum ShareMsgType {
}

/*
 * Callback contract with one no-argument method, info(), returning nothing.
 */
package com.valvara.comm.utils;

public interface ShowInfo {
    void info();
}

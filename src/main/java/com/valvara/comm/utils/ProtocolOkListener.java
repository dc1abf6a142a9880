/*
 * Callback run when the user taps the confirm button of ProtocolDialog.
 */
package com.valvara.comm.utils;

public interface ProtocolOkListener {
    public void ok();
}

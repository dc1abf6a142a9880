/*
 * Callback run when the user taps the cancel button of ProtocolDialog.
 */
package com.valvara.comm.utils;

public interface ProtocolCancelListener {
    public  void cancel();
}

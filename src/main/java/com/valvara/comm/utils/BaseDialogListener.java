/*
 * Callback interface with three hooks: a selection by int position, an OK and a cancel.
 */
package com.valvara.comm.utils;

public interface BaseDialogListener {
    void clickItem(int position);
    void clickOk();
    void clickCancel();
}

/*
 * Callbacks a dialog uses to report confirm, cancel, or a chosen model of type T.
 */
package com.selsavio.u_attendance.Utilities.Dialogs.Base;

public interface OnDialogActionResponse<T> {
    void onConfirm();
    void onCancel();
    void onSelected(T model);
}

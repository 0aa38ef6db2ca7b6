/*
 * Turns a server Result into text for the user: known error codes map to localized string
 * resources, while codes 10 and 100 and any code without a case fall back to the message the
 * server sent.
 */
package com.selsavio.u_attendance.Respository.Server.ResponseBody.Base;

import android.content.Context;

import com.selsavio.u_attendance.R;

public class ErrorMessages {

    /**
     * Needs a non-null result, and the Context is used only to resolve string resources. Example:
     * errorCode 72 returns the localized wrong-password text, while errorCode 5 matches no case
     * and returns result.errorMessage.
     */
    public static String getErrorMessage(Context activity, Result result)
    {
        switch (result.errorCode){
            case 1:
                return activity.getString(R.string.no_data_found);
            case 10:
                return result.errorMessage;
            case 80:
                return activity.getString(R.string.employee_is_stopped);
            case 69:
                return activity.getString(R.string.device_serial_required);
            case 70:
                return activity.getString(R.string.employee_no_required);
            case 71:
                return activity.getString(R.string.password_required);
            case 72:
                return activity.getString(R.string.wrong_password);
            case 73:
                return activity.getString(R.string.employee_no_not_correct);
            case 74:
                return activity.getString(R.string.invalid_excel_sheet);
            case 75:
                return activity.getString(R.string.employee_number_not_exist);
            case 76:
                return activity.getString(R.string.deteremine_movement_type);
            case 77:
                return activity.getString(R.string.employee_not_linked_to_device);
            case 100:
                return result.errorMessage;


        }
        // Reached by every code without a case, including -1, which is the initial value when the
        // reply carried no ErrNo.
        return result.errorMessage;
    }
}

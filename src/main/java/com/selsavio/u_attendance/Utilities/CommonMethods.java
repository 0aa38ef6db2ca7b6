/*
 * Declares an empty CommonMethods class with no fields or methods.
 */
package com.selsavio.u_attendance.Utilities;

public class CommonMethods {

}

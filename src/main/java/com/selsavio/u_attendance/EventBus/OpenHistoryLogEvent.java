/*
 * Empty event class without fields; only its type distinguishes it.
 */
package com.selsavio.u_attendance.EventBus;

public class OpenHistoryLogEvent {
}

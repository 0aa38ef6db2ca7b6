package com.selsavio.u_attendance;

public final class BuildConfig {
}

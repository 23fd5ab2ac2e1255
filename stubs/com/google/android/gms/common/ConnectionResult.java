/*
 * Stand-in for the services' ConnectionResult; the client stand-in never fails to connect.
 */
package com.google.android.gms.common;

public class ConnectionResult {
}

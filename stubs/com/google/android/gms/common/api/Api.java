/*
 * Stand-in for the services' Api handle that the app adds to its client (LocationServices.API).
 */
package com.google.android.gms.common.api;

public class Api {
}

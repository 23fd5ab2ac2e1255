/*
 * Stand-in for the services' connection result that the app calls y.a_2; this stand-in never fails to connect.
 */
package y;

public class a_2 {
}

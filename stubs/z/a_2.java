/*
 * Stand-in for the service API handle that the app adds to its client (n0.e_2.c).
 */
package z;

public class a_2 {
}

/*
 * Declares an empty interface with no methods, so implementing it requires nothing.
 */
package example.api;

public interface Api {
}

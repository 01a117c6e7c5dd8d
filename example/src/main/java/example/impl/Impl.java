/*
 * Provides a public concrete class implementing the empty Api interface, adding no members.
 */
package example.impl;

public class Impl implements example.api.Api {
}

/*
 * Declares a package-private class extending Impl, so its instances are also Api instances.
 */
package example.api;

class ApiTest extends example.impl.Impl {
}

/*
 * Extends AppServiceBridge with one more accessor, getConfig, which returns a ServiceConfig.
 */
package app.api;

public interface ExtendedServiceBridge extends AppServiceBridge {
    ServiceConfig getConfig();
}

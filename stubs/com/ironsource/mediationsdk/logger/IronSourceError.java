// Stand-in for the ironSource SDK (an ad service): a load or show error. The stand-in never fails.
package com.ironsource.mediationsdk.logger;

/**
 * Empty, unlike the SDK's code and message getters.
 */
public class IronSourceError {
}

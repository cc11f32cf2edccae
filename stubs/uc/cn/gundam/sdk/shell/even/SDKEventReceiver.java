/*
 * Stand-in for the UC game SDK, which no registry serves: only the members this project calls.
 */
package cn.gundam.sdk.shell.even;

/**
 * Base of the receivers whose {@link Subscribe} methods hear the SDK's events.
 */
public abstract class SDKEventReceiver {
}

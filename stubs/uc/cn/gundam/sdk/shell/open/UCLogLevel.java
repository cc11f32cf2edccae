/*
 * Stand-in for the UC game SDK, which no registry serves: only the members this project calls.
 */
package cn.gundam.sdk.shell.open;

public enum UCLogLevel {
    DEBUG
}

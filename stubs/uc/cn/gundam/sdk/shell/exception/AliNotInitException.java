/*
 * Stand-in for the UC game SDK, which no registry serves: only the members this project calls.
 */
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {
    public AliNotInitException(String message) {
        super(message);
    }
}

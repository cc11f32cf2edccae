/*
 * Stand-in for the UC game SDK, which no registry serves: only the members this project calls.
 */
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

/**
 * The parameters of an SDK call, by name.
 */
public class SDKParams extends HashMap<String, Object> {
}

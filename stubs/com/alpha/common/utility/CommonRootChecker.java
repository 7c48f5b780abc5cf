/*
 * Stand-in for a root-detection helper library that no registry serves: it looks for an su binary
 * in the usual places on this device.
 */
package com.alpha.common.utility;

import java.io.File;

public class CommonRootChecker {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su"};

    public static boolean isRooted() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}

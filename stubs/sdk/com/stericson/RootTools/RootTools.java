// Stand-in for RootTools: starts a (root) shell from an Android device's su, or a plain sh.
package com.stericson.RootTools;

import com.stericson.RootShell.exceptions.RootDeniedException;
import com.stericson.RootShell.execution.Shell;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeoutException;

public class RootTools {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su"};

    private RootTools() {
    }

    /**
     * With root, starts the device's su (RootDeniedException when there is none); otherwise sh.
     * The shell's output is discarded.
     */
    public static Shell getShell(boolean root) throws IOException, TimeoutException, RootDeniedException {
        String program = null;
        if (root) {
            for (String path : SU_PATHS) {
                if (new File(path).exists()) {
                    program = path;
                    break;
                }
            }
            if (program == null) {
                throw new RootDeniedException("No su found at /system/bin/su or /system/xbin/su");
            }
        } else {
            program = new File("/system/bin/sh").exists() ? "/system/bin/sh" : "sh";
        }
        Process process = new ProcessBuilder(program)
                .redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.to(new File("/dev/null")))
                .start();
        return new Shell(process);
    }
}

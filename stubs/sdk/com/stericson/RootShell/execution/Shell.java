// Stand-in for RootShell: a shell process that runs the lines of each command added to it.
package com.stericson.RootShell.execution;

import java.io.IOException;
import java.io.OutputStream;

public class Shell {

    private final Process process;

    public Shell(Process process) {
        this.process = process;
    }

    /** Writes each line of the command, then a newline, to the shell's input. */
    public Command add(Command command) throws IOException {
        OutputStream in = process.getOutputStream();
        for (String line : command.command) {
            in.write((line + "\n").getBytes("UTF-8"));
        }
        in.flush();
        return command;
    }
}

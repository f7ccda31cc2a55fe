// Stand-in for RootShell: a command for a shell, an id and its lines.
package com.stericson.RootShell.execution;

public class Command {

    final int id;
    final String[] command;

    public Command(int id, String... command) {
        this.id = id;
        this.command = command;
    }
}

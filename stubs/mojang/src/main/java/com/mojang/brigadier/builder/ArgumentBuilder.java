// Stand-in for brigadier's literal and argument builders, in one type.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.*;

public class ArgumentBuilder<S> {

    private final String name;
    private final StringArgumentType type;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Command<S> command;

    // A literal node when type is null, else a greedy string argument.
    public ArgumentBuilder(String name, StringArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    // Runs what follows this node: a literal child takes the next word, a greedy string child the rest.
    public int execute(String input, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        if (input.isEmpty() && command != null) return command.run(new CommandContext<>(source, arguments));
        int space = input.indexOf(' ');
        String word = space < 0 ? input : input.substring(0, space);
        for (ArgumentBuilder<S> child : children) {
            if (child.type != null && !input.isEmpty()) {
                arguments.put(child.name, input);
                return child.execute("", source, arguments);
            }
            if (child.type == null && child.name.equals(word)) {
                return child.execute(space < 0 ? "" : input.substring(space + 1), source, arguments);
            }
        }
        throw new CommandSyntaxException("Unknown or incomplete command");
    }
}

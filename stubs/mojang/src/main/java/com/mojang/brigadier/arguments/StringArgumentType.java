// Stands in for brigadier's StringArgumentType, greedy strings only: the argument takes the rest of the input.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType {

    private StringArgumentType() {
    }

    public static StringArgumentType greedyString() { return new StringArgumentType(); }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }
}

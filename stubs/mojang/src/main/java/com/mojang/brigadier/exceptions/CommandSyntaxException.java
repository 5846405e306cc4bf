// Stands in for brigadier's CommandSyntaxException: input that matches no complete command.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {

    public CommandSyntaxException(String message) { super(message); }
}

// Stand-in for Brigadier's CommandDispatcher: literal commands by name, run from a command line.
// A command whose requirement the source fails is unknown to that source.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> commands = new LinkedHashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        commands.put(command.getLiteral(), command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        // Drops a leading slash; Brigadier's execute parses the line as given.
        String line = input.startsWith("/") ? input.substring(1) : input;
        LiteralArgumentBuilder<S> command = commands.get(line.trim());
        if (command == null || !command.getRequirement().test(source) || command.getCommand() == null)
            throw new CommandSyntaxException("Unknown or incomplete command: " + line);
        return command.getCommand().run(new CommandContext<>(source));
    }
}

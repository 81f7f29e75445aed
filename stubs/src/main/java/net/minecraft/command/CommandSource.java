// Stand-in for Minecraft 1.16.5: net.minecraft.command.CommandSource, written from the mod's callers.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.util.text.ITextComponent;

// Who runs a command: a permission level and where its answers go (the host's output, also recorded here).
public class CommandSource implements ISuggestionProvider {
    private static final Logger LOGGER = LogManager.getLogger();

    private final int permissionLevel;
    private final Consumer<ITextComponent> output;
    private final Records records;

    public CommandSource(int permissionLevel, Consumer<ITextComponent> output) {
        this(permissionLevel, output, new Records());
    }

    private CommandSource(int permissionLevel, Consumer<ITextComponent> output, Records records) {
        this.permissionLevel = permissionLevel;
        this.output = output;
        this.records = records;
    }

    // Stand-in: the server's own source (level 4); its answers go to the log.
    public static CommandSource forServer() {
        return new CommandSource(4, new Consumer<ITextComponent>() {
            @Override
            public void accept(ITextComponent message) {
                LOGGER.info("[Server] {}", message.getString());
            }
        });
    }

    // sendFeedback
    public void func_197030_a(ITextComponent message, boolean allowLogging) {
        synchronized (records) {
            records.all.add(message);
        }
        output.accept(message);
    }

    // sendErrorMessage
    public void func_197021_a(ITextComponent message) {
        synchronized (records) {
            records.errors.add(message);
            records.all.add(message);
        }
        output.accept(message);
    }

    // withPermissionLevel: the same source (same output and records) at another level
    public CommandSource func_197033_a(int level) {
        return level == permissionLevel ? this : new CommandSource(level, output, records);
    }

    public boolean func_197034_c(int level) {
        return permissionLevel >= level;
    }

    // Stand-in records of what was sent to this source.
    public List<ITextComponent> getErrors() {
        synchronized (records) {
            return Collections.unmodifiableList(new ArrayList<>(records.errors));
        }
    }

    public List<ITextComponent> getMessages() {
        synchronized (records) {
            return Collections.unmodifiableList(new ArrayList<>(records.all));
        }
    }

    private static final class Records {
        final List<ITextComponent> errors = new ArrayList<>();
        final List<ITextComponent> all = new ArrayList<>();
    }
}

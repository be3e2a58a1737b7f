// Stand-in for Minecraft's MinecraftServer: three worlds, the player list, the tick loop with its
// queued tasks and END_SERVER_TICK, the command dispatcher and the advancements. It runs on the
// thread that starts it; tick() advances it by one tick.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2960;
import net.minecraft.class_2989;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7157;
import net.minecraft.class_7924;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class MinecraftServer implements Executor {
    private final Thread thread = Thread.currentThread();
    private final class_5455 registries = class_5455.vanilla();
    private final Map<class_2960, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    private final class_2989 advancements = new class_2989();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    /**
     * Every task waits for tick() here, even one queued from the server thread, which Minecraft
     * may run at once.
     */
    private final List<Runnable> tasks = new ArrayList<>();
    private int ticks;

    /** Creates the worlds and registers the commands, as the game does at start. */
    public MinecraftServer() {
        for (String id : new String[]{"overworld", "the_nether", "the_end"}) {
            class_2960 key = class_2960.method_60655("minecraft", id);
            worlds.put(key, new class_3218(this, class_5321.method_29179(class_7924.WORLD, key), registries));
        }
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_2170.class_5364.ALL);
    }

    public class_3218 getWorld(String id) { return worlds.get(class_2960.method_60654(id)); }

    public class_3218 getOverworld() { return getWorld("minecraft:overworld"); }

    /** isOnThread */
    public boolean method_18854() { return Thread.currentThread() == thread; }

    /** getTicks */
    public int method_3780() { return ticks; }

    /** getPlayerManager */
    public class_3324 method_3760() { return playerManager; }

    /** getAdvancementLoader */
    public class_2989 method_3851() { return advancements; }

    /** Runs the task during the next tick. */
    @Override
    public void execute(Runnable task) { tasks.add(task); }

    /** One server tick: queued tasks, then END_SERVER_TICK. */
    public void tick() {
        ticks++;
        List<Runnable> due = new ArrayList<>(tasks);
        tasks.clear();
        due.forEach(Runnable::run);
        // Only END_SERVER_TICK fires; START_SERVER_TICK and the world ticks Minecraft runs each
        // tick do not happen.
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** A player without a client joins in the overworld: fires ServerPlayerEvents.JOIN. */
    public class_3222 join(String name, int permissionLevel) {
        return join(name, permissionLevel, player -> {});
    }

    /** A player joins in the overworld: connect runs first (it may load the player's saved data and
     *  join its client), then ServerPlayerEvents.JOIN fires. */
    public class_3222 join(String name, int permissionLevel, Consumer<class_3222> connect) {
        class_3222 player = new class_3222(this, getOverworld(), name, UUID.randomUUID());
        player.setPermissionLevel(permissionLevel);
        connect.accept(player);
        playerManager.method_14571().add(player);
        ServerPlayerEvents.JOIN.invoker().onJoin(player);
        return player;
    }

    /** Respawns a player as a new player object: fires COPY_FROM, then AFTER_RESPAWN. */
    public class_3222 respawn(class_3222 old, boolean alive) {
        class_3222 player = new class_3222(this, getOverworld(), old.method_5477().getString(), old.method_5667());
        player.setPermissionLevel(old.getPermissionLevel());
        player.field_13987.client = old.field_13987.client;
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(old, player, alive);
        playerManager.method_14571().set(playerManager.method_14571().indexOf(old), player);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(old, player, alive);
        return player;
    }

    /** Runs a command line as the player; an unknown command is an error. */
    public int runCommand(class_3222 player, String command) throws CommandSyntaxException {
        return dispatcher.execute(command, new class_2168(player, player.getPermissionLevel()));
    }
}

/*
 * Writes a nether requirement file, starts the loader and a server, then has one player try the
 * nether twice, printing where it ends up and what it was told each time. The first try follows
 * one stone placement and one method_6043 call, short of the file's blocksBroken 1 and jumps 2.
 * The second adds one break and a second call, which meets all three counts. Last, a level-4
 * player joins with a client, opens the pause menu and prints each button's label and the textures
 * its render call drew.
 */
package fox.mods.access_denied.example;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1747;
import net.minecraft.class_1838;
import net.minecraft.class_243;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_433;
import net.minecraft.class_3222;
import net.minecraft.class_5454;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * The host's part: starts the stand-in server with the mod loaded through its fabric.mod.json (its
 * mixins applied by the agent), then a player plays, is refused at the nether and gets through once
 * it meets the requirement; then an operator's client shows the pause menu's buttons.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        Path config = FabricLoader.getInstance().getConfigDir().resolve("access_denied");
        Files.createDirectories(config);
        // The file is on disk before launch, so the mod's start reads it; portalAction 0 is what
        // the builder writes for its None choice.
        Files.writeString(config.resolve("minecraft_the_nether.json"),
                "{\"dimension\": \"minecraft:the_nether\", \"portalAction\": 0, \"blocksBroken\": 1, \"blocksPlaced\": 1, \"jumps\": 2}");

        FabricLoaderImpl.INSTANCE.launch(true);
        MinecraftServer server = new MinecraftServer();
        class_3222 player = server.join("Steve", 0);
        class_2338 pos = new class_2338(0, 64, 0);
        class_1747 stone = (class_1747) class_7923.field_41178.method_10223(class_2960.method_60654("stone"));
        class_5454 nether = new class_5454(server.getWorld("minecraft:the_nether"), new class_243(0, 64, 0));

        stone.method_7884(new class_1838(player.method_37908(), player, pos));
        player.method_6043();
        server.tick();
        enter(player, nether);

        player.breakBlock(pos);
        player.method_6043();
        server.tick();
        enter(player, nether);

        // An operator's client opens the pause menu.
        class_310 client = class_310.method_1551();
        server.join("Alex", 4, client::joinAs);
        client.method_1507(new class_433(true));
        System.out.println("Alex's pause menu shows:");
        for (class_4185 button : client.currentScreen.widgets(class_4185.class)) {
            // A fresh draw target per button keeps each printed texture list to that button alone.
            class_332 drawn = new class_332();
            button.method_25394(drawn, 0, 0, 0);
            System.out.println("  button \"" + button.getMessage().getString() + "\" drawing " + drawn.textures);
        }
    }

    private static void enter(class_3222 player, class_5454 target) {
        // Both lists are cleared first so only messages from this attempt are printed.
        player.chat.clear();
        player.actionBar.clear();
        player.method_5731(target);
        System.out.println("Steve tries the nether and is now in " + player.method_37908().method_27983().method_29177());
        player.actionBar.forEach(t -> System.out.println("  action bar: " + t.getString()));
        player.chat.forEach(t -> System.out.println("  chat: " + t.getString()));
    }
}

/*
 * Checks that work queued for three ticks runs exactly once, on the third tick, and neither on the
 * ticks before nor after.
 */
package fox.mods.access_denied;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Work queued on the server runs at the end of the tick that many ticks later. */
class AccessDeniedTest {
    private static MinecraftServer server;

    @BeforeAll
    static void start() {
        server = TestGame.start();
    }

    @Test
    void queuedWorkRunsOnceAtTheEndOfTheNthTick() {
        List<String> ran = new ArrayList<>();
        // The lambda records how far the counter moved since this value, so "work at tick 3"
        // proves three ticks passed before it ran.
        int queuedAt = server.method_3780();

        AccessDenied.queueServerWork(server, 3, () -> ran.add("work at tick " + (server.method_3780() - queuedAt)));
        server.tick();
        server.tick();
        assertEquals(List.of(), ran);
        server.tick();
        assertEquals(List.of("work at tick 3"), ran);
        server.tick();
        assertEquals(1, ran.size(), "runs only once");
    }
}

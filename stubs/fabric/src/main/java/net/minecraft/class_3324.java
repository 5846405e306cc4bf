// Stand-in for Minecraft's PlayerManager.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.server.MinecraftServer;

public class class_3324 {

    private final MinecraftServer server;
    private final List<class_3222> players = new CopyOnWriteArrayList<>();
    private final class_3326 ops = new class_3326();
    private final class_3337 whitelist = new class_3337();
    private final class_3335 bans = new class_3335();
    private boolean whitelistEnabled;

    public class_3324(MinecraftServer server) { this.server = server; }

    public class_3222 join(String name) {
        GameProfile profile = server.method_3793().method_14515(name).orElseThrow();
        class_3222 player = new class_3222(server, profile, server.method_3738().iterator().next(),
                new InetSocketAddress(InetAddress.getLoopbackAddress().getHostAddress(), 0));
        players.add(player);
        method_43514(class_2561.method_43470(name + " joined the game"), false);
        return player;
    }

    void remove(class_3222 player, class_2561 reason) {
        players.remove(player);
        method_43514(class_2561.method_43470(player.method_7334().getName() + " left the game: " + reason.getString()), false);
    }

    public List<class_3222> method_14571() { return players; }

    public class_3222 method_14566(String name) {
        return players.stream().filter(p -> p.method_7334().getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public class_3222 method_14602(UUID uuid) {
        return players.stream().filter(p -> p.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    public boolean method_14569(GameProfile profile) { return ops.method_14640(profile) != null; }

    /**
     * The entry has no permission level, and no command tree is sent, unlike Minecraft.
     */
    public void method_14582(GameProfile profile) { ops.method_14633(() -> profile); }

    public void method_14604(GameProfile profile) { ops.method_14635(profile); }

    public class_3326 method_14603() { return ops; }

    public class_3337 method_14590() { return whitelist; }

    public class_3335 method_14563() { return bans; }

    public void method_14557(boolean enabled) { whitelistEnabled = enabled; }

    /**
     * Only printed here; Minecraft also sends the message to every player.
     */
    public void method_43514(class_2561 message, boolean overlay) { server.out.println(message.getString()); }
}

// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.net.SocketAddress;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1297 {

    public final class_3244 field_13987;
    public final class_3225 field_13974 = new class_3225();
    public final class_1703 field_7498 = new class_1703();
    final MinecraftServer server;
    private final GameProfile profile;
    private final class_3442 stats = new class_3442();
    private final class_1702 hunger = new class_1702();
    private final class_1661 inventory = new class_1661();
    private final class_1730 enderChest = new class_1730();
    private float health = 20.0F;
    private class_3218 world;
    double x, y, z;
    private float yaw, pitch;

    class_3222(MinecraftServer server, GameProfile profile, class_3218 world, SocketAddress address) {
        this.server = server;
        this.profile = profile;
        this.field_13987 = new class_3244(this, address);
        class_2338 spawn = world.method_43126();
        method_14251(world, spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, 0, 0);
    }

    public class_2168 commandSource() { return new class_2168(profile.getName(), this, server.out); }

    /**
     * Ticking only counts play time here, unlike Minecraft's full player tick.
     */
    void tick() { stats.values.merge(class_3468.field_15419.method_14956(class_3468.field_15417), 1, Integer::sum); }

    public class_3442 method_14248() { return stats; }

    public class_2561 method_5477() { return class_2561.method_43470(profile.getName()); }

    public UUID method_5667() { return profile.getId(); }

    public GameProfile method_7334() { return profile; }

    public class_3218 method_37908() { return world; }

    public float method_6032() { return health; }

    public class_1702 method_7344() { return hunger; }

    public void method_7336(class_1934 gameMode) { field_13974.gameMode = gameMode; }

    /**
     * Only fields change here; Minecraft also moves the player between worlds and informs the
     * client.
     */
    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public float method_36454() { return yaw; }

    public float method_36455() { return pitch; }

    public class_1661 method_31548() { return inventory; }

    public class_1730 method_7274() { return enderChest; }
}

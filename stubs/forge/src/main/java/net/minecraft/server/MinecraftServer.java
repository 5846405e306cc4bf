// Stand-in for Minecraft 1.16's MinecraftServer.
package net.minecraft.server;

import net.minecraft.command.Commands;
import net.minecraft.server.management.PlayerList;
import net.minecraft.server.management.PlayerProfileCache;

public class MinecraftServer {

    private final PlayerProfileCache profileCache = new PlayerProfileCache();
    private final PlayerList playerList = new PlayerList();
    public final Commands commands = new Commands(this);

    public PlayerList func_184103_al() { return playerList; }

    public PlayerProfileCache func_152358_ax() { return profileCache; }
}

// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.network;

/** No networking is rebuilt: the host hands packets over directly and passes no connection. */
public class Connection {
}

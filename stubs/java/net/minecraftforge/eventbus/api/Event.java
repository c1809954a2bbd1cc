// Stand-in for Forge 47 (plain names), written from the mod's callers.
package net.minecraftforge.eventbus.api;

public class Event {
}

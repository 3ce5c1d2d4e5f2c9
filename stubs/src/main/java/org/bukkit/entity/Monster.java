// Bukkit API stand-in, not the real one: see README.
package org.bukkit.entity;

public interface Monster extends Creature {
}

// Bukkit API stand-in, not the real one: see README.
package org.bukkit.plugin;

public interface Plugin {
}

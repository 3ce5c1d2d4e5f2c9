// Bukkit API stand-in, not the real one: see README.
package org.bukkit;

public enum TreeType {
    TREE
}

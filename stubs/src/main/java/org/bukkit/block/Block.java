// Bukkit API stand-in, not the real one: see README.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {
    void setType(Material type);
}

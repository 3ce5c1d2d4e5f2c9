// Bukkit API stand-in, not the real one: see README.
package org.bukkit.entity;

import org.bukkit.Location;

public interface Entity {
    Location getLocation();

    void remove();

    void setFireTicks(int ticks);

    boolean teleport(Location location);
}

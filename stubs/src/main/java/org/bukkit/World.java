// Bukkit API stand-in, not the real one: see README.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.LivingEntity;

/**
 * Declares five of Bukkit World's many methods.
 */
public interface World {
    LivingEntity spawnCreature(Location loc, EntityType type);

    boolean createExplosion(Location loc, float power);

    boolean generateTree(Location location, TreeType type);

    LightningStrike strikeLightning(Location loc);

    Block getBlockAt(Location location);
}

// Bukkit API stand-in, not the real one: see README.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public interface Player extends LivingEntity, CommandSender {
    ItemStack getItemInHand();

    World getWorld();
}

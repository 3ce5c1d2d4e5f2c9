// Bukkit API stand-in, not the real one: see README.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit's event of this name, this stub cannot be cancelled.
 */
public class PlayerInteractEntityEvent extends Event {
    private final Player who;
    private final Entity clickedEntity;

    public PlayerInteractEntityEvent(Player who, Entity clickedEntity) {
        this.who = who;
        this.clickedEntity = clickedEntity;
    }

    public Player getPlayer() {
        return who;
    }

    public Entity getRightClicked() {
        return clickedEntity;
    }
}

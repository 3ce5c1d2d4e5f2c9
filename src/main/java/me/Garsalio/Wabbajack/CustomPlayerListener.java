/*
 * Turns a right-click with a stick on a living, non-player entity into one random effect, but only
 * while the clicking player's entry in the plugin's shared toggle map is true. The plugin's
 * command handler writes that map and this listener only reads it; the plugin registers the
 * listener when it enables. Each click draws one number from 0 to 999, and a descending chain of
 * thresholds picks exactly one outcome: another mob in its place, removal, an explosion, a tree,
 * lightning, fire, a lift upward, a short potion effect, or a diamond block.
 */
package me.Garsalio.Wabbajack;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.TreeType;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CustomPlayerListener implements Listener {

    /**
     * Back-reference used only to read wabbajackToggled; set once by the constructor, which the
     * plugin calls from its own field initializer.
     */
    Wabbajack plugin;

    CustomPlayerListener(Wabbajack inst){
        plugin = inst;
    }

    /**
     * Runs on every right-click of an entity and does nothing unless the held item, the toggle
     * entry and the target type all pass the nested checks below.
     */
    @EventHandler(priority=EventPriority.NORMAL)
    public void onPlayerInteract(PlayerInteractEntityEvent e){
        final Player p = e.getPlayer();
        ItemStack item = p.getItemInHand();
        if (item.getType() == Material.STICK){
            // The containsKey check comes first because get on an absent key returns null, and
            // unboxing that into the boolean below would throw a NullPointerException.
            if (plugin.wabbajackToggled.containsKey(p)){
                boolean toggle = plugin.wabbajackToggled.get(p);
                if (toggle){
                    final Entity entity = e.getRightClicked();
                    // Animals, Monster and Creature all extend LivingEntity, so this passes for
                    // exactly the living entities; non-living ones such as dropped items fall
                    // through untouched.
                    if (entity instanceof Animals || entity instanceof Monster || entity instanceof Creature || entity instanceof LivingEntity){
                        // Players are excluded so they are never replaced, removed or otherwise
                        // affected.
                        if (!(entity instanceof Player)){
                            Random r = new Random();
                            // nextInt(1000) gives 0 to 999; each branch takes the values from its
                            // threshold up to one below the previous threshold, so 973 picks a cow
                            // and 925 a pig.
                            int rand = r.nextInt(1000);
                            // The twenty spawn branches each cover 40 values, 800 of 1000 in
                            // total, so a swap happens 80% of the time and each species 4%.
                            if (rand >= 960){
                                    // The new mob is spawned at the old one's location before the
                                    // old one is removed.
                                    p.getWorld().spawnCreature(entity.getLocation(), EntityType.COW);
                                    entity.remove();
                            } else if (rand >= 920){
                                    p.getWorld().spawnCreature(entity.getLocation(), EntityType.PIG);
                                    entity.remove();
                            } else if (rand >= 880){
                                    p.getWorld().spawnCreature(entity.getLocation(), EntityType.SHEEP);
                                    entity.remove();
                            } else if (rand >= 840){
                                    p.getWorld().spawnCreature(entity.getLocation(), EntityType.CHICKEN);
                                    entity.remove();
                            } else if (rand >= 800){
                                    p.getWorld().spawnCreature(entity.getLocation(), EntityType.VILLAGER);
                                    entity.remove();
                            } else if (rand >= 760){
                                    p.getWorld().spawnCreature(entity.getLocation(), EntityType.MUSHROOM_COW);
                                    entity.remove();
                            } else if (rand >= 720){
                                    p.getWorld().spawnCreature(entity.getLocation(), EntityType.SQUID);
                                    entity.remove();
                            } else if (rand >= 680){
                                    p.getWorld().spawnCreature(entity.getLocation(), EntityType.WOLF);
                                    entity.remove();
                            } else if (rand >= 640){
                                    p.getWorld().spawnCreature(entity.getLocation(), EntityType.OCELOT);
                                    entity.remove();
                            } else if (rand >= 600){
                                    p.getWorld().spawnCreature(entity.getLocation(), EntityType.ENDERMAN);
                                    entity.remove();
                            } else if (rand >= 560){
                                    p.getWorld().spawnCreature(entity.getLocation(), EntityType.MAGMA_CUBE);
                                    entity.remove();
                            } else if (rand >= 520){
                                    p.getWorld().spawnCreature(entity.getLocation(), EntityType.PIG_ZOMBIE);
                                    entity.remove();
                            } else if (rand >= 480){
                                    p.getWorld().spawnCreature(entity.getLocation(), EntityType.BLAZE);
                                    entity.remove();
                            } else if (rand >= 440){
                                    p.getWorld().spawnCreature(entity.getLocation(), EntityType.CREEPER);
                                    entity.remove();
                            } else if (rand >= 400){
                                    p.getWorld().spawnCreature(entity.getLocation(), EntityType.GHAST);
                                    entity.remove();
                            } else if (rand >= 360){
                                    p.getWorld().spawnCreature(entity.getLocation(), EntityType.SILVERFISH);
                                    entity.remove();
                            } else if (rand >= 320){
                                    p.getWorld().spawnCreature(entity.getLocation(), EntityType.SKELETON);
                                    entity.remove();
                            } else if (rand >= 280){
                                    p.getWorld().spawnCreature(entity.getLocation(), EntityType.ZOMBIE);
                                    entity.remove();
                            } else if (rand >= 240){
                                    p.getWorld().spawnCreature(entity.getLocation(), EntityType.SLIME);
                                    entity.remove();
                            } else if (rand >= 200){
                                    p.getWorld().spawnCreature(entity.getLocation(), EntityType.SPIDER);
                                    entity.remove();
                            } else if (rand >= 160){
                                    // Values 160 to 199 (4%) only remove the entity.
                                    entity.remove();
                            } else if (rand >= 140){
                                    // Values 140 to 159 (2%) make an explosion of power 5 at the
                                    // entity; this branch does not remove the entity itself.
                                    p.getWorld().createExplosion(entity.getLocation(), 5);
                            } else if (rand >= 120){
                                    // Values 120 to 139 (2%); the return value of generateTree is
                                    // ignored, so the entity is removed whether or not a tree
                                    // grew.
                                    p.getWorld().generateTree(entity.getLocation(), TreeType.TREE);
                                    entity.remove();
                            } else if (rand >= 110){
                                    // Values 110 to 119 (1%) strike lightning at the entity
                                    // without removing it.
                                    p.getWorld().strikeLightning(entity.getLocation());
                            } else if (rand >= 90){
                                    // Values 90 to 109 (2%) set the entity burning for 10 ticks,
                                    // half a second.
                                    entity.setFireTicks(10);
                            } else if (rand >= 70){
                                    // Values 70 to 89 (2%) keep X and Z and add 20 to Y, placing
                                    // the entity 20 blocks above its current spot in the player's
                                    // world.
                                    Location loc = new Location(p.getWorld(), entity.getLocation().getX(), entity.getLocation().getY() + 20, entity.getLocation().getZ());
                                    entity.teleport(loc);
                            } else if (rand >= 60){
                                // Values 10 to 69 give six effects of ten values (1%) each, and 1
                                // to 9 a seventh; all apply only to Creature instances, so other
                                // living entities get no effect, and each lasts 20 ticks, one
                                // second, at amplifier 5.
                                if (entity instanceof Creature){
                                    Creature c = (Creature) entity;
                                    c.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20, 5));
                                }
                            } else if (rand >= 50){
                                if (entity instanceof Creature){
                                    Creature c = (Creature) entity;
                                    c.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 20, 5));
                                }
                            } else if (rand >= 40){
                                if (entity instanceof Creature){
                                    Creature c = (Creature) entity;
                                    c.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 20, 5));
                                }
                            } else if (rand >= 30){
                                if (entity instanceof Creature){
                                    Creature c = (Creature) entity;
                                    c.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 20, 5));
                                }
                            } else if (rand >= 20){
                                if (entity instanceof Creature){
                                    Creature c = (Creature) entity;
                                    c.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, 20, 5));
                                }
                            } else if (rand >= 10){
                                if (entity instanceof Creature){
                                    Creature c = (Creature) entity;
                                    c.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 20, 5));
                                }
                            } else if (rand >= 1){
                                if (entity instanceof Creature){
                                    Creature c = (Creature) entity;
                                    c.addPotionEffect(new PotionEffect(PotionEffectType.HARM, 20, 5));
                                }
                            } else if (rand == 0){
                                // The block at the entity's location becomes diamond before the
                                // entity is removed.
                                p.getWorld().getBlockAt(entity.getLocation()).setType(Material.DIAMOND_BLOCK);
                                entity.remove();
                            }
                        }
                    }
                }
            }
        }
    }
}

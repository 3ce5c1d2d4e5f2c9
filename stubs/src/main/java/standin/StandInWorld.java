// Part of the stand-in server, not Bukkit or Minecraft: see README. The one world, whose state each
// change that the plug-in asks for changes, printing one line of what it did behind "world: ".
package standin;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.TreeType;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class StandInWorld implements World {
    private final PrintStream out;
    private final List<WorldEntity> entities = new ArrayList<>();
    private final Map<String, Material> blocks = new HashMap<>();
    private final Map<String, TreeType> trees = new HashMap<>();
    private final Map<String, Float> explosions = new HashMap<>();
    private int lastId;

    StandInWorld(PrintStream out) {
        this.out = out;
    }

    private void print(String line) {
        out.println("world: " + line);
    }

    private <T extends WorldEntity> T add(T entity, String name, Location location) {
        entity.name = name;
        entity.location = location;
        entities.add(entity);
        return entity;
    }

    /** A player joins at the spawn point, empty-handed, holding exactly those permissions. */
    WorldPlayer join(String name, Collection<String> permissions) {
        WorldPlayer player = add(new WorldPlayer(), name, new Location(this, 0, 64, 0));
        player.permissions.addAll(permissions);
        return player;
    }

    /** An entity of Bukkit's kind for that type. */
    LivingEntity place(EntityType type, Location location) {
        Class<? extends LivingEntity> kind = type.getEntityClass();
        WorldLiving entity = kind == Animals.class ? new WorldAnimal() : kind == Monster.class ? new WorldMonster()
                : kind == Creature.class ? new WorldCreature() : new WorldLiving();
        return add(entity, type + " #" + ++lastId, location);
    }

    public LivingEntity spawnCreature(Location loc, EntityType type) {
        LivingEntity entity = place(type, loc);
        print("spawned " + entity + " at " + loc);
        return entity;
    }

    /**
     * Unlike Bukkit, the explosion breaks no blocks and hurts no entity; it is only recorded and
     * printed, and the call always returns true.
     */
    public boolean createExplosion(Location loc, float power) {
        String block = block(loc);
        explosions.put(block, power);
        print("explosion of power " + power + " at " + block);
        return true;
    }

    /**
     * Always returns true wherever it is asked, where Bukkit returns false if the tree cannot grow
     * there.
     */
    public boolean generateTree(Location location, TreeType type) {
        String block = block(location);
        trees.put(block, type);
        print(type + " grown at " + block);
        return true;
    }

    public LightningStrike strikeLightning(Location loc) {
        WorldLightning strike = add(new WorldLightning(), "LIGHTNING #" + ++lastId, loc);
        print(strike + " strikes at " + loc);
        return strike;
    }

    public Block getBlockAt(Location location) {
        String block = block(location);
        // The block offers only setType, which records and prints the change.
        return type -> {
            blocks.put(block, type);
            print("block at " + block + " set to " + type);
        };
    }

    private static String block(Location location) {
        return "(" + (int) Math.floor(location.getX()) + ", " + (int) Math.floor(location.getY()) + ", "
                + (int) Math.floor(location.getZ()) + ")";
    }

    class WorldEntity implements Entity {
        String name;
        Location location;
        int fireTicks;

        public Location getLocation() {
            return location;
        }

        public void remove() {
            entities.remove(this);
            print(name + " removed");
        }

        public void setFireTicks(int ticks) {
            fireTicks = ticks;
            print(name + " set on fire for " + ticks + " ticks");
        }

        public boolean teleport(Location location) {
            this.location = location;
            print(name + " teleported to " + location);
            return true;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    class WorldLiving extends WorldEntity implements LivingEntity {
        final List<PotionEffect> effects = new ArrayList<>();

        public boolean addPotionEffect(PotionEffect effect) {
            effects.add(effect);
            print(name + " gets " + effect);
            return true;
        }
    }

    class WorldCreature extends WorldLiving implements Creature {
    }

    class WorldAnimal extends WorldCreature implements Animals {
    }

    class WorldMonster extends WorldCreature implements Monster {
    }

    class WorldLightning extends WorldEntity implements LightningStrike {
    }

    class WorldPlayer extends WorldLiving implements Player {
        final Set<String> permissions = new HashSet<>();
        ItemStack hand = new ItemStack(Material.AIR);

        public ItemStack getItemInHand() {
            return hand;
        }

        public World getWorld() {
            return StandInWorld.this;
        }

        public void sendMessage(String message) {
            out.println("to " + name + ": " + message);
        }

        /**
         * Only permissions given at join count; unlike Bukkit there are no operators, no defaults
         * from plugin.yml and no child permissions.
         */
        public boolean hasPermission(String name) {
            return permissions.contains(name);
        }
    }
}

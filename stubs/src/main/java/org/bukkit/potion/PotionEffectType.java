// Bukkit API stand-in, not the real one: see README.
package org.bukkit.potion;

/**
 * Only seven of Bukkit's effect types exist here, and there is no lookup by name.
 */
public class PotionEffectType {
    public static final PotionEffectType SPEED = new PotionEffectType("SPEED");
    public static final PotionEffectType SLOW = new PotionEffectType("SLOW");
    public static final PotionEffectType REGENERATION = new PotionEffectType("REGENERATION");
    public static final PotionEffectType POISON = new PotionEffectType("POISON");
    public static final PotionEffectType HEAL = new PotionEffectType("HEAL");
    public static final PotionEffectType INCREASE_DAMAGE = new PotionEffectType("INCREASE_DAMAGE");
    public static final PotionEffectType HARM = new PotionEffectType("HARM");

    private final String name;

    private PotionEffectType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

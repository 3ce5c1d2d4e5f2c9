// Bukkit API stand-in, not the real one: see README.
// Each type names the kind of entity that Bukkit gives for it.
package org.bukkit.entity;

public enum EntityType {
    COW(Animals.class), PIG(Animals.class), SHEEP(Animals.class), CHICKEN(Animals.class),
    VILLAGER(Creature.class), MUSHROOM_COW(Animals.class), SQUID(LivingEntity.class),
    WOLF(Animals.class), OCELOT(Animals.class), ENDERMAN(Monster.class),
    MAGMA_CUBE(LivingEntity.class), PIG_ZOMBIE(Monster.class), BLAZE(Monster.class),
    CREEPER(Monster.class), GHAST(LivingEntity.class), SILVERFISH(Monster.class),
    SKELETON(Monster.class), ZOMBIE(Monster.class), SLIME(LivingEntity.class),
    SPIDER(Monster.class);

    private final Class<? extends LivingEntity> entityClass;

    EntityType(Class<? extends LivingEntity> entityClass) {
        this.entityClass = entityClass;
    }

    public Class<? extends LivingEntity> getEntityClass() {
        return entityClass;
    }
}

// Bukkit API stand-in, not the real one: see README.
package org.bukkit;

public class Location {
    private final double x, y, z;

    /** The stand-in has one world, so a location does not keep it. */
    public Location(World world, double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}

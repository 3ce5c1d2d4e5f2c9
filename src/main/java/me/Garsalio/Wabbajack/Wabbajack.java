/*
 * Plugin entry point: keeps a per-player on/off map that the stick listener reads, registers that
 * listener on enable, and flips map entries from a command. The listener is built in a field
 * initializer with this plugin, so it already exists when onEnable registers it. A command with no
 * arguments toggles the sender's own entry, and one with an argument toggles the named player's
 * entry; each path needs its own permission.
 */
package me.Garsalio.Wabbajack;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Wabbajack extends JavaPlugin {

    public final Logger log = Logger.getLogger("Minecraft");
    /**
     * Absent and false both mean off; an entry is created on its first toggle and afterwards only
     * flips between true and false.
     */
    public Map<Player, Boolean> wabbajackToggled = new HashMap<Player, Boolean>();

    public CustomPlayerListener playerListener = new CustomPlayerListener(this);

    @Override
    public void onDisable() {
        PluginDescriptionFile pdffile = this.getDescription();
        log.info(pdffile.getName()+" is now disabled.");
    }

    @Override
    public void onEnable() {
        PluginDescriptionFile pdffile = this.getDescription();
        log.info(pdffile.getName()+" version "+pdffile.getVersion()+" is now enabled.");
        // Until this runs, the listener's handler receives no events.
        Bukkit.getPluginManager().registerEvents(this.playerListener, this);
    }

    /**
     * The command name and label are not checked, so every command routed to this plugin runs the
     * same toggle logic.
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Player p = null;
        // Non-player senders such as the console leave p null and get no reply.
        if (sender instanceof Player) {
            p = (Player) sender;
        }

        if (p != null){
            // Only args[0] is read; any further arguments are ignored.
            if (args.length > 0){
                if (p.hasPermission("Wabbajack.Wabbajack.Other")){
                    // getPlayer resolves the name to an online player and returns null when none
                    // matches, which leads to the "doesn't exist" reply.
                    Player Victim = getServer().getPlayer(args[0]);
                    if (Victim != null){
                        // Absent or false becomes true and true becomes false; both the giver and
                        // the target are told which way it went.
                        if (!wabbajackToggled.containsKey(Victim)){
                            wabbajackToggled.put(Victim, true);
                            p.sendMessage(ChatColor.RED+"You gave "+args[0]+" a wabbajack");
                            Victim.sendMessage(ChatColor.RED+"Wabbajack Enabled");
                        } else {
                            if (!wabbajackToggled.get(Victim)){
                                wabbajackToggled.put(Victim, true);
                                p.sendMessage(ChatColor.RED+"You gave "+args[0]+" a wabbajack");
                                Victim.sendMessage("Wabbajack Enabled");
                            } else if (wabbajackToggled.get(Victim)){
                                wabbajackToggled.put(Victim, false);
                                p.sendMessage(ChatColor.RED+"You took "+args[0]+"'s wabbajack");
                                Victim.sendMessage(ChatColor.RED+"Wabbajack Disabled");
                            }
                        }
                    } else {
                        p.sendMessage(ChatColor.RED+"The player "+args[0]+" doesn't exist");
                    }
                } else {
                    p.sendMessage(ChatColor.RED+"You don't have permission to give someone a wabbajack");
                }
            } else {
                if (p.hasPermission("Wabbajack.Wabbajack")){
                    // Same toggle as for another player, but applied to the sender and gated by
                    // the plainer permission.
                    if (!wabbajackToggled.containsKey(p)){
                        wabbajackToggled.put(p, true);
                        p.sendMessage(ChatColor.RED+"Wabbajack Enabled");
                    } else {
                        if (!wabbajackToggled.get(p)){
                            wabbajackToggled.put(p, true);
                            p.sendMessage(ChatColor.RED+"Wabbajack Enabled");
                        } else if (wabbajackToggled.get(p)){
                            wabbajackToggled.put(p, false);
                            p.sendMessage(ChatColor.RED+"Wabbajack Disabled");
                        }
                    }
                } else {
                    p.sendMessage(ChatColor.RED+"You don't have permission to use the wabbajack");
                }
            }
        }
        // Returning true on every path means Bukkit never prints the command's usage text.
        return true;
    }
}

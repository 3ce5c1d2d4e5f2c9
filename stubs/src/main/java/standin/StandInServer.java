// The stand-in server, not Bukkit or Minecraft: see README. It loads one plug-in through its
// plugin.yml, enables it, hands it the console's commands and clicks, and at the end disables it.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server, PluginManager {
    private final PrintStream out;
    private final StandInWorld world;
    private final JavaPlugin plugin;
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, StandInWorld.WorldPlayer> players = new HashMap<>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            out.println("to console: " + message);
        }

        public boolean hasPermission(String name) {
            return true;
        }
    };

    /** Loads the plug-in from its jar or classes folder; the server's log goes to out. */
    public StandInServer(File pluginPath, PrintStream out) throws Exception {
        this.out = out;
        world = new StandInWorld(out);
        Logger log = Logger.getLogger("");
        for (Handler handler : log.getHandlers()) {
            log.removeHandler(handler);
        }
        log.addHandler(new Handler() {
            public void publish(LogRecord record) {
                out.println("[" + record.getLevel() + "] " + record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
        URLClassLoader loader = new URLClassLoader(new URL[] {pluginPath.toURI().toURL()}, getClass().getClassLoader());
        PluginDescriptionFile description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(in);
        }
        for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
            commands.put(command.getKey().toLowerCase(), new Command(String.valueOf(command.getValue().get("usage"))));
        }
        plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description);
        Bukkit.setServer(this);
    }

    /** Enables the plug-in, runs the console lines until "stop" or their end, then disables it. */
    public void run(BufferedReader lines) throws IOException {
        plugin.onEnable();
        String line;
        while ((line = lines.readLine()) != null && !line.trim().equals("stop")) {
            String[] words = line.trim().split("\\s+");
            try {
                if (!words[0].isEmpty()) {
                    handle(words);
                }
            } catch (IllegalArgumentException e) {
                out.println("error: " + e.getMessage());
            }
        }
        plugin.onDisable();
    }

    private void handle(String[] words) {
        if (words[0].startsWith("/")) {
            command(console, words, 0);
        } else if (words.length > 1 && words[1].startsWith("/")) {
            command(player(words[0]), words, 1);
        } else if (words[0].equals("join") && words.length > 1) {
            if (getPlayer(words[1]) != null) {
                throw new IllegalArgumentException(words[1] + " is online already");
            }
            players.put(words[1].toLowerCase(), world.join(words[1], Arrays.asList(words).subList(2, words.length)));
            out.println(words[1] + " joined");
        } else if (words[0].equals("hold") && words.length == 3) {
            Material type = parse(Material.class, words[2]);
            player(words[1]).hand = new ItemStack(type);
            out.println(words[1] + " holds " + type);
        } else if (words[0].equals("click") && words.length == 3) {
            StandInWorld.WorldPlayer player = player(words[1]);
            Entity target = getPlayer(words[2]);
            if (target == null) {
                target = world.place(parse(EntityType.class, words[2]),
                        new Location(world, player.location.getX() + 1, player.location.getY(), player.location.getZ()));
            }
            out.println(player + " right-clicks " + target);
            callEvent(new PlayerInteractEntityEvent(player, target));
        } else {
            throw new IllegalArgumentException("cannot read \"" + String.join(" ", words) + "\"");
        }
    }

    private void command(CommandSender sender, String[] words, int at) {
        String label = words[at].substring(1);
        Command command = commands.get(label.toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command: /" + label);
        } else if (!plugin.onCommand(sender, command, label, Arrays.copyOfRange(words, at + 1, words.length))) {
            sender.sendMessage(command.getUsage().replace("<command>", label));
        }
    }

    private StandInWorld.WorldPlayer player(String name) {
        StandInWorld.WorldPlayer player = getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + " is online");
        }
        return player;
    }

    private static <E extends Enum<E>> E parse(Class<E> type, String name) {
        try {
            return Enum.valueOf(type, name.toUpperCase());
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("no " + type.getSimpleName() + " " + name);
        }
    }

    /**
     * Unlike Bukkit, which also matches a player whose name starts with the given text, this stub
     * finds only the exact name, ignoring case.
     */
    public StandInWorld.WorldPlayer getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public PluginManager getPluginManager() {
        return this;
    }

    /**
     * Unlike Bukkit, this stub ignores the plugin argument and the handler's priority, and takes
     * only methods declared on the listener's own class, not inherited ones.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            // A parameter of any type is accepted here, whereas Bukkit rejects a handler whose
            // parameter is not an Event.
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                method.setAccessible(true);
                handlers.add(new SimpleEntry<>(listener, method));
            }
        }
    }

    /**
     * Handlers run in registration order, unlike Bukkit, which orders them by priority; a failing
     * handler prints an error line rather than being logged, and the rest still run.
     */
    public void callEvent(Event event) {
        for (Map.Entry<Listener, Method> handler : handlers) {
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getValue().invoke(handler.getKey(), event);
                } catch (ReflectiveOperationException e) {
                    out.println("error: could not pass " + event.getClass().getSimpleName() + ": " + e.getCause());
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        new StandInServer(new File(args[0]), out).run(new BufferedReader(new InputStreamReader(System.in, "UTF-8")));
    }
}

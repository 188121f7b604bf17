// Stand-in for Bukkit's FileConfiguration: flat keys, with defaults, saved as YAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {
    /**
     * Keys are flat strings here, so a dotted path names no nested section as in Bukkit.
     */
    protected final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public void addDefault(String path, Object value) { defaults.put(path, value); }
    public FileConfigurationOptions options() { return options; }
    public String getString(String path) { return Objects.toString(values.getOrDefault(path, defaults.get(path)), null); }
    public double getDouble(String path) { return values.getOrDefault(path, defaults.get(path)) instanceof Number number ? number.doubleValue() : 0; }

    public void save(File file) throws IOException {
        if (options.copyDefaults) {
            defaults.forEach(values::putIfAbsent);
        }
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml().dumpAsMap(values));
    }
}

// Stand-in for the Minecraft server's Bukkit API, so that the plugin runs without a server.
// A YAML file read with SnakeYAML, in which a dotted path names a nested section.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
  private final File file;
  private final Map<String, Object> values = new LinkedHashMap<>();
  private final Map<String, Object> defaults = new LinkedHashMap<>();
  private String header = "";
  private boolean copyDefaults;

  public FileConfiguration(File file) {
    this.file = file;
    if (file.exists()) {
      try (Reader reader = new FileReader(file)) {
        Map<String, Object> read = new Yaml().load(reader);
        if (read != null) {
          values.putAll(read);
        }
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
  }

  /** The options are set on the configuration itself. */
  public FileConfiguration options() {
    return this;
  }

  public FileConfiguration header(String header) {
    this.header = header;
    return this;
  }

  public FileConfiguration copyDefaults(boolean copyDefaults) {
    this.copyDefaults = copyDefaults;
    return this;
  }

  public void addDefault(String path, Object value) {
    defaults.put(path, value);
  }

  public boolean getBoolean(String path) {
    // A value that is not a boolean gives false here; Bukkit returns the default then.
    return Boolean.TRUE.equals(get(path));
  }

  public int getInt(String path) {
    Object value = get(path);
    // A value that is not a number gives 0 here; Bukkit returns the default then.
    return value instanceof Number ? ((Number) value).intValue() : 0;
  }

  /** The value in the file, else the default. */
  private Object get(String path) {
    Object node = values;
    for (String key : path.split("\\.")) {
      node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
    }
    return node != null ? node : defaults.get(path);
  }

  /** Writes the file, the header as comment lines; with copyDefaults, adds each key it lacks. */
  @SuppressWarnings("unchecked")
  public void save() {
    if (copyDefaults) {
      for (Map.Entry<String, Object> entry : defaults.entrySet()) {
        String[] keys = entry.getKey().split("\\.");
        Map<String, Object> section = values;
        for (int i = 0; i < keys.length - 1; i++) {
          section = (Map<String, Object>) section.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
        }
        section.putIfAbsent(keys[keys.length - 1], entry.getValue());
      }
    }
    DumperOptions options = new DumperOptions();
    options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    file.getParentFile().mkdirs();
    try (Writer writer = new FileWriter(file)) {
      for (String line : header.split("\n")) {
        writer.write("# " + line + "\n");
      }
      new Yaml(options).dump(values, writer);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}

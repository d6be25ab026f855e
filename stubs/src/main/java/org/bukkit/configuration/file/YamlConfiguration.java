// Stand-in for the Spigot 1.8.8 API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration cfg = new YamlConfiguration();
		try (Reader r = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			// Bad YAML throws here, while Bukkit logs it instead.
			Object o = new Yaml().load(r);
			if (o instanceof Map) cfg.map = (Map<String, Object>) o;
		} catch (IOException e) {
			// a missing file gives an empty configuration
		}
		return cfg;
	}
}

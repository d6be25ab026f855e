// Stand-in for the Spigot 1.8.8 API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.yaml.snakeyaml.*;

public abstract class FileConfiguration {
	Map<String, Object> map = new LinkedHashMap<>();

	@SuppressWarnings("unchecked")
	private Map<String, Object> parent(String[] keys, boolean create) {
		Map<String, Object> m = map;
		for (int i = 0; i < keys.length - 1; i++) {
			Object o = m.get(keys[i]);
			if (!(o instanceof Map)) {
				if (!create) return null;
				m.put(keys[i], o = new LinkedHashMap<String, Object>());
			}
			m = (Map<String, Object>) o;
		}
		return m;
	}

	private Object get(String path) {
		String[] keys = path.split("\\.");
		Map<String, Object> m = parent(keys, false);
		return m == null ? null : m.get(keys[keys.length - 1]);
	}

	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> m = parent(keys, value != null);
		if (value != null) m.put(keys[keys.length - 1], value);
		else if (m != null) m.remove(keys[keys.length - 1]);
	}

	public boolean isSet(String path) { return get(path) != null; }

	public double getDouble(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).doubleValue() : 0;
	}

	public String getString(String path) {
		Object o = get(path);
		return o == null ? null : o.toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object o = get(path);
		// Turns every element into text, nulls and maps included, unlike Bukkit, which keeps only
		// strings and primitive wrappers.
		if (o instanceof List) for (Object e : (List<?>) o) list.add(String.valueOf(e));
		return list;
	}

	public Set<String> getKeys(boolean deep) { return keys(map, "", deep, new LinkedHashSet<String>()); }

	private static Set<String> keys(Map<?, ?> m, String prefix, boolean deep, Set<String> keys) {
		for (Map.Entry<?, ?> e : m.entrySet()) {
			keys.add(prefix + e.getKey());
			if (deep && e.getValue() instanceof Map) keys((Map<?, ?>) e.getValue(), prefix + e.getKey() + ".", true, keys);
		}
		return keys;
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(map, w);
		}
	}
}

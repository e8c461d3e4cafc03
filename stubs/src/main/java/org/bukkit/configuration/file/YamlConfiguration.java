package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stands in for the Bukkit server's YAML configurations. */
public class YamlConfiguration extends FileConfiguration
{
	/** A missing file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file)
	{
		if(!file.exists())
		{
			return new YamlConfiguration();
		}
		try(Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))
		{
			return loadConfiguration(in);
		}catch(IOException e)
		{
			System.out.println("Cannot load " + file + ": " + e);
			return new YamlConfiguration();
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader)
	{
		YamlConfiguration config = new YamlConfiguration();
		// Malformed YAML throws here, unlike Bukkit, which logs it and returns an empty
		// configuration.
		Map<String, Object> values = new Yaml().load(reader);
		if(values != null)
		{
			config.root.putAll(values);
		}
		return config;
	}
}

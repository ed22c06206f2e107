package configkey;

/**
 * The key of one config value: a section ("app", "ads" ...) and a name. {@link #fullKey} is the key
 * the config source stores the value under ("section_name").
 */
public class ConfigKey {
    public final String section;
    public final String name;
    public final String fullKey;

    public ConfigKey(String section, String name) {
        this.section = section == null ? "" : section;
        this.name = name == null ? "" : name;
        this.fullKey = this.section.isEmpty() ? this.name : this.section + "_" + this.name;
    }

    public static ConfigKey of(String section, String name) {
        return new ConfigKey(section, name);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ConfigKey && ((ConfigKey) o).fullKey.equals(fullKey);
    }

    @Override
    public int hashCode() {
        return fullKey.hashCode();
    }

    @Override
    public String toString() {
        return fullKey;
    }
}

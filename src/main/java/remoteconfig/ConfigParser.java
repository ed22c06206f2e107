package remoteconfig;

/**
 * The config value reader under the name some callers use: a {@link ConfigReader}.
 */
public class ConfigParser extends ConfigReader {
}

package params;

import java.util.HashMap;

/** Supplies a fresh map of named parameters. */
public interface ParametersProvider {
    HashMap<String, Object> getParameters();
}

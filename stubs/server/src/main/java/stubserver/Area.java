package stubserver;

import com.google.gson.JsonObject;

/**
 * One area of the backend (an account, tasks, vehicles…): its state, loaded from its seed, and
 * its endpoints. Listed in {@link Areas}.
 */
public interface Area {

    /** The name of its seed file, seed/{name}.json, or null when it keeps no seeded state. */
    String seed();

    /** Drops the state and loads it afresh from the seed (at start and on every reset). */
    void load(JsonObject seed);

    /** Declares its endpoints. */
    void routes(Routes routes);
}

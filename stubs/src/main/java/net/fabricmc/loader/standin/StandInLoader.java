// Stand-in for the Fabric loader's game start: reads each fabric.mod.json and runs the mods' entrypoints.
package net.fabricmc.loader.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class StandInLoader {
    private static List<JsonObject> mods;
    private static boolean started;

    public static void main(String[] args) { start(); }

    public static synchronized void start() {
        if (started) { return; }
        started = true;
        for (JsonObject mod : mods()) {
            for (String name : entrypoints(mod, "main")) { ((ModInitializer) create(name)).onInitialize(); }
        }
        for (JsonObject mod : mods()) {
            for (String name : entrypoints(mod, "client")) { ((ClientModInitializer) create(name)).onInitializeClient(); }
        }
    }

    public static List<String> getModIds() {
        List<String> ids = new ArrayList<>();
        for (JsonObject mod : mods()) { ids.add(mod.get("id").getAsString()); }
        return ids;
    }

    static synchronized List<JsonObject> mods() {
        if (mods == null) {
            List<JsonObject> read = new ArrayList<>();
            try {
                // Every fabric.mod.json on the class path is taken, with no dependency or version
                // checks, unlike the Fabric loader.
                Enumeration<URL> urls = ClassLoader.getSystemClassLoader().getResources("fabric.mod.json");
                for (URL url : Collections.list(urls)) {
                    try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) { read.add(new JsonParser().parse(reader).getAsJsonObject()); }
                }
            } catch (IOException e) { throw new UncheckedIOException(e); }
            mods = Collections.unmodifiableList(read);
        }
        return mods;
    }

    static String string(JsonElement element, String key) { return element.isJsonObject() ? element.getAsJsonObject().get(key).getAsString() : element.getAsString(); }

    private static List<String> entrypoints(JsonObject mod, String kind) {
        List<String> names = new ArrayList<>();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        if (entrypoints != null && entrypoints.has(kind)) {
            for (JsonElement entry : entrypoints.getAsJsonArray(kind)) { names.add(string(entry, "value")); }
        }
        return names;
    }

    private static Object create(String name) {
        try {
            // Only a class name with a no-argument constructor works here; the Fabric loader's
            // default adapter also accepts Class::member references.
            return Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) { throw new IllegalStateException("Cannot create entrypoint " + name, e); }
    }
}

// Stand-in for the game's language: en_us.json of each loaded mod, read from its assets on the class path.
package net.minecraft.locale;

import net.fabricmc.loader.standin.StandInLoader;
import net.minecraft.util.GsonHelper;

import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static Map<String, Object> strings;

    public static synchronized String getOrDefault(String key) {
        if (strings == null) {
            strings = new HashMap<>();
            for (String id : StandInLoader.getModIds()) {
                Map<String, Object> lang = GsonHelper.read("assets/" + id + "/lang/en_us.json");
                if (lang != null) { strings.putAll(lang); }
            }
        }
        return (String) strings.getOrDefault(key, key);
    }
}

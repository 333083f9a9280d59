// Stand-in for the Fabric loader's mixin bootstrap: a java agent that weaves the mods' mixins into classes as they load.
package net.fabricmc.loader.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class StandInAgent {

    public static void premain(String args, Instrumentation inst) {
        try {
            MixinBootstrap.init();
            // The side is always CLIENT here, whereas the Fabric loader sets it from the
            // environment it runs in.
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            for (JsonObject mod : StandInLoader.mods()) {
                if (mod.has("mixins")) {
                    // An object entry's environment field is ignored, unlike the Fabric loader,
                    // which adds only the configs for the current side.
                    for (JsonElement config : mod.getAsJsonArray("mixins")) { Mixins.addConfiguration(StandInLoader.string(config, "config")); }
                }
            }
            StandInMixinService service = (StandInMixinService) MixinService.getService();
            service.gotoPhase(Phase.INIT);
            service.gotoPhase(Phase.DEFAULT);
            IMixinTransformer mixin = service.createTransformer();
            inst.addTransformer(new ClassFileTransformer() {
                @Override
                public byte[] transform(ClassLoader loader, String name, Class<?> redefined,
                        ProtectionDomain domain, byte[] bytes) {
                    if (loader == null || name == null || redefined != null) { return null; }
                    String dotted = name.replace('/', '.');
                    try {
                        byte[] woven = mixin.transformClassBytes(dotted, dotted, bytes);
                        return woven == bytes ? null : woven;
                    } catch (Throwable t) {
                        halt("Mixin failed to transform " + dotted, t);
                        return null;
                    }
                }
            });
        } catch (Throwable t) { halt("Could not start Mixin", t); }
    }

    private static void halt(String message, Throwable t) {
        System.out.flush();
        System.err.println("[StandInAgent] " + message + ": " + t);
        t.printStackTrace();
        System.err.flush();
        Runtime.getRuntime().halt(1);
    }
}

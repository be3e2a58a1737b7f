// Stand-in for Mixin's launcher: a Java agent that starts the mixin transformer.
package org.spongepowered.asm.launch;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Java agent applying the mixins named by every {@code fabric.mod.json} on the class path.
 * Mixin classes are only read as bytes, never loaded; {@link MixinTransformer} applies them
 * as their target classes load. Supports {@code @Inject} at HEAD/TAIL and {@code @Unique} methods.
 */
public final class MixinAgent {
    private static final String MIXIN = "Lorg/spongepowered/asm/mixin/Mixin;";
    private static final String UNIQUE = "Lorg/spongepowered/asm/mixin/Unique;";
    private static final String INJECT = "Lorg/spongepowered/asm/mixin/injection/Inject;";

    private MixinAgent() {
    }

    /** One mixin class: its internal name, bytes, targets, handlers and @Unique methods (name + descriptor). */
    record MixinInfo(String name, byte[] bytes, List<String> targets, List<Injection> injections, Set<String> uniques) {
    }

    /** One @Inject handler: target method specs ("name" or "name(desc)ret"), At value, cancellable. */
    static final class Injection {
        final String handler;
        final String handlerDesc;
        final List<String> methods = new ArrayList<>();
        String at;
        boolean cancellable;

        Injection(String handler, String handlerDesc) {
            this.handler = handler;
            this.handlerDesc = handlerDesc;
        }

        boolean matches(String name, String desc) {
            // Targets match only by bare name or by name plus descriptor; Mixin's wider selectors,
            // such as owner prefixes and wildcards, are not understood here.
            return methods.contains(name) || methods.contains(name + desc);
        }
    }

    public static void premain(String args, Instrumentation inst) throws IOException {
        Map<String, List<MixinInfo>> byTarget = new HashMap<>();
        Enumeration<URL> mods = ClassLoader.getSystemResources("fabric.mod.json");
        while (mods.hasMoreElements()) {
            JsonArray configs;
            try (InputStream in = mods.nextElement().openStream()) {
                configs = readJson(in).getAsJsonArray("mixins");
            }
            if (configs == null) {
                continue;
            }
            // The object form's environment field is ignored, so every listed config is loaded on
            // either side, unlike Fabric Loader, which skips configs meant for the other
            // environment.
            for (JsonElement config : configs) {
                // Fabric also allows {"config": "...", "environment": "..."}
                loadConfig(config.isJsonObject() ? config.getAsJsonObject().get("config").getAsString() : config.getAsString(), byTarget);
            }
        }
        inst.addTransformer(new MixinTransformer(byTarget));
    }

    private static void loadConfig(String configName, Map<String, List<MixinInfo>> byTarget) throws IOException {
        JsonObject config;
        try (InputStream in = resource(configName)) {
            config = readJson(in);
        }
        String pkg = config.get("package").getAsString();
        // The mixins, client and server lists are all applied together, whereas Mixin applies the
        // client and server lists only on their own side.
        for (String list : List.of("mixins", "client", "server")) {
            JsonArray names = config.getAsJsonArray(list);
            for (JsonElement name : names == null ? new JsonArray() : names) {
                String internalName = (pkg + "." + name.getAsString()).replace('.', '/');
                byte[] bytes;
                try (InputStream in = resource(internalName + ".class")) {
                    bytes = in.readAllBytes();
                }
                MixinInfo mixin = scan(internalName, bytes);
                if (mixin.targets().isEmpty()) {
                    throw new IllegalStateException("[Mixin] " + internalName + " (" + configName + ") has no @Mixin target");
                }
                for (Injection injection : mixin.injections()) {
                    if (!"HEAD".equals(injection.at) && !"TAIL".equals(injection.at)) {
                        throw new IllegalStateException("[Mixin] unsupported @At(\"" + injection.at + "\") on " + internalName + "." + injection.handler);
                    }
                }
                for (String target : mixin.targets()) {
                    byTarget.computeIfAbsent(target, t -> new ArrayList<>()).add(mixin);
                }
            }
        }
    }

    private static InputStream resource(String name) {
        InputStream in = ClassLoader.getSystemResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException("[Mixin] resource not found on the class path: " + name);
        }
        return in;
    }

    private static JsonObject readJson(InputStream in) {
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Reads the mixin annotations from the class bytes. */
    static MixinInfo scan(String name, byte[] bytes) {
        MixinInfo info = new MixinInfo(name, bytes, new ArrayList<>(), new ArrayList<>(), new HashSet<>());
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                if (!desc.equals(MIXIN)) {
                    return null;
                }
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitArray(String key) {
                        // Only the value array of @Mixin yields targets; the string targets
                        // attribute that Mixin also accepts is not read, so such a mixin fails the
                        // no-target check.
                        return !key.equals("value") ? null : new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visit(String unused, Object value) {
                                info.targets().add(((Type) value).getInternalName());
                            }
                        };
                    }
                };
            }

            @Override
            public MethodVisitor visitMethod(int access, String method, String methodDesc, String signature, String[] exceptions) {
                return new MethodVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                        if (desc.equals(UNIQUE)) {
                            info.uniques().add(method + methodDesc);
                        }
                        return desc.equals(INJECT) ? injectReader(info, new Injection(method, methodDesc)) : null;
                    }
                };
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        return info;
    }

    /** Reads @Inject(method = {...}, at = @At("..."), cancellable = ...). */
    private static AnnotationVisitor injectReader(MixinInfo info, Injection injection) {
        info.injections().add(injection);
        return new AnnotationVisitor(Opcodes.ASM9) {
            @Override
            public void visit(String key, Object value) {
                if (key.equals("cancellable")) {
                    injection.cancellable = (Boolean) value;
                }
            }

            @Override
            public AnnotationVisitor visitArray(String key) {
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public void visit(String unused, Object value) {
                        if (key.equals("method")) {
                            injection.methods.add((String) value);
                        }
                    }

                    @Override
                    public AnnotationVisitor visitAnnotation(String unused, String desc) {
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visit(String atKey, Object value) {
                                if (atKey.equals("value")) {
                                    injection.at = (String) value;
                                }
                            }
                        };
                    }
                };
            }
        };
    }
}

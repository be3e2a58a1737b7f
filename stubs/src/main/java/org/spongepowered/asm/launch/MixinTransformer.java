// Stand-in for Mixin's class transformer, which applies mixins to their targets as they load.
package org.spongepowered.asm.launch;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.spongepowered.asm.launch.MixinAgent.Injection;
import org.spongepowered.asm.launch.MixinAgent.MixinInfo;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Applies mixins to a target class as it loads: copies each handler (made private) and @Unique
 * method into it, with the mixin's name remapped to the target's, and calls the handlers at the
 * HEAD or before the last return (TAIL) of the target methods.
 */
final class MixinTransformer implements ClassFileTransformer {
    private static final String CI = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo";
    private static final String CIR = "org/spongepowered/asm/mixin/injection/callback/CallbackInfoReturnable";

    private final Map<String, List<MixinInfo>> byTarget;

    MixinTransformer(Map<String, List<MixinInfo>> byTarget) {
        this.byTarget = byTarget;
    }

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        List<MixinInfo> mixins = byTarget.get(className);
        if (mixins == null) {
            return null;
        }
        try {
            return apply(loader == null ? ClassLoader.getSystemClassLoader() : loader, className, bytes, mixins);
        } catch (Throwable t) {
            // The JVM drops transformer exceptions silently (and loads the class unchanged)
            System.err.println("[Mixin] failed to apply mixins to " + className);
            t.printStackTrace();
            return null;
        }
    }

    private static byte[] apply(ClassLoader loader, String className, byte[] bytes, List<MixinInfo> mixins) {
        ClassReader reader = new ClassReader(bytes);
        Map<String, int[]> shapes = scanMethods(reader);
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES) {
            @Override
            protected String getCommonSuperClass(String a, String b) {
                return commonSuperClass(loader, a, b);
            }
        };
        Set<Injection> applied = new HashSet<>();
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
                MethodVisitor mv = super.visitMethod(access, name, desc, signature, exceptions);
                List<Injection> here = new ArrayList<>();
                for (MixinInfo mixin : mixins) {
                    for (Injection injection : mixin.injections()) {
                        if (injection.matches(name, desc)) {
                            here.add(injection);
                        }
                    }
                }
                applied.addAll(here);
                return here.isEmpty() ? mv : new Injector(mv, className, name, desc, here, shapes.get(name + desc));
            }

            @Override
            public void visitEnd() {
                for (MixinInfo mixin : mixins) {
                    copyMethods(mixin, className, writer);
                }
                super.visitEnd();
            }
        }, ClassReader.SKIP_FRAMES);
        for (MixinInfo mixin : mixins) {
            for (Injection injection : mixin.injections()) {
                if (!applied.contains(injection)) {
                    throw new IllegalStateException("no target method " + injection.methods + " in " + className
                            + " for handler " + mixin.name() + "." + injection.handler);
                }
            }
        }
        return writer.toByteArray();
    }

    /** Per method (name + descriptor): {max locals, number of return instructions}. */
    private static Map<String, int[]> scanMethods(ClassReader reader) {
        Map<String, int[]> shapes = new HashMap<>();
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
                int[] shape = new int[2];
                shapes.put(name + desc, shape);
                return new MethodVisitor(Opcodes.ASM9) {
                    @Override
                    public void visitInsn(int opcode) {
                        if (opcode >= Opcodes.IRETURN && opcode <= Opcodes.RETURN) {
                            shape[1]++;
                        }
                    }

                    @Override
                    public void visitMaxs(int maxStack, int maxLocals) {
                        shape[0] = maxLocals;
                    }
                };
            }
        }, ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        return shapes;
    }

    /** Copies the mixin's handlers (as private) and @Unique methods into the target class. */
    private static void copyMethods(MixinInfo mixin, String className, ClassVisitor target) {
        ClassVisitor filter = new ClassVisitor(Opcodes.ASM9) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
                boolean handler = mixin.injections().stream().anyMatch(i -> i.handler.equals(name) && i.handlerDesc.equals(desc));
                if (handler) {
                    access = (access & ~(Opcodes.ACC_PUBLIC | Opcodes.ACC_PROTECTED)) | Opcodes.ACC_PRIVATE;
                } else if (!mixin.uniques().contains(name + desc)) {
                    // Any other method of the mixin is dropped here, and the mixin's fields are
                    // never copied because this filter forwards only methods, unlike Mixin, which
                    // also merges a mixin's other methods and its fields into the target class.
                    return null;
                }
                return target.visitMethod(access, name, desc, signature, exceptions);
            }
        };
        new ClassReader(mixin.bytes()).accept(new ClassRemapper(filter, new SimpleRemapper(mixin.name(), className)), ClassReader.SKIP_FRAMES);
    }

    /** Walks super classes through the loader's class bytes, so that no class gets loaded. */
    private static String commonSuperClass(ClassLoader loader, String a, String b) {
        List<String> supersOfA = new ArrayList<>();
        for (String type = a; type != null; type = superName(loader, type)) {
            supersOfA.add(type);
        }
        for (String type = b; type != null; type = superName(loader, type)) {
            if (supersOfA.contains(type)) {
                return type;
            }
        }
        return "java/lang/Object";
    }

    private static String superName(ClassLoader loader, String type) {
        if (type.equals("java/lang/Object")) {
            return null;
        }
        try (InputStream in = loader.getResourceAsStream(type + ".class")) {
            return in == null ? null : new ClassReader(in).getSuperName();
        } catch (IOException e) {
            return null;
        }
    }

    /** Emits the handler calls into one target method. */
    private static final class Injector extends MethodVisitor {
        private final String owner;
        private final String name;
        private final String desc;
        private final Type returnType;
        private final List<Injection> injections;
        private final int infoLocal;
        private final int valueLocal;
        private final int lastReturn;
        private int returns;

        Injector(MethodVisitor mv, String owner, String name, String desc, List<Injection> injections, int[] shape) {
            super(Opcodes.ASM9, mv);
            this.owner = owner;
            this.name = name;
            this.desc = desc;
            this.returnType = Type.getReturnType(desc);
            this.injections = injections;
            this.infoLocal = shape[0]; // two fresh locals past the method's own
            this.valueLocal = shape[0] + 1;
            this.lastReturn = shape[1];
        }

        @Override
        public void visitCode() {
            super.visitCode();
            for (Injection injection : injections) {
                // Only HEAD here and TAIL in visitInsn produce a handler call. An injection naming
                // any other point still matches its method and counts as applied, yet nothing is
                // emitted for it, unlike Mixin, which also supports points such as RETURN and
                // INVOKE.
                if (injection.at.equals("HEAD")) {
                    callHandler(injection, false);
                    if (injection.cancellable) {
                        Label proceed = new Label();
                        mv.visitVarInsn(Opcodes.ALOAD, infoLocal);
                        mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, CI, "isCancelled", "()Z", false);
                        mv.visitJumpInsn(Opcodes.IFEQ, proceed);
                        if (returnType.getSort() != Type.VOID) {
                            loadReturnValue();
                        }
                        mv.visitInsn(returnType.getOpcode(Opcodes.IRETURN));
                        mv.visitLabel(proceed);
                    }
                }
            }
        }

        @Override
        public void visitInsn(int opcode) {
            if (opcode >= Opcodes.IRETURN && opcode <= Opcodes.RETURN && ++returns == lastReturn) {
                for (Injection injection : injections) {
                    if (injection.at.equals("TAIL")) {
                        boolean hasValue = returnType.getSort() != Type.VOID;
                        if (hasValue) {
                            box(returnType);
                            mv.visitVarInsn(Opcodes.ASTORE, valueLocal);
                        }
                        callHandler(injection, hasValue);
                        if (hasValue) {
                            loadReturnValue();
                        }
                    }
                }
            }
            super.visitInsn(opcode);
        }

        /** infoLocal = new CallbackInfo[Returnable](name, cancellable[, value]); this.handler(args..., infoLocal). */
        private void callHandler(Injection injection, boolean withValue) {
            String info = returnType.getSort() == Type.VOID ? CI : CIR;
            mv.visitTypeInsn(Opcodes.NEW, info);
            mv.visitInsn(Opcodes.DUP);
            mv.visitLdcInsn(name);
            mv.visitInsn(injection.cancellable ? Opcodes.ICONST_1 : Opcodes.ICONST_0);
            if (withValue) {
                mv.visitVarInsn(Opcodes.ALOAD, valueLocal);
            }
            mv.visitMethodInsn(Opcodes.INVOKESPECIAL, info, "<init>", withValue ? "(Ljava/lang/String;ZLjava/lang/Object;)V" : "(Ljava/lang/String;Z)V", false);
            mv.visitVarInsn(Opcodes.ASTORE, infoLocal);
            mv.visitVarInsn(Opcodes.ALOAD, 0);
            int slot = 1;
            for (Type arg : Type.getArgumentTypes(desc)) {
                mv.visitVarInsn(arg.getOpcode(Opcodes.ILOAD), slot);
                slot += arg.getSize();
            }
            mv.visitVarInsn(Opcodes.ALOAD, infoLocal);
            // INVOKESPECIAL calls a private method of the same class in every class file version
            mv.visitMethodInsn(Opcodes.INVOKESPECIAL, owner, injection.handler, injection.handlerDesc, false);
        }

        /** Pushes infoLocal.getReturnValue(), cast or unboxed to the method's return type. */
        private void loadReturnValue() {
            mv.visitVarInsn(Opcodes.ALOAD, infoLocal);
            mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, CIR, "getReturnValue", "()Ljava/lang/Object;", false);
            String box = boxName(returnType);
            mv.visitTypeInsn(Opcodes.CHECKCAST, box == null ? returnType.getInternalName() : box);
            if (box != null) {
                mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, box, returnType.getClassName() + "Value", "()" + returnType.getDescriptor(), false);
            }
        }

        private void box(Type type) {
            String box = boxName(type);
            if (box != null) {
                mv.visitMethodInsn(Opcodes.INVOKESTATIC, box, "valueOf", "(" + type.getDescriptor() + ")L" + box + ";", false);
            }
        }

        private static String boxName(Type type) {
            return switch (type.getSort()) {
                case Type.BOOLEAN -> "java/lang/Boolean";
                case Type.CHAR -> "java/lang/Character";
                case Type.BYTE -> "java/lang/Byte";
                case Type.SHORT -> "java/lang/Short";
                case Type.INT -> "java/lang/Integer";
                case Type.FLOAT -> "java/lang/Float";
                case Type.LONG -> "java/lang/Long";
                case Type.DOUBLE -> "java/lang/Double";
                default -> null;
            };
        }
    }
}

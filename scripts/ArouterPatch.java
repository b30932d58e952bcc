/*
 * Rewrites the ARouter classes under a classes directory in place. Each .class file below
 * com/alibaba/android/arouter is read, has a fixed set of android.support type names renamed to
 * their androidx names, and is written back over itself. LogisticsCenter alone also passes through
 * Register, which adds one static register call per command-line route name before each void
 * return of loadRouterMap(). The visitor chain runs from the reader to Register when present, then
 * ClassRemapper, then ClassWriter. The writer computes neither frames nor max sizes, so Register
 * raises the stack limit itself.
 */
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * What the Gradle build does to arouter-api: Jetifier's rewrite of its android.support references to
 * AndroidX, and the register plugin's register("...") calls in LogisticsCenter.loadRouterMap().
 * Usage: ArouterPatch <classes dir> <route class names...>
 */
public class ArouterPatch {
    public static void main(String[] args) throws IOException {
        // args[0] must be present; with no arguments this throws before any file is read.
        Path classes = Path.of(args[0]);
        // The routes keep command-line order, which becomes the order of the injected calls; with
        // only a directory given the list is empty and nothing is injected.
        List<String> routes = Arrays.asList(args).subList(1, args.length);
        Map<String, String> map = new HashMap<>();
        map.put("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat");
        map.put("android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat");
        map.put("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment");
        for (String a : new String[] {"NonNull", "Nullable", "RequiresApi"}) {
            map.put("android/support/annotation/" + a, "androidx/annotation/" + a);
        }
        try (Stream<Path> files = Files.walk(classes.resolve("com/alibaba/android/arouter"))) {
            // Adapting the stream's iterator to Iterable keeps the body in a plain loop, where
            // readAllBytes and write may throw the checked IOException.
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                ClassReader reader = new ClassReader(Files.readAllBytes(file));
                // Flags 0 means no max sizes or frames are computed, hence Register's visitMaxs
                // override.
                ClassWriter writer = new ClassWriter(0);
                ClassVisitor visitor = new ClassRemapper(writer, new SimpleRemapper(map));
                if (reader.getClassName().equals("com/alibaba/android/arouter/core/LogisticsCenter")) {
                    // Register sits in front of the remapper, so the instructions it injects are
                    // remapped on their way to the writer too.
                    visitor = new Register(visitor, routes);
                }
                reader.accept(visitor, 0);
                Files.write(file, writer.toByteArray());
            }
        }
    }

    /** Calls register(name) for each route class at the end of loadRouterMap(). */
    static class Register extends ClassVisitor {
        private final List<String> routes;

        Register(ClassVisitor next, List<String> routes) {
            super(Opcodes.ASM9, next);
            this.routes = routes;
        }

        @Override
        public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] ex) {
            MethodVisitor mv = super.visitMethod(access, name, desc, sig, ex);
            // Matched by name only, whatever the descriptor.
            if (!name.equals("loadRouterMap")) {
                return mv;
            }
            return new MethodVisitor(Opcodes.ASM9, mv) {
                @Override
                public void visitInsn(int opcode) {
                    // For routes [A, B], each RETURN becomes LDC A, register, LDC B, register,
                    // RETURN, and every void return in the method gets this sequence.
                    if (opcode == Opcodes.RETURN) {
                        for (String route : routes) {
                            // Calling super sends these straight to the next visitor, bypassing
                            // this visitInsn.
                            super.visitLdcInsn(route);
                            super.visitMethodInsn(Opcodes.INVOKESTATIC, "com/alibaba/android/arouter/core/LogisticsCenter",
                                    "register", "(Ljava/lang/String;)V", false);
                        }
                    }
                    super.visitInsn(opcode);
                }

                @Override
                public void visitMaxs(int maxStack, int maxLocals) {
                    // Each LDC pushes one string that register pops at once, so one slot is
                    // enough; the old limit is kept if it is larger.
                    super.visitMaxs(Math.max(maxStack, 1), maxLocals);
                }
            };
        }
    }
}

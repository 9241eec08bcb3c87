// Gives the classes of an AAR published against the old support library their AndroidX names, as Jetifier does:
// rewrites the names in each class file's constant pool. Run as: java build/Jetify.java <folder of classes>
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Each Utf8 constant goes through these prefix pairs in array order, so a specific entry must come
 * before a broader one that contains it. "android/support/v4/view/ViewPager" is mapped first, and
 * the later "android/support/v4/view/" entry then no longer matches it. Replacement is by
 * substring, so descriptors such as "Landroid/support/annotation/NonNull;" and inner class names
 * after "ViewPager$" are rewritten too.
 */
public class Jetify {
    static final String[][] NAMES = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/v4/app/", "androidx/fragment/app/"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/content/", "androidx/core/content/"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"}};

    public static void main(String[] args) throws IOException {
        List<Path> classes;
        // Every path ending in .class under the folder given as the first argument is collected
        // before any file is written, so the rewriting starts only after the walk's stream is
        // closed. With no argument this throws ArrayIndexOutOfBoundsException.
        try (Stream<Path> files = Files.walk(Path.of(args[0]))) {
            classes = files.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path p : classes) {
            // Each file is overwritten in place with its rewritten bytes.
            Files.write(p, rewrite(Files.readAllBytes(p)));
        }
    }

    static byte[] rewrite(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buf);
        // Copies the 8-byte header (magic, minor and major version) unchanged.
        out.writeLong(in.readLong());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // Pool slots run from 1 to count-1. The count is written back unchanged, so every index
        // used later in the class still points at the same entry.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1:
                    // Tag 1 is a Utf8 entry. readUTF and writeUTF use the same length-prefixed
                    // modified UTF-8 as the class file, so only the text changes. An entry grown
                    // past 65535 encoded bytes makes writeUTF throw UTFDataFormatException.
                    String s = in.readUTF();
                    for (String[] n : NAMES) {
                        s = s.replace(n[0], n[1]);
                    }
                    out.writeUTF(s);
                    break;
                case 5:
                case 6:
                    out.writeLong(in.readLong());
                    // Long and double constants take two pool slots, so the slot after them is
                    // skipped.
                    i++;
                    break;
                case 3:
                case 4:
                case 9:
                case 10:
                case 11:
                case 12:
                case 17:
                case 18:
                    // Integer, float, member references, name-and-type and the two dynamic kinds
                    // are all 4 bytes.
                    out.writeInt(in.readInt());
                    break;
                case 15:
                    out.writeByte(in.readUnsignedByte());
                    out.writeShort(in.readUnsignedShort());
                    break;
                default:
                    // Class, string, method type, module and package entries are one 2-byte index;
                    // any other tag is read the same way.
                    out.writeShort(in.readUnsignedShort());
            }
        }
        // Fields, methods and attributes refer to the pool only by index, so the rest of the file
        // is copied byte for byte.
        in.transferTo(out);
        return buf.toByteArray();
    }
}

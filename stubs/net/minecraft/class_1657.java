// Stand-in for the game's PlayerEntity, written from the mod's calls; not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    public record Message(class_2561 text, boolean overlay) {}

    public final List<Message> messages = new ArrayList<>();
    /** The player's horizontal facing. */
    public final class_2350 facing;

    public class_1657(class_2350 facing) { this.facing = facing; }

    public void method_7353(class_2561 text, boolean overlay) { messages.add(new Message(text, overlay)); }
}

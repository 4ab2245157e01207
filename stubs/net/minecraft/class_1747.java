// Stand-in for the game's BlockItem, written from the mod's calls; not the game's code.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
    }

    /** Places the block as the game does: asks it for its placement state, sets it, then runs onPlaced. */
    public void place(class_1937 world, class_2338 pos, class_1657 player) {
        class_2680 state = block.method_9605(new class_1750(player));
        world.method_8652(pos, state, 3);
        block.method_9567(world, pos, state, player, new class_1799());
    }
}

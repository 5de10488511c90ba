// Stand-in for the game's LivingEntity.
package net.minecraft;

public class class_1309 extends class_1297 {
    public boolean field_6252;
    public int field_6279;

    public class_1309(class_1299<?> type) {
        super(type);
    }
}

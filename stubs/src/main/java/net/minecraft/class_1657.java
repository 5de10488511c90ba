// Stand-in for the game's Player.
package net.minecraft;

public class class_1657 extends class_1309 {
    public class_1657(class_1299<?> type) {
        super(type);
    }
}

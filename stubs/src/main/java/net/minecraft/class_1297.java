// Stand-in for the game's Entity.
package net.minecraft;

public class class_1297 {
    private final class_1299<?> type;
    public int field_6012;

    /**
     * No world argument, unlike the game's Entity.
     */
    public class_1297(class_1299<?> type) {
        this.type = type;
    }

    public class_1299<?> method_5864() {
        return type;
    }
}

package mod.azure.azurelib.common.render.entity;

import net.minecraft.class_1297;
import net.minecraft.class_5617;
import net.minecraft.class_897;

/**
 * Base class of the library's entity renderers.
 */
public abstract class AzEntityRenderer<T extends class_1297> extends class_897<T> {

    protected AzEntityRenderer(class_5617.class_5618 context) {
        super(context);
    }
}

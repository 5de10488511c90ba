/*
 * Mixin interface letting library code read the render dispatcher's map from entity type to
 * renderer.
 */
package mod.azure.azurelib.common.internal.mixins;

import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_897;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the entity renderer map of the render dispatcher.
 */
@Mixin(class_898.class)
public interface EntityRenderDispatcherAccessor {

    /**
     * Mixin generates the body, returning the field's map itself.
     */
    @Accessor("field_4696")
    Map<class_1299<?>, class_897<?>> azurelib$getRenderers();
}

// Stand-in for the game's block state, with its save codec.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.Codec;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

import java.util.Map;
import java.util.TreeMap;

public class BlockState extends BlockBehaviour.BlockStateBase {
    @SuppressWarnings("unchecked")
    public static final Codec<BlockState> CODEC = Codec.of(state -> {
        Map<String, Object> properties = new TreeMap<>();
        state.getValues().forEach((property, value) -> properties.put(property.getName(), ((Property<Object>) property).getName(value)));
        return Map.of("Name", BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString(), "Properties", properties);
    }, tag -> {
        Map<String, Object> map = (Map<String, Object>) tag;
        Block block = BuiltInRegistries.BLOCK.getValue(Identifier.parse((String) map.get("Name")));
        BlockState state = block.defaultBlockState();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) map.get("Properties")).entrySet()) {
            Property<Object> property = (Property<Object>) block.getStateDefinition().getProperty(entry.getKey());
            state = state.setValue(property, property.getValue((String) entry.getValue()));
        }
        return state;
    });

    public BlockState(Block owner, Map<Property<?>, Object> values) { super(owner, values); }
}

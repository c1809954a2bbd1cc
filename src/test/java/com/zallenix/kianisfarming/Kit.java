package com.zallenix.kianisfarming;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.Game;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.registries.ForgeRegistries;

/** Shared set-up: a started game with the test pack, the player's hand, and what blocks saved. */
final class Kit {
    private Kit() {}

    /** The mod started by the host with src/test/resources/testpack and any further packs. */
    static Game game(Path... more) throws Exception {
        // Resolves the pack from the class path as a file path. The test resources must be a
        // directory on disk, not inside a jar.
        Path pack = Path.of(Kit.class.getResource("/testpack").toURI());
        // The test pack always loads first, then the extra packs in the order given.
        return new Game(KianisFarming.class, Stream.concat(Stream.of(pack), Stream.of(more)).toArray(Path[]::new));
    }

    /** Writes a data pack: pairs of a path under data/ and JSON, with ` for ". */
    static Path pack(Path dir, String... files) throws Exception {
        // Files come in pairs of path and text. An odd count throws at files[i + 1].
        for (int i = 0; i < files.length; i += 2) {
            Path f = dir.resolve("data").resolve(files[i]);
            Files.createDirectories(f.getParent());
            // Backticks become double quotes, so JSON can be written in Java strings without
            // escapes.
            Files.writeString(f, files[i + 1].replace('`', '"'));
        }
        return dir;
    }

    /**
     * A path with no namespace gets kianisfarming.
     */
    static ResourceLocation id(String path) { return new ResourceLocation(path.contains(":") ? path : "kianisfarming:" + path); }
    static Item item(String path) { return ForgeRegistries.ITEMS.getValue(id(path)); }
    static ItemStack stack(String path, int n) { return new ItemStack(item(path), n); }

    static void hold(Game g, ItemStack s) { g.player.m_21008_(InteractionHand.MAIN_HAND, s); }
    static ItemStack hand(Game g) { return g.player.m_21120_(InteractionHand.MAIN_HAND); }
    /** Right-clicks pos holding s. */
    static InteractionResult use(Game g, BlockPos pos, ItemStack s) { hold(g, s); return g.use(pos); }

    /** A cooker at (x, 65, 0) with, below it, the given furnace (or nothing), fuelled by a lava bucket if asked. */
    static BlockPos cooker(Game g, int x, Block furnace, Block cooker, boolean fuel) {
        BlockPos below = new BlockPos(x, 64, 0), pos = new BlockPos(x, 65, 0);
        if (furnace != null) {
            g.place(below, furnace);
            // Places the furnace before the cooker. The fuel goes into slot 1 of the block under
            // pos, which is the furnace just placed.
            if (fuel) furnace(g, pos).m_6836_(1, new ItemStack(Items.f_42448_));
        }
        g.place(pos, cooker);
        return pos;
    }

    static AbstractFurnaceBlockEntity furnace(Game g, BlockPos above) { return (AbstractFurnaceBlockEntity) g.server.m_7702_(above.m_7495_()); }

    /** Whether the furnace below is lit, on the server and in the client's copy alike. */
    static boolean lit(Game g, BlockPos above) {
        // Read from the server, then asserted equal on the client, so a test fails when the two
        // differ.
        boolean lit = g.server.m_8055_(above.m_7495_()).m_61143_(BlockStateProperties.f_61443_);
        assertEquals(lit, g.client.m_8055_(above.m_7495_()).m_61143_(BlockStateProperties.f_61443_));
        return lit;
    }

    static CompoundTag saved(Game g, BlockPos pos) { return g.server.m_7702_(pos).m_187482_(); }

    /** The server block entity's saved data, checked equal to the client copy's. */
    static CompoundTag synced(Game g, BlockPos pos) {
        CompoundTag tag = saved(g, pos);
        assertEquals(tag, g.client.m_7702_(pos).m_187482_());
        return tag;
    }

    static String shown(CompoundTag tag, String key) { return ItemStack.m_41712_(tag.m_128469_(key)).toString(); }

    /** The stacks in a pot's saved "Slots". */
    static List<String> slots(CompoundTag tag) {
        List<String> out = new ArrayList<>();
        // 10 is the NBT type id of a compound, so only compound entries are read.
        ListTag l = tag.m_128437_("Slots", 10);
        for (int i = 0; i < l.size(); i++) out.add(shown(l.m_128728_(i), "Item"));
        return out;
    }

    /** A saved "Fluids" list as "1000 water, 250 lava {tag}". */
    static String fluids(CompoundTag tag) {
        List<String> out = new ArrayList<>();
        ListTag l = tag.m_128437_("Fluids", 10);
        for (int i = 0; i < l.size(); i++) {
            CompoundTag f = l.m_128728_(i);
            // The minecraft: namespace is dropped, and a fluid's tag is added only when present.
            out.add(f.m_128451_("Amount") + " " + f.m_128461_("FluidName").replace("minecraft:", "")
                    + (f.m_128441_("Tag") ? " " + f.m_128469_("Tag") : ""));
        }
        return String.join(", ", out);
    }

    /**
     * Lists the drops without clearing them, so later calls see earlier drops too.
     */
    static List<String> drops(Game g) { return g.server.drops.stream().map(d -> d.stack().toString()).toList(); }
}

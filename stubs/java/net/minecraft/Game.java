// Stand-in for the game and Forge's loader (the host), written from the mod's callers.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallenix.kianisfluidhandler.bottle.BottleBehaviour;
import com.zallenix.kianisfluidhandler.recipe.KFHRecipeManager;

import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * The host: builds the @Mod class on its mod bus as Forge does, fires the registrations in the
 * game's order and, on the client, the renderer registration; loads data packs; keeps a server
 * level and the client's copy, in which one player places, right-clicks, breaks and waits.
 */
public final class Game {
    static {
        // Only these vanilla fluids, items and blocks are registered; the game registers all of
        // its own.
        reg(ForgeRegistries.FLUIDS, "empty", Fluids.f_76191_);
        reg(ForgeRegistries.FLUIDS, "water", Fluids.f_76193_);
        reg(ForgeRegistries.FLUIDS, "lava", Fluids.f_76195_);
        reg(ForgeRegistries.ITEMS, "bucket", Items.f_42446_);
        reg(ForgeRegistries.ITEMS, "water_bucket", Items.f_42447_);
        reg(ForgeRegistries.ITEMS, "lava_bucket", Items.f_42448_);
        reg(ForgeRegistries.ITEMS, "glass_bottle", Items.f_42590_);
        reg(ForgeRegistries.ITEMS, "potion", Items.f_42589_);
        reg(ForgeRegistries.ITEMS, "iron_axe", Items.f_42386_);
        reg(ForgeRegistries.ITEMS, "iron_sword", Items.f_42383_);
        reg(ForgeRegistries.BLOCKS, "furnace", Blocks.FURNACE);
        reg(ForgeRegistries.BLOCKS, "smoker", Blocks.SMOKER);
        reg(ForgeRegistries.BLOCKS, "blast_furnace", Blocks.BLAST_FURNACE);
        TagKey.bind(ItemTags.f_271207_, Items.f_42386_);
        TagKey.bind(new TagKey<>("fluids", new ResourceLocation("minecraft", "water")), Fluids.f_76193_);
        TagKey.bind(new TagKey<>("fluids", new ResourceLocation("minecraft", "lava")), Fluids.f_76195_);
        // The fluid-handler library's own start: bottles become fluid containers.
        BottleBehaviour.register();
    }

    private static <T> void reg(IForgeRegistry<T> registry, String path, T value) {
        registry.register(new ResourceLocation("minecraft", path), value);
    }

    /** What a renderer drew: vertices and items. */
    public record Frame(List<MultiBufferSource.Vertex> vertices, List<ItemRenderer.Drawn> items) {}

    public final IEventBus modBus = IEventBus.create();
    public final Object mod;
    public final Level client = Level.client();
    public final ServerLevel server = new ServerLevel(client);
    public final Player player = new Player(server);
    public final ItemRenderer itemRenderer = new ItemRenderer();
    public final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new LinkedHashMap<>();
    /** Data pack files that failed to load, as the game reports them. */
    public final List<String> errors = new ArrayList<>();
    private final List<Path> packs = new ArrayList<>();

    /** Starts the mod, then loads its own data/ and the given data pack folders. */
    public Game(Class<?> modClass, Path... dataPacks) throws Exception {
        if (!modClass.isAnnotationPresent(Mod.class)) throw new IllegalArgumentException(modClass + " has no @Mod");
        FMLJavaModLoadingContext.begin(modBus);
        mod = modClass.getConstructor().newInstance();
        // Forge posts a RegisterEvent for every registry, not only these seven.
        for (IForgeRegistry<?> r : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.FLUIDS, ForgeRegistries.ITEMS,
                ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.RECIPE_TYPES, ForgeRegistries.RECIPE_SERIALIZERS,
                Registries.f_279569_))
            modBus.post(new RegisterEvent(r));
        // These vanilla block entity types arrive after the mod's events; the game registers them
        // before any mod loads.
        reg(ForgeRegistries.BLOCK_ENTITY_TYPES, "furnace", BlockEntityType.FURNACE);
        reg(ForgeRegistries.BLOCK_ENTITY_TYPES, "smoker", BlockEntityType.SMOKER);
        reg(ForgeRegistries.BLOCK_ENTITY_TYPES, "blast_furnace", BlockEntityType.BLAST_FURNACE);
        Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> providers = new LinkedHashMap<>();
        // Posted here unconditionally; Forge fires it only on the physical client.
        modBus.post(new EntityRenderersEvent.RegisterRenderers(providers));
        BlockEntityRendererProvider.Context ctx = new BlockEntityRendererProvider.Context(itemRenderer);
        providers.forEach((type, provider) -> renderers.put(type, provider.create(ctx)));
        Minecraft.m_91087_().f_91073_ = client;

        Path own = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        packs.add(Files.isDirectory(own) ? own : FileSystems.newFileSystem(own, (ClassLoader) null).getPath("/"));
        packs.addAll(List.of(dataPacks));
        reload();
    }

    /** Adds a data pack folder (one holding data/), reloads all packs and syncs recipes to the client. */
    public void loadDataPack(Path root) throws IOException {
        packs.add(root);
        reload();
    }

    private void reload() throws IOException {
        Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();
        KFHRecipeManager.clear();
        for (Path pack : packs) {
            Path data = pack.resolve("data");
            if (!Files.isDirectory(data)) continue;
            List<Path> files;
            try (Stream<Path> walk = Files.walk(data)) {
                files = walk.filter(p -> p.toString().endsWith(".json")).sorted().toList();
            }
            for (Path file : files) {
                Path rel = data.relativize(file);
                if (rel.getNameCount() < 3) continue;
                String kind = rel.getName(1).toString();
                boolean tag = kind.equals("tags") && rel.getNameCount() > 3;
                String path = rel.subpath(tag ? 3 : 2, rel.getNameCount()).toString().replace('\\', '/');
                ResourceLocation id = new ResourceLocation(rel.getName(0).toString(), path.substring(0, path.length() - 5));
                try {
                    JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                    // Every tag folder but fluids resolves against items, and only plain ids are
                    // read; the game loads each registry's tags and accepts #tag references and
                    // optional entries.
                    if (tag) loadTag(rel.getName(2).toString(), id, json);
                    else if (kind.equals("recipes")) {
                        String type = json.has("type") ? json.get("type").getAsString() : "";
                        RecipeSerializer<?> serializer = ResourceLocation.m_135820_(type) == null ? null
                                : ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(type));
                        if (serializer == null) throw new IllegalStateException("Invalid or unsupported recipe type '" + type + "'");
                        recipes.put(id, serializer.m_6729_(id, json));
                    } else if (kind.equals("kfh_recipes")) KFHRecipeManager.load(id, json);
                } catch (RuntimeException e) {
                    errors.add("Parsing error loading " + kind + " " + id + ": " + e.getMessage());
                    System.err.println(errors.get(errors.size() - 1));
                }
            }
        }
        server.m_7465_().replaceRecipes(recipes.values());
        List<Recipe<?>> synced = new ArrayList<>();
        for (Recipe<?> r : recipes.values()) synced.add(sync(r));
        client.m_7465_().replaceRecipes(synced);
    }

    /** The recipe as the client gets it: through its serializer's toNetwork and fromNetwork. */
    @SuppressWarnings("unchecked")
    private static <T extends Recipe<?>> T sync(T recipe) {
        RecipeSerializer<T> serializer = (RecipeSerializer<T>) recipe.m_7707_();
        FriendlyByteBuf buf = new FriendlyByteBuf();
        serializer.m_6178_(buf, recipe);
        return serializer.m_8005_(recipe.m_6423_(), buf);
    }

    private static void loadTag(String registry, ResourceLocation id, JsonObject json) {
        TagKey<Object> key = new TagKey<>(registry, id);
        for (JsonElement v : json.getAsJsonArray("values")) {
            ResourceLocation member = new ResourceLocation(v.getAsString());
            Object value = registry.equals("fluids") ? ForgeRegistries.FLUIDS.getValue(member) : ForgeRegistries.ITEMS.getValue(member);
            if (value == null) throw new IllegalStateException("Unknown " + registry + " entry " + member);
            TagKey.bind(key, value);
        }
    }

    /** The player, facing its way, places the block; the held stack of that block's item gives its BlockEntityTag. */
    public BlockState place(BlockPos pos, Block block) {
        // Unlike the game's block item placement, nothing checks that the block fits here, and
        // setPlacedBy is never called.
        BlockState state = block.m_5573_(new BlockPlaceContext(player));
        if (state == null) return null;
        server.m_7731_(pos, state, 3);
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        if (!held.m_41619_() && held.m_41720_() == block.m_5456_()) {
            BlockEntity be = server.m_7702_(pos);
            if (be != null && held.m_41783_() != null && held.m_41783_().m_128441_("BlockEntityTag"))
                be.m_142466_(held.m_41783_().m_128469_("BlockEntityTag"));
            if (!player.m_150110_().f_35937_) held.m_41774_(1);
        }
        server.m_7260_(pos, state, state, 3);
        return state;
    }

    /** The player right-clicks the block with the main hand; null where nothing stands. */
    public InteractionResult use(BlockPos pos) {
        BlockState state = server.m_8055_(pos);
        // Runs on the server level alone with an empty hit result; the game also runs it
        // client-side and passes the real hit.
        return state == null ? null
                : state.getBlock().m_6227_(state, server, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult());
    }

    /** The player breaks the block: playerWillDestroy, then the block goes. */
    public boolean breakBlock(BlockPos pos) {
        BlockState state = server.m_8055_(pos);
        if (state == null) return false;
        // No loot drops: playerDestroy, which the game calls when a player harvests, is skipped,
        // and the spot gets null where the game leaves air.
        state.getBlock().m_5707_(server, pos, state, player);
        server.m_7731_(pos, null, 3);
        return true;
    }

    /** n ticks pass: each block entity's ticker runs, then the clock moves on. */
    @SuppressWarnings("unchecked")
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            // Only server block entities tick; the client copy's never do, though the game ticks
            // both.
            for (Map.Entry<BlockPos, BlockEntity> e : new ArrayList<>(server.blockEntities.entrySet())) {
                BlockState state = server.m_8055_(e.getKey());
                if (server.m_7702_(e.getKey()) != e.getValue() || !(state.getBlock() instanceof EntityBlock block)) continue;
                BlockEntityTicker<BlockEntity> ticker = block.m_142354_(server, state, (BlockEntityType<BlockEntity>) e.getValue().getType());
                if (ticker != null) ticker.tick(server, e.getKey(), state, e.getValue());
            }
            // Time moves after the tickers, so they read the previous value; the game advances it
            // before ticking block entities.
            server.gameTime++;
            client.gameTime++;
        }
    }

    /** The client copy's renderer draws the block entity there; null where there is none. */
    @SuppressWarnings("unchecked")
    public Frame render(BlockPos pos) {
        BlockEntity be = client.m_7702_(pos);
        BlockEntityRenderer<BlockEntity> renderer = be == null ? null : (BlockEntityRenderer<BlockEntity>) renderers.get(be.getType());
        if (renderer == null) return null;
        MultiBufferSource.Recording buffers = new MultiBufferSource.Recording();
        itemRenderer.drawn.clear();
        // Partial tick and light are fixed; the game passes the frame's partial tick and the
        // block's light.
        renderer.m_6922_(be, 0f, new PoseStack(), buffers, 0xF000F0, OverlayTexture.f_118083_);
        return new Frame(buffers.vertices, List.copyOf(itemRenderer.drawn));
    }
}

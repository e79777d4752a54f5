/*
 * Holds the state of one enchanting session for a single item and turns the player's chosen levels
 * into an enchanted copy plus an experience-level charge. onItemChanged resets everything, records
 * the item's existing enchantments and lists every registered enchantment the item supports; on
 * the server it also reads the table's book type and counts nearby bookshelves. setSelectedLevel
 * then edits the selection under the book's unlock rules, level caps, an active-count limit and
 * compatibility checks. calculateCost prices the difference from the initial state, and
 * enchantItem writes the selection to the copied stack and charges the player.
 */
package com.dornelor.myenchantingpanel.enchanting;

import com.dornelor.myenchantingpanel.block.DecorativeBookBlock;
import com.dornelor.myenchantingpanel.block.entity.AdvancedEnchantingTableBlockEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class EnchantmentLogicController {
    /**
     * Per-id level caps for books other than mep, eplus and tartarite, and the threshold above
     * which calculateCost charges double; ids not listed fall back to the enchantment's own
     * getMaxLevel.
     */
    private static final Map<String, Integer> VANILLA_MAX_LEVELS = Map.ofEntries(
            Map.entry("minecraft:sharpness", 5),
            Map.entry("minecraft:knockback", 2),
            Map.entry("minecraft:fire_aspect", 2),
            Map.entry("minecraft:looting", 3),
            Map.entry("minecraft:sweeping_edge", 3),
            Map.entry("minecraft:wind_burst", 3),
            Map.entry("minecraft:density", 5),
            Map.entry("minecraft:breach", 4),
            Map.entry("minecraft:power", 5),
            Map.entry("minecraft:punch", 2),
            Map.entry("minecraft:piercing", 4),
            Map.entry("minecraft:quick_charge", 3),
            Map.entry("minecraft:protection", 4),
            Map.entry("minecraft:fire_protection", 4),
            Map.entry("minecraft:feather_falling", 4),
            Map.entry("minecraft:blast_protection", 4),
            Map.entry("minecraft:projectile_protection", 4),
            Map.entry("minecraft:respiration", 3),
            Map.entry("minecraft:aqua_affinity", 1),
            Map.entry("minecraft:thorns", 3),
            Map.entry("minecraft:swift_sneak", 3),
            Map.entry("minecraft:loyalty", 3),
            Map.entry("minecraft:impaling", 5),
            Map.entry("minecraft:efficiency", 5),
            Map.entry("minecraft:fortune", 3),
            Map.entry("minecraft:luck_of_the_sea", 3),
            Map.entry("minecraft:lure", 3),
            Map.entry("minecraft:unbreaking", 3),
            Map.entry("minecraft:mending", 1),
            Map.entry("minecraft:infinity", 1)
    );

    private final Player player;
    private final Level level;
    private final BlockPos tablePos;
    /**
     * Only slot 1 is read or taken from, as the netherite catalyst slot; a null container means no
     * catalyst.
     */
    private final Container container;

    // Estado de los encantamientos
    private Map<Holder<Enchantment>, Integer> initialEnchantments = new HashMap<>();
    /**
     * Level per enchantment, where 0 means unselected; after onItemChanged it holds one entry for
     * each enchantment in validEnchantments.
     */
    private Map<Holder<Enchantment>, Integer> selectedEnchantments = new HashMap<>();
    private List<Holder<Enchantment>> validEnchantments = new ArrayList<>();
    /**
     * A copy of the input; enchantItem writes its result here, not into the stack the caller
     * passed in.
     */
    private ItemStack inputStack = ItemStack.EMPTY;

    /**
     * Compared case-insensitively everywhere; setBookType stores it lowercase, but onItemChanged
     * stores the table's value as returned.
     */
    private String bookType = "vanilla";
    private int bookshelfCount = 0;

    public EnchantmentLogicController(Player player, Level level, BlockPos tablePos, Container container) {
        this.player = player;
        this.level = level;
        this.tablePos = tablePos;
        this.container = container;
    }

    public String getBookType() {
        return bookType;
    }

    public void setBookType(String bookType) {
        // Null or empty falls back to vanilla.
        this.bookType = bookType != null && !bookType.isEmpty() ? bookType.toLowerCase() : "vanilla";
        // Al cambiar el tipo de libro, se revalida qué encantamientos seleccionados
        // siguen desbloqueados por el libro actual.
        for (Map.Entry<Holder<Enchantment>, Integer> entry : new HashMap<>(selectedEnchantments).entrySet()) {
            // The loop walks a snapshot because setSelectedLevel below rewrites entries of the
            // live map, including conflicting ones it zeroes.
            Holder<Enchantment> ench = entry.getKey();
            int currentLvl = entry.getValue();
            
            // Si el objeto ya tiene el encantamiento de fábrica, no lo quitamos ni reseteamos jamás
            int initialLvl = initialEnchantments.getOrDefault(ench, 0);
            // A pre-existing enchantment keeps at least its original level and skips revalidation,
            // so it can stay above the new book's cap or unlock rules.
            if (initialLvl > 0 && currentLvl > 0) {
                selectedEnchantments.put(ench, Math.max(currentLvl, initialLvl));
                continue;
            }

            // Se vuelve a seleccionar con las reglas del libro actual; si no está permitido, queda desmarcado (solo los nuevos que añadimos)
            if (currentLvl > 0) {
                // Zeroing first makes setSelectedLevel treat it as a new pick, so unlock, cap and
                // active limit are checked again. Example: a level 7 pick whose table entry is 5
                // comes back as 5 after switching from mep to vanilla, if vanilla unlocks it. The
                // limit drops from 7 to 5 outside mep, eplus and tartarite, so which entries end
                // up at 0 depends on HashMap iteration order.
                selectedEnchantments.put(ench, 0);
                setSelectedLevel(ench, currentLvl);
            }
        }
    }

    public int getBookshelfCount() {
        return bookshelfCount;
    }

    public void setBookshelfCount(int count) {
        // Clamped to 0..15; for example, 20 becomes 15 and -3 becomes 0.
        this.bookshelfCount = Math.max(0, Math.min(15, count));
    }

    public void onItemChanged(ItemStack stack) {
        // Copied so that later edits do not touch the caller's stack.
        this.inputStack = stack.copy();
        this.initialEnchantments.clear();
        this.selectedEnchantments.clear();
        this.validEnchantments.clear();

        // With an empty stack all maps stay empty, so setSelectedLevel ignores every request and
        // calculateCost returns 0.
        if (stack.isEmpty()) {
            return;
        }

        // Obtener el tipo de libro de la mesa
        if (level != null && tablePos != BlockPos.ZERO && !level.isClientSide) {
            // Runs only on the server with a level and table position; on the client, bookType and
            // bookshelfCount keep whatever the setters last stored.
            BlockEntity be = level.getBlockEntity(tablePos);
            if (be instanceof AdvancedEnchantingTableBlockEntity tableEntity) {
                // The table's value replaces any earlier setBookType without that method's
                // revalidation, which is harmless here because the selection was just cleared.
                this.bookType = tableEntity.getBookType();
            }
            this.bookshelfCount = countBookshelves();
        }

        // Extraer encantamientos existentes del ítem
        ItemEnchantments currentEnchants = stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
        // Every existing enchantment is recorded, even ones the item does not support; those never
        // enter selectedEnchantments, so enchantItem leaves them on the item.
        currentEnchants.entrySet().forEach(entry -> {
            initialEnchantments.put(entry.getKey(), entry.getIntValue());
        });

        // Obtener encantamientos compatibles con este ítem desde el registro de encantamientos
        populateValidEnchantments(stack);

        // Pre-seleccionar los encantamientos existentes que se deben mostrar pre-marcados
        for (Holder<Enchantment> ench : validEnchantments) {
            // Each valid enchantment gets an entry: its current level, or 0.
            int existingLevel = initialEnchantments.getOrDefault(ench, 0);
            if (existingLevel > 0) {
                selectedEnchantments.put(ench, existingLevel);
            } else {
                selectedEnchantments.put(ench, 0);
            }
        }
    }

    private void populateValidEnchantments(ItemStack stack) {
        // Requires a non-null level; registryOrThrow throws if the registry is absent.
        Registry<Enchantment> registry = level.registryAccess().registryOrThrow(Registries.ENCHANTMENT);
        for (Holder<Enchantment> enchHolder : registry.holders().toList()) {
            Enchantment ench = enchHolder.value();
            if (ench.isSupportedItem(stack)) {
                // Kept in registry iteration order.
                validEnchantments.add(enchHolder);
            }
        }
    }

    /**
     * mep, tartarite and eplus unlock everything; vanilla allows only minecraft-namespace
     * enchantments that are neither treasure nor curse; every other type defers to BookConfig's
     * lists.
     */
    public boolean isEnchantmentUnlocked(Holder<Enchantment> enchHolder) {
        if (bookType.equalsIgnoreCase("tartarite") || bookType.equalsIgnoreCase("mep") || bookType.equalsIgnoreCase("eplus")) {
            return true;
        }
        ResourceLocation id = enchHolder.unwrapKey().map(k -> k.location()).orElse(null);
        // A holder without a registry key cannot be matched and stays locked.
        if (id == null) return false;
        String idStr = id.toString();

        if (bookType.equalsIgnoreCase("vanilla")) {
            // Permitir solo Vanilla real (bloquear maldiciones y tesoros en vanilla)
            return id.getNamespace().equals("minecraft")
                    && !enchHolder.is(EnchantmentTags.TREASURE)
                    && !enchHolder.is(EnchantmentTags.CURSE);
        } else {
            return BookConfig.isAllowed(bookType, idStr);
        }
    }

    /**
     * Names the first list containing the id, checked in the order nether, prismarine, metal,
     * white, and falls back to the Tartarus book. Example: minecraft:smite is in both nether and
     * white, so it reports the Nether book.
     */
    public String getRequiredBookName(Holder<Enchantment> enchHolder) {
        ResourceLocation id = enchHolder.unwrapKey().map(k -> k.location()).orElse(null);
        if (id == null) return "Libro Desconocido";
        String idStr = id.toString();

        if (BookConfig.isAllowed("nether", idStr)) return "Libro del Nether";
        if (BookConfig.isAllowed("prismarine", idStr)) return "Libro de Prismarina";
        if (BookConfig.isAllowed("metal", idStr)) return "Libro Metálico";
        if (BookConfig.isAllowed("white", idStr)) return "Libro Deslucido";
        return "Libro del Tártaro";
    }

    /**
     * True only when slot 1 exists and holds a netherite ingot.
     */
    public boolean hasNetheriteCatalyst() {
        // Slot 1 es el de catalizadores
        return container != null && container.getContainerSize() > 1 && container.getItem(1).is(Items.NETHERITE_INGOT);
    }

    /**
     * Maximum number of enchantments above level 0: 7 for mep, eplus and tartarite, 8 of those
     * with the catalyst, and 5 for every other book. Pre-existing enchantments count toward it.
     */
    public int getActiveLimit() {
        if (bookType.equalsIgnoreCase("mep") || bookType.equalsIgnoreCase("eplus") || bookType.equalsIgnoreCase("tartarite")) {
            return hasNetheriteCatalyst() ? 8 : 7;
        }
        return 5;
    }

    public int getActiveSelectedCount() {
        int count = 0;
        for (Map.Entry<Holder<Enchantment>, Integer> entry : selectedEnchantments.entrySet()) {
            if (entry.getValue() > 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns 0 without a level or when tablePos is BlockPos.ZERO; the total is capped at 15.
     */
    public int countBookshelves() {
        if (level == null || tablePos == BlockPos.ZERO) return 0;
        int count = 0;
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                // Keeps only the 16 columns on the outer ring of the 5x5 around the table, each
                // checked at table height and one above, so 32 positions.
                if (Math.abs(dx) == 2 || Math.abs(dz) == 2) {
                    BlockPos checkPos = tablePos.offset(dx, 0, dz);
                    BlockPos checkPosUp = tablePos.offset(dx, 1, dz);
                    if (isBookshelf(checkPos)) count++;
                    if (isBookshelf(checkPosUp)) count++;
                }
            }
        }
        return Math.min(count, 15);
    }

    private boolean isBookshelf(BlockPos pos) {
        if (level == null) return false;
        BlockState state = level.getBlockState(pos);
        // Counts vanilla bookshelves, any block in the enchantment power provider tag, and
        // decorative book blocks.
        return state.is(Blocks.BOOKSHELF)
                || state.is(BlockTags.ENCHANTMENT_POWER_PROVIDER)
                || state.getBlock() instanceof DecorativeBookBlock;
    }

    /**
     * mep, eplus and tartarite get the enchantment's full max level; other books get the lower of
     * that and the table value. Example: an enchantment reporting max 10 with table entry 5 is
     * capped at 5 under a nether book.
     */
    public int getMaxLevelFor(Holder<Enchantment> enchantment) {
        int fullMaxLevel = enchantment.value().getMaxLevel();

        if (bookType.equalsIgnoreCase("mep") 
                || bookType.equalsIgnoreCase("eplus") 
                || bookType.equalsIgnoreCase("tartarite")) {
            return fullMaxLevel;
        }

        // Restringir el nivel máximo para los libros básicos (vanilla, nether, metal, etc.)
        // según la tabla local de niveles máximos vanilla.
        ResourceLocation id = enchantment.unwrapKey().map(k -> k.location()).orElse(null);
        if (id != null) {
            Integer vanillaCap = VANILLA_MAX_LEVELS.get(id.toString());
            if (vanillaCap != null) {
                return Math.min(fullMaxLevel, vanillaCap);
            }
        }
        return fullMaxLevel;
    }

    public void setSelectedLevel(Holder<Enchantment> enchHolder, int level) {
        // Requests for enchantments outside validEnchantments are ignored, which covers every call
        // made before onItemChanged.
        if (!validEnchantments.contains(enchHolder)) return;

        int initialLvl = initialEnchantments.getOrDefault(enchHolder, 0);

        // Verificar si está bloqueado (pero permitimos modificarlo si el ítem ya lo posee de fábrica)
        if (initialLvl == 0 && !isEnchantmentUnlocked(enchHolder)) {
            return; // Bloqueado, no se puede seleccionar
        }

        int maxLevel = getMaxLevelFor(enchHolder);
        // Clamps into 0..max; for example, 9 with max 5 becomes 5 and -1 becomes 0.
        int targetLvl = Math.max(0, Math.min(level, maxLevel));

        int currentLvl = selectedEnchantments.getOrDefault(enchHolder, 0);
        
        // Validar el límite de encantamientos activos si se intenta seleccionar uno nuevo
        if (targetLvl > 0 && currentLvl == 0) {
            int activeCount = getActiveSelectedCount();
            int limit = getActiveLimit();
            if (activeCount >= limit) {
                return; // Se alcanzó el límite de modificaciones activas
            }
        }

        // Stored before the conflict pass, so the newly chosen enchantment wins over incompatible
        // ones.
        selectedEnchantments.put(enchHolder, targetLvl);

        // Si se selecciona un encantamiento (nivel > 0), desmarcar aquellos que entren en conflicto
        if (targetLvl > 0) {
            for (Holder<Enchantment> other : validEnchantments) {
                if (!other.equals(enchHolder) && selectedEnchantments.getOrDefault(other, 0) > 0) {
                    // Conflicting picks are zeroed even when the item had them initially, and
                    // enchantItem then removes them.
                    if (!Enchantment.areCompatible(enchHolder, other)) {
                        selectedEnchantments.put(other, 0);
                    }
                }
            }
        }
    }

    /**
     * Sums a charge for each selection above 0 whose level differs from the item's initial level.
     * Removals cost nothing, and a lowered level is charged in full at its new level.
     */
    public int calculateCost() {
        if (inputStack.isEmpty()) return 0;

        int rawCost = 0;

        for (Map.Entry<Holder<Enchantment>, Integer> entry : selectedEnchantments.entrySet()) {
            int lvl = entry.getValue();
            if (lvl <= 0) continue;

            int initialLvl = initialEnchantments.getOrDefault(entry.getKey(), 0);
            if (lvl == initialLvl) continue; // Sin cambios respecto al nivel inicial

            // The threshold is the table entry, or the enchantment's own max level when the table
            // has none.
            int maxVanilla = VANILLA_MAX_LEVELS.getOrDefault(entry.getKey().unwrapKey().map(k -> k.location().toString()).orElse(""), entry.getKey().value().getMaxLevel());
            if (lvl <= maxVanilla) {
                // Coste escalado 3 puntos de nivel por cada nivel de encantamiento
                rawCost += lvl * 3;
            } else {
                // Coste base (3 niveles por nivel de encanto normal) + el doble (6 niveles) para los niveles por encima de lo natural
                int costoBase = maxVanilla * 3;
                // Example: a level 7 selection with threshold 5 costs 5*3 + 2*6 = 27.
                int sobrepasado = lvl - maxVanilla;
                rawCost += costoBase + sobrepasado * 6;
            }
        }

        // Returns 0 before the minimum of 1 below can apply, so an unchanged selection is free.
        if (rawCost == 0) {
            return 0;
        }

        // Aplicar descuentos de bibliotecas y bajones por tipo de MEP
        // Cada estantería (hasta 15) dan un 2% de descuento.
        float bookshelfFactor = 1.0f - (bookshelfCount * 0.02f);
        // Example: 15 bookshelves give factor 0.7, turning 27 into 18.9; a mep book halves that to
        // 9.45, which rounds to 9. Tartarite does not get the halving, and the result is never
        // below 1.
        float finalCost = rawCost * bookshelfFactor;

        // Si el libro es MEP o Eplus, aplicamos un descuento del 50% adicional.
        if (bookType.equalsIgnoreCase("mep") || bookType.equalsIgnoreCase("eplus")) {
            finalCost *= 0.5f;
        }

        return Math.max(1, Math.round(finalCost));
    }

    /**
     * Combines the same factors as calculateCost into a percentage: 15 bookshelves with a mep book
     * leave 0.7 * 0.5 = 0.35, reported as 65.
     */
    public int getTotalDiscountPercentage() {
        float bookshelfDiscount = bookshelfCount * 0.02f;
        float remainingFactor = 1.0f - bookshelfDiscount;
        if (bookType.equalsIgnoreCase("mep") || bookType.equalsIgnoreCase("eplus")) {
            remainingFactor *= 0.5f;
        }
        float totalDiscount = 1.0f - remainingFactor;
        return Math.round(totalDiscount * 100.0f);
    }

    /**
     * Does not account for creative mode, unlike enchantItem.
     */
    public boolean canAfford() {
        int cost = calculateCost();
        return player.experienceLevel >= cost;
    }

    /**
     * Returns false and charges nothing unless at least one selected level differs from the
     * initial one or the player lacks the levels; true means the copy was updated.
     */
    public boolean enchantItem() {
        if (inputStack.isEmpty()) return false;

        int cost = calculateCost();

        // Si no hay cambios respecto al estado inicial, no cobramos ni aplicamos nada
        boolean hasChanges = false;
        for (Map.Entry<Holder<Enchantment>, Integer> entry : selectedEnchantments.entrySet()) {
            // Removals count as changes here, although calculateCost charges nothing for them.
            if (!entry.getValue().equals(initialEnchantments.getOrDefault(entry.getKey(), 0))) {
                hasChanges = true;
                break;
            }
        }

        if (!hasChanges) {
            return false;
        }

        if (!player.isCreative() && player.experienceLevel < cost) {
            return false;
        }

        // Aplicar encantamientos a la clonación del objeto
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(inputStack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY));

        for (Map.Entry<Holder<Enchantment>, Integer> entry : selectedEnchantments.entrySet()) {
            int lvl = entry.getValue();
            if (lvl > 0) {
                mutable.set(entry.getKey(), lvl);
            } else {
                // Level 0 drops the enchantment from the component.
                mutable.set(entry.getKey(), 0);
            }
        }

        // The result stays in the copy returned by getInputStack; no container slot is written
        // here.
        inputStack.set(DataComponents.ENCHANTMENTS, mutable.toImmutable());

        // Consumir catalizador netherite de forma opcional para las sockets extra (en slot 1)
        if (getActiveSelectedCount() > 7 && hasNetheriteCatalyst() && !player.isCreative()) {
            container.removeItem(1, 1);
        }

        if (!player.isCreative()) {
            // Charges the cost computed before the changes were applied.
            player.giveExperienceLevels(-cost);
        }
        return true;
    }

    /**
     * Returns the live list, so changes made through it alter this controller's state.
     */
    public List<Holder<Enchantment>> getValidEnchantments() {
        return validEnchantments;
    }

    public int getSelectedLevel(Holder<Enchantment> ench) {
        return selectedEnchantments.getOrDefault(ench, 0);
    }

    public int getInitialLevel(Holder<Enchantment> ench) {
        return initialEnchantments.getOrDefault(ench, 0);
    }

    /**
     * Reports the bookshelf count as a float.
     */
    public float getEnchantmentPower() {
        return bookshelfCount;
    }

    public ItemStack getInputStack() {
        return inputStack;
    }

    public Player getPlayer() {
        return player;
    }

    public Level getLevel() {
        return level;
    }

    public BlockPos getTablePos() {
        return tablePos;
    }

    /**
     * Returns the live map, so edits through it bypass setSelectedLevel's checks.
     */
    public Map<Holder<Enchantment>, Integer> getSelectedEnchantments() {
        return selectedEnchantments;
    }
}

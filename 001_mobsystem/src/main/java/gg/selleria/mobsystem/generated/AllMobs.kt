/*
 * Builds one read-only list that pairs each mob definition object with its entity class and a
 * fixed integer, and declares a constant for the one integer below 7 that the list skips. Each
 * MobRegistration takes three arguments in this order: the definition, the entity's Class object
 * from ::class.java, and the number. The list holds 44 entries, written in ascending order of that
 * number, and listOf keeps that order for any code that walks ALL_MOBS.
 * CUSTOM_PROJECTILE_ENTITY_ID is 6, and no entry in the list uses it.
 */
package gg.selleria.mobsystem.generated

import gg.selleria.mobsystem.entity.MobRegistration
import gg.selleria.mobsystem.generated.entity.BarrelBombEntity
import gg.selleria.mobsystem.generated.entity.BlazeKingEntity
import gg.selleria.mobsystem.generated.entity.BlazeMinionEntity
import gg.selleria.mobsystem.generated.entity.CaptainOctoEntity
import gg.selleria.mobsystem.generated.entity.DarkImpEntity
import gg.selleria.mobsystem.generated.entity.DungeonLizardsDummySlash1Entity
import gg.selleria.mobsystem.generated.entity.DungeonLizardsDummySlash2Entity
import gg.selleria.mobsystem.generated.entity.DungeonLizardsDummySlash4Entity
import gg.selleria.mobsystem.generated.entity.DungeonLizardsDummySlash5Entity
import gg.selleria.mobsystem.generated.entity.DungeonLizardsLizardChestEntity
import gg.selleria.mobsystem.generated.entity.DungeonLizardsLizardEliteGuardEntity
import gg.selleria.mobsystem.generated.entity.DungeonLizardsLizardHammerEntity
import gg.selleria.mobsystem.generated.entity.DungeonLizardsLizardKingTezcacoatlEntity
import gg.selleria.mobsystem.generated.entity.DungeonLizardsLizardMachetteEntity
import gg.selleria.mobsystem.generated.entity.DungeonLizardsLizardSpearmanEntity
import gg.selleria.mobsystem.generated.entity.FireImpEntity
import gg.selleria.mobsystem.generated.entity.GenericMarkerEntity
import gg.selleria.mobsystem.generated.entity.HellhoundEntity
import gg.selleria.mobsystem.generated.entity.HvGrimleafEntity
import gg.selleria.mobsystem.generated.entity.HvGrimleafRootsEntity
import gg.selleria.mobsystem.generated.entity.HvGrimleafStonesEntity
import gg.selleria.mobsystem.generated.entity.HvGrimleafTotemEntity
import gg.selleria.mobsystem.generated.entity.LavaGeyserEntity
import gg.selleria.mobsystem.generated.entity.LavaMiteEntity
import gg.selleria.mobsystem.generated.entity.LavaPiranhaEntity
import gg.selleria.mobsystem.generated.entity.LobsterKingEntity
import gg.selleria.mobsystem.generated.entity.LootCrateEntity
import gg.selleria.mobsystem.generated.entity.LootCrateHallEntity
import gg.selleria.mobsystem.generated.entity.LootCrateXmasEntity
import gg.selleria.mobsystem.generated.entity.LootGoblinEntity
import gg.selleria.mobsystem.generated.entity.LootGoblinHallEntity
import gg.selleria.mobsystem.generated.entity.LootGoblinXmasEntity
import gg.selleria.mobsystem.generated.entity.LostSoulEntity
import gg.selleria.mobsystem.generated.entity.NecromancerEntity
import gg.selleria.mobsystem.generated.entity.NetherMushroomEntity
import gg.selleria.mobsystem.generated.entity.OctoTentacleEntity
import gg.selleria.mobsystem.generated.entity.PiglinGluttenMinionEntity
import gg.selleria.mobsystem.generated.entity.PiglinGluttonEntity
import gg.selleria.mobsystem.generated.entity.PiglinGluttonPuddleEntity
import gg.selleria.mobsystem.generated.entity.PirateGunnerEntity
import gg.selleria.mobsystem.generated.entity.PirateSwordsmanEntity
import gg.selleria.mobsystem.generated.entity.SkeletonSoulEntity
import gg.selleria.mobsystem.generated.entity.UndeadBruteEntity
import gg.selleria.mobsystem.generated.entity.UndeadGargoyleEntity
import gg.selleria.mobsystem.generated.mobs.BarrelBombDef
import gg.selleria.mobsystem.generated.mobs.BlazeKingDef
import gg.selleria.mobsystem.generated.mobs.BlazeMinionDef
import gg.selleria.mobsystem.generated.mobs.CaptainOctoDef
import gg.selleria.mobsystem.generated.mobs.DarkImpDef
import gg.selleria.mobsystem.generated.mobs.DungeonLizardsDummySlash1Def
import gg.selleria.mobsystem.generated.mobs.DungeonLizardsDummySlash2Def
import gg.selleria.mobsystem.generated.mobs.DungeonLizardsDummySlash4Def
import gg.selleria.mobsystem.generated.mobs.DungeonLizardsDummySlash5Def
import gg.selleria.mobsystem.generated.mobs.DungeonLizardsLizardChestDef
import gg.selleria.mobsystem.generated.mobs.DungeonLizardsLizardEliteGuardDef
import gg.selleria.mobsystem.generated.mobs.DungeonLizardsLizardHammerDef
import gg.selleria.mobsystem.generated.mobs.DungeonLizardsLizardKingTezcacoatlDef
import gg.selleria.mobsystem.generated.mobs.DungeonLizardsLizardMachetteDef
import gg.selleria.mobsystem.generated.mobs.DungeonLizardsLizardSpearmanDef
import gg.selleria.mobsystem.generated.mobs.FireImpDef
import gg.selleria.mobsystem.generated.mobs.GenericMarkerDef
import gg.selleria.mobsystem.generated.mobs.HellhoundDef
import gg.selleria.mobsystem.generated.mobs.HvGrimleafDef
import gg.selleria.mobsystem.generated.mobs.HvGrimleafRootsDef
import gg.selleria.mobsystem.generated.mobs.HvGrimleafStonesDef
import gg.selleria.mobsystem.generated.mobs.HvGrimleafTotemDef
import gg.selleria.mobsystem.generated.mobs.LavaGeyserDef
import gg.selleria.mobsystem.generated.mobs.LavaMiteDef
import gg.selleria.mobsystem.generated.mobs.LavaPiranhaDef
import gg.selleria.mobsystem.generated.mobs.LobsterKingDef
import gg.selleria.mobsystem.generated.mobs.LootCrateDef
import gg.selleria.mobsystem.generated.mobs.LootCrateHallDef
import gg.selleria.mobsystem.generated.mobs.LootCrateXmasDef
import gg.selleria.mobsystem.generated.mobs.LootGoblinDef
import gg.selleria.mobsystem.generated.mobs.LootGoblinHallDef
import gg.selleria.mobsystem.generated.mobs.LootGoblinXmasDef
import gg.selleria.mobsystem.generated.mobs.LostSoulDef
import gg.selleria.mobsystem.generated.mobs.NecromancerDef
import gg.selleria.mobsystem.generated.mobs.NetherMushroomDef
import gg.selleria.mobsystem.generated.mobs.OctoTentacleDef
import gg.selleria.mobsystem.generated.mobs.PiglinGluttenMinionDef
import gg.selleria.mobsystem.generated.mobs.PiglinGluttonDef
import gg.selleria.mobsystem.generated.mobs.PiglinGluttonPuddleDef
import gg.selleria.mobsystem.generated.mobs.PirateGunnerDef
import gg.selleria.mobsystem.generated.mobs.PirateSwordsmanDef
import gg.selleria.mobsystem.generated.mobs.SkeletonSoulDef
import gg.selleria.mobsystem.generated.mobs.UndeadBruteDef
import gg.selleria.mobsystem.generated.mobs.UndeadGargoyleDef

/**
 * As a top-level val, the list is created once and its contents and order do not change at run
 * time. The numbers run from 0 to 51 with no repeats, but they are not contiguous. 6 belongs to
 * CUSTOM_PROJECTILE_ENTITY_ID, and 18, 20, 22, 24, 26, 44 and 45 are also unused. As a result, the
 * highest number, 51, is not the entry count minus one, which would be 43 for 44 entries. Nothing
 * here checks for clashes, so the editor alone must keep numbers distinct and off 6. An entry
 * given an unused number keeps the list ascending only if it is inserted at the matching position.
 */
val ALL_MOBS: List<MobRegistration> = listOf(
  MobRegistration(BarrelBombDef, BarrelBombEntity::class.java, 0),
  MobRegistration(CaptainOctoDef, CaptainOctoEntity::class.java, 1),
  MobRegistration(LobsterKingDef, LobsterKingEntity::class.java, 2),
  MobRegistration(OctoTentacleDef, OctoTentacleEntity::class.java, 3),
  MobRegistration(PirateGunnerDef, PirateGunnerEntity::class.java, 4),
  MobRegistration(PirateSwordsmanDef, PirateSwordsmanEntity::class.java, 5),
  // ID 6 is left free for CUSTOM_PROJECTILE_ENTITY_ID
  MobRegistration(GenericMarkerDef, GenericMarkerEntity::class.java, 7),
  MobRegistration(NecromancerDef, NecromancerEntity::class.java, 8),
  MobRegistration(SkeletonSoulDef, SkeletonSoulEntity::class.java, 9),
  MobRegistration(UndeadBruteDef, UndeadBruteEntity::class.java, 10),
  MobRegistration(UndeadGargoyleDef, UndeadGargoyleEntity::class.java, 11),
  // Lizards bundle
  MobRegistration(DungeonLizardsDummySlash1Def, DungeonLizardsDummySlash1Entity::class.java, 12),
  MobRegistration(DungeonLizardsDummySlash2Def, DungeonLizardsDummySlash2Entity::class.java, 13),
  MobRegistration(DungeonLizardsDummySlash4Def, DungeonLizardsDummySlash4Entity::class.java, 14),
  MobRegistration(DungeonLizardsDummySlash5Def, DungeonLizardsDummySlash5Entity::class.java, 15),
  MobRegistration(DungeonLizardsLizardChestDef, DungeonLizardsLizardChestEntity::class.java, 16),
  MobRegistration(DungeonLizardsLizardEliteGuardDef, DungeonLizardsLizardEliteGuardEntity::class.java, 17),
  MobRegistration(DungeonLizardsLizardHammerDef, DungeonLizardsLizardHammerEntity::class.java, 19),
  MobRegistration(DungeonLizardsLizardKingTezcacoatlDef, DungeonLizardsLizardKingTezcacoatlEntity::class.java, 21),
  MobRegistration(DungeonLizardsLizardMachetteDef, DungeonLizardsLizardMachetteEntity::class.java, 23),
  MobRegistration(DungeonLizardsLizardSpearmanDef, DungeonLizardsLizardSpearmanEntity::class.java, 25),
  MobRegistration(BlazeKingDef, BlazeKingEntity::class.java, 27),
  MobRegistration(BlazeMinionDef, BlazeMinionEntity::class.java, 28),
  MobRegistration(DarkImpDef, DarkImpEntity::class.java, 29),
  MobRegistration(FireImpDef, FireImpEntity::class.java, 30),
  MobRegistration(HellhoundDef, HellhoundEntity::class.java, 31),
  MobRegistration(LavaGeyserDef, LavaGeyserEntity::class.java, 32),
  MobRegistration(LavaMiteDef, LavaMiteEntity::class.java, 33),
  MobRegistration(LavaPiranhaDef, LavaPiranhaEntity::class.java, 34),
  MobRegistration(LostSoulDef, LostSoulEntity::class.java, 35),
  MobRegistration(NetherMushroomDef, NetherMushroomEntity::class.java, 36),
  MobRegistration(PiglinGluttenMinionDef, PiglinGluttenMinionEntity::class.java, 37),
  MobRegistration(PiglinGluttonDef, PiglinGluttonEntity::class.java, 38),
  MobRegistration(PiglinGluttonPuddleDef, PiglinGluttonPuddleEntity::class.java, 39),
  MobRegistration(HvGrimleafDef, HvGrimleafEntity::class.java, 40),
  MobRegistration(HvGrimleafRootsDef, HvGrimleafRootsEntity::class.java, 41),
  MobRegistration(HvGrimleafStonesDef, HvGrimleafStonesEntity::class.java, 42),
  MobRegistration(HvGrimleafTotemDef, HvGrimleafTotemEntity::class.java, 43),
  // Loot goblins and crates
  MobRegistration(LootGoblinDef, LootGoblinEntity::class.java, 46),
  MobRegistration(LootCrateDef, LootCrateEntity::class.java, 47),
  MobRegistration(LootCrateHallDef, LootCrateHallEntity::class.java, 48),
  MobRegistration(LootCrateXmasDef, LootCrateXmasEntity::class.java, 49),
  MobRegistration(LootGoblinHallDef, LootGoblinHallEntity::class.java, 50),
  MobRegistration(LootGoblinXmasDef, LootGoblinXmasEntity::class.java, 51),
)

/** Entity ID reserved for the custom projectile; no entry in ALL_MOBS uses it. */
const val CUSTOM_PROJECTILE_ENTITY_ID: Int = 6

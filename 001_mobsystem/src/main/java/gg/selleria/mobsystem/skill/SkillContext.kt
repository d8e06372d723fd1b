/*
 * Marker type with no members, passed to skill guards and continuations.
 */
package gg.selleria.mobsystem.skill

interface SkillContext

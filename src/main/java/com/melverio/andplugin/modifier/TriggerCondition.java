/*
 * Polled by TriggerModifier on each update until it returns true.
 */
package com.melverio.andplugin.modifier;

/**
 * The condition a TriggerModifier waits for.
 */
public interface TriggerCondition {
	boolean satisfied();
}

/*
 * Declares a getter and setter for an integer impulse cooldown.
 */
package com.dornelor.myenchantingpanel.enchanting;

public interface PlayerCooldownAccess {
    int mep$getImpulseCooldown();
    void mep$setImpulseCooldown(int cooldown);
}

/*
 * Runs the shared start check with the "neoforge" loader name.
 */
package com.dornelor.myenchantingpanel;

import org.junit.jupiter.api.Test;

class NeoForgeStartTest extends Fixture {
    @Test
    void startsOnNeoForge() { checkStart("neoforge"); }
}
